// Billing stand-in for the store's in-app billing purchase record (Purchase); see IabHelper.
package ir.quarenia.divaan.InAppPurchase.util;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
