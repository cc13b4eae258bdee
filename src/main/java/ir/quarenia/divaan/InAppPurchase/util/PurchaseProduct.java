/*
 * Holds one purchasable in-app product: its sku, title, description and whole-number price. Only
 * the sku can be read back here; the other fields can only be set.
 */
package ir.quarenia.divaan.InAppPurchase.util;

public class PurchaseProduct {
    private String sku;
    private String title;
    private String description;
    private int price_rial;

    public PurchaseProduct() {
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice_rial(int price_rial) {
        this.price_rial = price_rial;
    }
}
