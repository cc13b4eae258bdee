/*
 * Shows the user's shopping basket fetched from the server, lets items be removed or recounted,
 * and hands off to checkout. onCreateView shows a progress dialog and calls fill, whose response
 * builds the list adapter, sets the total, hides l_panel for an empty basket and stores the item
 * count for the activity's basket icon. Row events from the adapter go through updateBasket, which
 * sends the new count and refreshes the existing adapter from the basket the server returns. Each
 * request closes the progress dialog in both its success and failure callbacks.
 */
package ir.quarenia.divaan.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterBasket;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.GetBasketResponse;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.models.UpdateBasketItemRequest;
import ir.quarenia.divaan.models.UserBasketItem;
import ir.quarenia.divaan.retrofit.ApiClient;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasketFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_sum_price;

    private RecyclerView rv_basketlist;
    private LinearLayout btn_complete;
    private LinearLayout l_panel;

    /**
     * Callbacks from AdapterBasket rows; both deletion and count changes go through updateBasket,
     * so the server's reply decides the basket that is shown.
     */
    AdapterBasket.OnListEvent onListEvent = new AdapterBasket.OnListEvent() {
        @Override
        public void onDeleteClick(int position, final UserBasketItem item) {
            getMainActivity().showConfirmDialog("حذف از سبد خرید", "آیا میخواهید این محصول از سبد خرید حذف شود؟", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Deletion is sent as a count of zero, and only after the user confirms the
                    // dialog.
                    updateBasket(item.getOrderCode(), 0);
                }
            });

        }


        @Override
        public void onCountChange(int position, UserBasketItem item, int count) {
            updateBasket(item.getOrderCode(), count);
        }

        @Override
        public void onItemClick(int position, UserBasketItem item) {
            getMainActivity().showProductDetail(item.getMetaProductCode());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basket, null);
        FontManager.getInstanse(getContext());
        FontManager.overrideTypeface(v, FontManager.getInstanse(getContext()).getAppBaseFont());
        setHasOptionsMenu(true);

        // The dialog opened here is closed in fill's callbacks.
        getMainActivity().showProgressDialog();
        tv_sum_price = (TextView) v.findViewById(R.id.tv_sum_price);
        rv_basketlist = (RecyclerView) v.findViewById(R.id.rv_basketlist);
        btn_complete = (LinearLayout) v.findViewById(R.id.btn_complete);
        l_panel = (LinearLayout) v.findViewById(R.id.l_panel);

        btn_complete.setOnClickListener(this);

        // The total uses the digit font, unlike the base font that was applied to the whole layout
        // above.
        tv_sum_price.setTypeface(FontManager.getInstanse(getContext()).getAppBaseDigitFont());

        fill();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Fetches the whole basket and rebuilds the list; on failure it shows an error toast and
     * leaves this screen by removing the last fragment.
     */
    private void fill() {

        ApiClient.getService().getBasket(RequestHeader.getDefault()).enqueue(new RetroCallback<GetBasketResponse>(new Callback<GetBasketResponse>() {

            @Override
            public void onResponse(Call<GetBasketResponse> call, Response<GetBasketResponse> response) {
                getMainActivity().closeProgressDialog();

                if (response.body().getUserBasket().getUserBasketItems().size() == 0) {
                    l_panel.setVisibility(View.GONE);
                } else l_panel.setVisibility(View.VISIBLE);

                // The item count is written to the shared start info and setBasketIcon is called
                // so the activity's basket icon matches the list.
                AppStartInfoManager.getInstance().getAppStartInfoResponse().setBasketCount(response.body().getUserBasket().getUserBasketItems().size());
                getMainActivity().setBasketIcon();

                // A new adapter is set on every successful load; updateBasket later casts
                // getAdapter() to AdapterBasket, so it relies on this load having succeeded first.
                rv_basketlist.setAdapter(new AdapterBasket(getContext(), response.body().getUserBasket().getUserBasketItems(), onListEvent));
                rv_basketlist.setLayoutManager(new LinearLayoutManager(getMainActivity()));
                tv_sum_price.setText(StringTools.toCurrencyFormatTooman(response.body().getUserBasket().getBasketSumPrice()));

            }

            @Override
            public void onFailure(Call<GetBasketResponse> call, Throwable t) {

                Toast.makeText(getContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG).show();

                getMainActivity().removeLastFragment();
                getMainActivity().closeProgressDialog();


            }
        }, getMainActivity()));

    }

    /**
     * Sends a new count for one order line, with the delete path sending zero, and applies the
     * basket the server returns.
     */
    public void updateBasket(UUID orderCode, int count) {
        getMainActivity().showProgressDialog();
        UpdateBasketItemRequest request = new UpdateBasketItemRequest();
        request.setCount(count);
        request.setOrderCode(orderCode);

        ApiClient.getService().updateBasketItemCount(request).enqueue(new RetroCallback<GetBasketResponse>(new Callback<GetBasketResponse>() {
            @Override
            public void onResponse(Call<GetBasketResponse> call, Response<GetBasketResponse> response) {
                getMainActivity().closeProgressDialog();
                if (response.body().getUserBasket().getUserBasketItems().size() == 0) {
                    l_panel.setVisibility(View.GONE);
                } else l_panel.setVisibility(View.VISIBLE);

                // Unlike fill, this keeps the current adapter and hands it the new item list
                // through updateUi.
                AppStartInfoManager.getInstance().getAppStartInfoResponse().setBasketCount(response.body().getUserBasket().getUserBasketItems().size());

                ((AdapterBasket) rv_basketlist.getAdapter()).updateUi(response.body().getUserBasket().getUserBasketItems());
                tv_sum_price.setText(StringTools.toCurrencyFormatTooman(response.body().getUserBasket().getBasketSumPrice()));

            }

            @Override
            public void onFailure(Call<GetBasketResponse> call, Throwable t) {
                // On failure only the dialog closes; the list keeps its previous state.
                getMainActivity().closeProgressDialog();


            }
        }, getMainActivity()));

    }


    /**
     * An empty argument bundle is attached; this fragment reads no arguments.
     */
    public static BasketFragment getInstance() {
        BasketFragment frag = new BasketFragment();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public void onClick(View view) {
        // btn_complete is the only view registered with this listener, so every click here goes to
        // the activity's completeShopping.
        getMainActivity().completeShopping();
    }
}
