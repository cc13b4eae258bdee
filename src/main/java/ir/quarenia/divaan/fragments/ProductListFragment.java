/*
 * Shows every product as a three-column right-to-left grid, loaded from the server when the view
 * is created. fill opens a progress dialog and requests the products with the default request
 * header. The callback closes the dialog and, on success, installs an adapter whose item clicks
 * open the detail page for the tapped product's UUID. A non-200 status, an empty body or a
 * transport failure all lead to the same message dialog.
 */
package ir.quarenia.divaan.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterProductList;
import ir.quarenia.divaan.adapters.Decoration.MarginDecoration;
import ir.quarenia.divaan.adapters.Decoration.RtlGridLayoutManager;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.GetShowCaseProductsResponse;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListFragment extends BaseFragment {

    View view;
    RecyclerView recyclerView;
    Enums.TileDataType type;
    List<ListItem> data = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        view = inflater.inflate(R.layout.recycle_layout, null);
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // RtlGridLayoutManager with a span count of 3 lays out three items per row.
        recyclerView.setLayoutManager(new RtlGridLayoutManager(getMainActivity(), 3));
        recyclerView.addItemDecoration(new MarginDecoration(8, false));
        FontManager.getInstanse(getContext());
        FontManager.overrideTypeface(view, FontManager.getInstanse(getContext()).getAppBaseFont());
        // fill is started only after the RecyclerView has its layout manager, since the callback
        // sets the adapter on it.
        fill();
        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
    public void fill() {
        getMainActivity().showProgressDialog();

            ApiClient.getService().getAllProducts(RequestHeader.getDefault())
                    .enqueue(new RetroCallback<>(new Callback<GetShowCaseProductsResponse>() {
                                @Override
                                public void onResponse(Call<GetShowCaseProductsResponse> call, Response<GetShowCaseProductsResponse> response) {
                                    getMainActivity().closeProgressDialog();
                                    // Only a 200 status with a non-null body builds the list; a
                                    // 200 with an empty body and any other status both show the
                                    // error dialog.
                                    if (response != null && response.code() == 200) {
                                        if(response.body()!=null) {
                                            // A new adapter is built on each successful fill,
                                            // replacing any previous list.
                                            AdapterProductList la = new AdapterProductList(getContext(), response.body().getProducts());
                                            la.setOnClickListener(new AdapterProductList.OnClickListener() {
                                                @Override
                                                public void onClick(int position, UUID code) {
                                                    // Each tap opens the detail page for that item's
                                                    // UUID, which becomes the argument of
                                                    // ProductDetailFragment.getInstance.
                                                    getMainActivity().showProductDetail(code);
                                                }
                                            });
                                            recyclerView.setAdapter(la);

                                        } else {
                                            showError();
                                        }

                                    } else {
                                        showError();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetShowCaseProductsResponse> call, Throwable t) {
                                    getMainActivity().closeProgressDialog();
                                    showError();
                                }

                            }, getMainActivity())
                    );

    }

    private void showError(){
        // Shows a titled message dialog; its button handler is empty, so pressing it does not
        // retry the request.
        getMainActivity().showMessageDialog(
                "لیست محصولات",
                "دریافت لیست محصولات با خطا مواجه شد. دوباره تلاش کنید",

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
    }
}
