package ir.quarenia.divaan.InAppPurchase.util;

/**
 * <p/>
 * کلید عمومی برنامه در بازار که برای راه اندازی پرداخت درون برنامه ای استفاده می شود.
 */
public class Constants {
    public static String pub="YOUR_BAZAAR_PUBLIC_KEY";
    public enum PurchaseServiceState{READEY,NOTREADEY};

}
