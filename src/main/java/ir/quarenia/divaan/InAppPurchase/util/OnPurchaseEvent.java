/*
 * Callbacks through which the purchase manager reports setup failures, purchase outcomes and the
 * user's owned products.
 */
package ir.quarenia.divaan.InAppPurchase.util;

import java.util.List;

public interface OnPurchaseEvent {
    public void onPurchaseSuccessfull(PurchaseProduct product);

    public void onStartFailed(String message);

    public void onPurchaseFailed(String message);

    public void onBazaarPurchasesReceived(List<PurchaseProduct> list);

    public void onGetUserPurchasesFailed(String message);

}
