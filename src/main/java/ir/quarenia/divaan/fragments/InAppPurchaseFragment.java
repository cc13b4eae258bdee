/*
 * Offers three purchase options, each a card that starts the purchase of a product index through
 * the shared ProductPurchaseManager. A flag in the arguments decides whether the fragment appears
 * as a dialog or is embedded. initPurchasing runs while the view is built and registers the event
 * listener on the manager. A successful purchase refreshes the app from local data, closes this
 * fragment and shows a thank-you screen, while the failure events are ignored.
 */
package ir.quarenia.divaan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.quarenia.divaan.InAppPurchase.util.OnPurchaseEvent;
import ir.quarenia.divaan.InAppPurchase.util.ProductPurchaseManager;
import ir.quarenia.divaan.InAppPurchase.util.PurchaseProduct;
import ir.quarenia.divaan.R;
import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.ui.HiTextView;
import ir.quarenia.divaan.ui.SizingImageView;

import java.util.List;

public class InAppPurchaseFragment extends DialogFragment implements View.OnClickListener {

    HiTextView textPrice;
    /**
     * Argument key for the dialog flag; getInstance writes it and onCreate reads it.
     */
    private static final String ARG_SHOW_AS_DIALOG = "DetailedFragment.ARG_SHOW_AS_DIALOG";
    MainActivity activity;
    CardView btn_2000, btn_5000, btn_10000;
    SizingImageView img_gold, img_silver, img_bronze;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The flag defaults to true when the key is absent; with no arguments at all the
            // DialogFragment default is kept.
            setShowsDialog(args.getBoolean(ARG_SHOW_AS_DIALOG, true));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_app_purchase, container, false);
        // The host must be MainActivity: the cast fails for any other activity, and the purchase
        // callbacks call its methods.
        activity = (MainActivity) getActivity();
        btn_2000 = (CardView) view.findViewById(R.id.btn_2000);
        btn_5000 = (CardView) view.findViewById(R.id.btn_5000);
        btn_10000 = (CardView) view.findViewById(R.id.btn_10000);
        img_gold = (SizingImageView) view.findViewById(R.id.img_gold);
        img_silver = (SizingImageView) view.findViewById(R.id.img_silver);
        img_bronze = (SizingImageView) view.findViewById(R.id.img_bronze);
        // All three medal images share one scale factor.
        img_gold.setScaleFactor(1.4248366355895996);
        img_silver.setScaleFactor(1.4248366355895996);
        img_bronze.setScaleFactor(1.4248366355895996);
        btn_2000.setOnClickListener(this);
        btn_5000.setOnClickListener(this);
        btn_10000.setOnClickListener(this);
        initPurchasing();
        setHasOptionsMenu(true);

        // Errors from setting the toolbar title are swallowed, so the view is still returned.
        try {
            activity.setToolbarTitle("حمایت از دیوان");

        } catch (Exception e) {

        }

        // getDialog() is null when the fragment is embedded rather than shown as a dialog, so this
        // call throws there and the catch skips the title.
        try {
            getDialog().setTitle("کمک به توسعه دیوان");
        } catch (Exception ex) {

        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        inflater.inflate(R.menu.global, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    void initPurchasing() {


        // The listener is set on the shared manager instance. The three failure callbacks are
        // empty, so failed starts, purchases and purchase queries give the user no feedback from
        // this screen.
        ProductPurchaseManager.getInstanse().setOnPurchaseEvent(new OnPurchaseEvent() {
            @Override
            public void onStartFailed(String message) {

            }

            @Override
            public void onPurchaseFailed(String message) {

            }

            @Override
            public void onGetUserPurchasesFailed(String message) {

            }

            @Override
            public void onPurchaseSuccessfull(PurchaseProduct product) {
                // After a success the app is refreshed from local data first, then this fragment
                // is removed and the thank-you screen is shown with the argument 1.
                activity.updateAppByLocalData();
               activity.removeLastFragment();
                activity.showThanksAfterPurchase(1);
            }

            @Override
            public void onBazaarPurchasesReceived(List<PurchaseProduct> products) {
                activity.updateAppByLocalData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Card ids map to product indexes 0, 1 and 2 in the manager, and clicks from any other
        // view do nothing.
        switch (v.getId()) {
            case R.id.btn_2000:
                ProductPurchaseManager.getInstanse().purchase(0);
                break;
            case R.id.btn_5000:
                ProductPurchaseManager.getInstanse().purchase(1);
                break;
            case R.id.btn_10000:
                ProductPurchaseManager.getInstanse().purchase(2);
                break;
        }
    }

    public static InAppPurchaseFragment getInstance(boolean showAsDialog) {
        InAppPurchaseFragment fragment = new InAppPurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_AS_DIALOG, showAsDialog);

        fragment.setArguments(bundle);


        return fragment;
    }
}
