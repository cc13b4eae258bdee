/*
 * Keeps a catalog of in-app products and tracks which of them the user owns, using the Bazaar
 * billing helper. The expected call order is: init parses the catalog and stores the context;
 * setOnPurchaseEvent registers the receiver of results; start creates the helper and queries
 * inventory once setup completes. Inventory results overwrite a per-SKU marker in shared storage,
 * and that marker is what isPurchased reads. purchase(index) launches the purchase flow, and the
 * host activity must forward onActivityResult to handleOnResult so the purchase listener fires and
 * marks the item as bought.
 */
package ir.quarenia.divaan.InAppPurchase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.quarenia.divaan.common.DeviceUtils;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.common.StringTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProductPurchaseManager {
    /**
     * Created lazily on the first getInstanse call; later calls return the same object.
     */
    private static ProductPurchaseManager instanse;
    private Context context;
    private IabHelper mHelper;
    /**
     * Catalog order set by init; the index given to purchase(int) and isPurchased(int) refers to
     * this order.
     */
    private List<PurchaseProduct> products=new ArrayList<>();
    /**
     * Recomputed in place from stored markers, and the same list object is handed out to callers
     * and to onBazaarPurchasesReceived, so its contents change on later updates.
     */
    private List<PurchaseProduct> purchasesProducts=new ArrayList<>();

    /**
     * Request code for the purchase flow, drawn once per init: nextInt(1000) yields 0–999, plus
     * 1000 gives 1000–1999.
     */
    private int rc_request;
    private OnPurchaseEvent onPurchaseEvent;
    String TAG = "ProductPurchaseManagerTAG";

    public static ProductPurchaseManager getInstanse() {
        if (instanse == null)
            instanse = new ProductPurchaseManager();
        return instanse;
    }

    /**
     * initiate parameters
     *
     * @param context application context
     * @param data    data include sku,title,description,price....
     */
    public void init(Context context, String data) {
        // Replacing the list keeps a repeated init from appending duplicates.
        this.products=new ArrayList<PurchaseProduct>();
        this.context = context;
        // Products are separated by '|' and fields by '&': "a&T&D&100|b&U&E&200" yields two
        // products, the first with SKU a and price 100.
        String[] productList = data.split("\\|");
        for (String item : productList) {
            PurchaseProduct product = new PurchaseProduct();
            product.setSku(item.split("&")[0]);
            product.setTitle(item.split("&")[1]);
            product.setDescription(item.split("&")[2]);
            // Each item needs at least four fields with an integer price; otherwise indexing or
            // parseInt throws and the remaining items are not added.
            product.setPrice_rial(Integer.parseInt(item.split("&")[3]));
            products.add(product);
        }
        Random rand = new Random();
        rc_request=rand.nextInt(1000) + 1000;
    }

    /**
     * پیام نتیجه را باز گردانی می کند
     * , و بایبد در تابع
     * onActivityResult فعالیت مهم ترین فعالیت مربوط به پرداخت
     * که توسط بازار ارایه شده است فراخوانی گردد
     */
    public boolean handleOnResult(int requestCode, int resultCode, Intent data) {
        // A null intent is reported to the listener as a failure but is still passed on to the
        // helper.
        if (data == null) {
            getOnPurchaseEvent().onPurchaseFailed("");
        }
        // Returns false if start has not yet created a helper.
        if (mHelper != null)
            return mHelper.handleActivityResult(requestCode, resultCode, data);
        return false;
    }

    public void start() {
        try {
            // A new helper is built on every start, so init must have set the context first.
            mHelper = new IabHelper(context, Constants.pub);
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess())
                        if (getOnPurchaseEvent() != null)
                            getOnPurchaseEvent().onStartFailed(result.getMessage());

                    // The inventory query is requested after the setup check, whether or not setup
                    // succeeded; its outcome arrives in onQueryInventoryFinishedListener.
                    mHelper.queryInventoryAsync(onQueryInventoryFinishedListener);
                }
            });
        } catch (Exception e) {
            // Failures while building or starting the helper are only printed and are not sent to
            // the listener.
            e.printStackTrace();
        }
    }

    public void purchase( int index) {

        // The context given to init must be an Activity for this cast, and index must lie within
        // the catalog.
        mHelper.launchPurchaseFlow((Activity) context, products.get(index).getSku(), rc_request, onIabPurchaseFinishedListener, "");
    }


    /**
     * وضعیت خرید ذخیره شده هر محصول را بر اساس خرید های دریافتی از بازار به روز می کند.
     *
     * @param list بسته های دریافتی از بازار بر اسا نتایج جاری استعلام و بررسی سابقه خرید ها
     */
    public void updateLocalPurchaseStateByBazaar(Inventory list) {
        // Every catalog SKU is rewritten, so a product that is no longer owned falls back to the
        // not-purchased marker.
        for (PurchaseProduct poetPaid: products) {
            if (list.hasPurchase(poetPaid.getSku()))
                setIsPurchased(poetPaid);
            else
                setIsNotPurchased(poetPaid);
        }
        updateLocalPurchasesProducts();
    }

    private void updateLocalPurchasesProducts(){
        purchasesProducts.clear();
        for(PurchaseProduct product:products)
            if(isPurchased(product))
                purchasesProducts.add(product);
    }
    public List<PurchaseProduct> getLocalPurchasesProducts() {
        updateLocalPurchasesProducts();
        return purchasesProducts;
    }

    /**
     * The owned marker is the MD5 of this device's UID, so a marker copied from another device
     * does not match.
     */
    private void setIsPurchased(PurchaseProduct product){
        String deviceUID = DeviceUtils.getDeviceUID(context);
        SharedHelper.setValue(product.getSku(),StringTools.MD5(deviceUID));

    }

    private void setIsNotPurchased(PurchaseProduct product)
    {
        String deviceUID = DeviceUtils.getDeviceUID(context);
        // The not-owned marker hashes the reversed UID; it is non-empty but never equals the owned
        // marker that isPurchased checks.
        SharedHelper.setValue(product.getSku(),StringTools.MD5(new StringBuilder(deviceUID).reverse().toString()));

    }


    public boolean isPurchased(PurchaseProduct product)
    {
        String currentValue = SharedHelper.getStringValue(product.getSku());
        String deviceUID = DeviceUtils.getDeviceUID(context);

        // A SKU with an empty stored value counts as not owned.
        if ("".equals(currentValue))
            return false;

        String selfID = StringTools.MD5(deviceUID);
        // The stored value is lowercased before it is compared with the freshly computed hash of
        // the UID.
        return selfID.equals(currentValue.toLowerCase());
    }
    public boolean isPurchased(int index) {
        return isPurchased(products.get(index));
    }

    public ProductPurchaseManager() {
    }

    //region listeners
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener onQueryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // On failure the stored markers are left as they were.
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                if (getOnPurchaseEvent() != null)
                    getOnPurchaseEvent().onGetUserPurchasesFailed(result.getMessage());
                return;
            }

            // Markers and purchasesProducts are refreshed before the listener receives the owned
            // list.
            updateLocalPurchaseStateByBazaar(inventory);
            if (getOnPurchaseEvent() != null)
                getOnPurchaseEvent().onBazaarPurchasesReceived(purchasesProducts);

        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                if (getOnPurchaseEvent() != null)
                    getOnPurchaseEvent().onPurchaseFailed(result.getMessage());
                return;
            }

            // A SKU that is missing from the catalog is reported as a failure, and nothing is
            // stored for it.
            PurchaseProduct item = getProduct(purchase.getSku());
            if (item == null) {
                if(getOnPurchaseEvent() != null)
                    getOnPurchaseEvent().onPurchaseFailed(result.getMessage());
                return;
            }
            // Only this SKU's marker is set; the owned list is refreshed the next time
            // getLocalPurchasesProducts runs.
            setIsPurchased(item);
            if(getOnPurchaseEvent() != null)
                getOnPurchaseEvent().onPurchaseSuccessfull(item);
        }
    };

    private PurchaseProduct getProduct(String sku) {

        // Linear scan that returns the first exact SKU match, or null when there is none.
        for (PurchaseProduct product : products) {
            if (product.getSku().equals(sku)) {
                return product;
            }
        }
        return null;
    }
    //endregion listeners
    private OnPurchaseEvent getOnPurchaseEvent() {
        return onPurchaseEvent;
    }

    public void setOnPurchaseEvent(OnPurchaseEvent onPurchaseEvent) {
        this.onPurchaseEvent = onPurchaseEvent;
    }
}
