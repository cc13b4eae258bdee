// Billing stand-in for the store's in-app billing inventory (Inventory); see IabHelper.
package ir.quarenia.divaan.InAppPurchase.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    private final Set<String> purchasedSkus;

    Inventory(Set<String> purchasedSkus) {
        this.purchasedSkus = new HashSet<>(purchasedSkus);
    }

    public boolean hasPurchase(String sku) {
        return purchasedSkus.contains(sku);
    }
}
