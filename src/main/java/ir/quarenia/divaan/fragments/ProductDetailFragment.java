/*
 * Shows the details of one product, fetched by the UUID placed in the fragment arguments by
 * getInstance, and lets the user pick a variant and add it to the basket. onCreateView binds every
 * view and then calls fillPage, whose callback fills the gallery, texts and up to seven variant
 * radio buttons and stores the response in data. updatePrice and getSelectedProduct both read
 * data, and they assume that radio button i stands for value i of the first product property.
 * Changing the checked radio button updates the price, and tapping the basket button sends the
 * selected variant's code with a count of one.
 */
package ir.quarenia.divaan.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterMetaProductProperty;
import ir.quarenia.divaan.adapters.GaleryImageAdapter;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.AddToBasketRequest;
import ir.quarenia.divaan.models.AddToBasketResponse;
import ir.quarenia.divaan.models.MetaProductInfoRequest;
import ir.quarenia.divaan.models.MetaProductInfoResponse;
import ir.quarenia.divaan.models.MetaProductPropertyModel;
import ir.quarenia.divaan.models.ProductPropertyModel;
import ir.quarenia.divaan.models.ProductPropertyValueModel;
import ir.quarenia.divaan.retrofit.ApiClient;
import ir.quarenia.divaan.ui.pageIndicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key that getInstance writes and onCreateView reads; the UUID is stored as its
     * string form.
     */
    private static String UUID_KEY = "productcode";
    View view;

    private FrameLayout btn_add_basket;
    private TextView tv_description, tv_short_des,  tv_name, tv_price, tv_dis_price;
    private CardView card_price;
    private ViewPager vp_product;
    private CirclePageIndicator indicator;
    private RadioGroup rbg1;
    /**
     * Holds rd1 to rd7 in order, so list index i matches property value index i in updatePrice and
     * getSelectedProduct.
     */
    private List<RadioButton> radios;
    private Button b_expand;
    private RecyclerView rv_properties;
    private LinearLayout l_err, l_addbasket;
    private ProgressBar p_addbasket;
    private NestedScrollView sv_root;

    private UUID productCode;

    /**
     * Stays null until a successful product response arrives; updatePrice and getSelectedProduct
     * dereference it.
     */
    private MetaProductInfoResponse data = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_detail, null);
        FontManager.getInstanse(getContext());
        FontManager.overrideTypeface(view, FontManager.getInstanse(getContext()).getAppBaseFont());
        setHasOptionsMenu(true);
        // The progress dialog opened here is closed by either callback in fillPage.
        getMainActivity().showProgressDialog();

        card_price = (CardView) view.findViewById(R.id.card_price);
        vp_product = (ViewPager) view.findViewById(R.id.vp_product);
        rv_properties = (RecyclerView) view.findViewById(R.id.rv_prop);
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        tv_short_des = (TextView) view.findViewById(R.id.tv_short_des);
        b_expand = (Button) view.findViewById(R.id.b_expand);
        b_expand.setOnClickListener(onExpandClick);
        l_err = (LinearLayout) view.findViewById(R.id.l_err);
        btn_add_basket= (FrameLayout) view.findViewById(R.id.btn_add_basket);
        btn_add_basket.setOnClickListener(this);
        sv_root = (NestedScrollView) view.findViewById(R.id.sv_root);
        // hideAll needs sv_root and l_err, so it must stay after both lookups; both stay hidden
        // until the request completes.
        hideAll();
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_dis_price = (TextView) view.findViewById(R.id.tv_dis_price);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        rbg1 = (RadioGroup) view.findViewById(R.id.rbg1);
        rbg1.setOnCheckedChangeListener(onColorChanged);
        l_addbasket = (LinearLayout) view.findViewById(R.id.l_addbasket);
        p_addbasket = (ProgressBar) view.findViewById(R.id.p_addbasket);
        radios = new ArrayList<>();
        radios.add((RadioButton) view.findViewById(R.id.rd1));
        radios.add((RadioButton) view.findViewById(R.id.rd2));
        radios.add((RadioButton) view.findViewById(R.id.rd3));
        radios.add((RadioButton) view.findViewById(R.id.rd4));
        radios.add((RadioButton) view.findViewById(R.id.rd5));
        radios.add((RadioButton) view.findViewById(R.id.rd6));
        radios.add((RadioButton) view.findViewById(R.id.rd7));


        // Needs arguments from getInstance; a string that is not a valid UUID makes
        // UUID.fromString throw IllegalArgumentException.
        productCode = UUID.fromString(getArguments().getString(UUID_KEY));
        // The views used by the callback are all bound above, so the request can safely be started
        // here.
        fillPage();
        // The gallery takes a third of the screen height, for example 1920 px gives 640 px.
        vp_product.getLayoutParams().height = (int) (Hi.getScreenHeight() / 3f);


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void showLayout(){
        sv_root.setVisibility(View.VISIBLE);
        l_err.setVisibility(View.GONE);
    }
    private  void showError(){
        sv_root.setVisibility(View.GONE);
        l_err.setVisibility(View.VISIBLE);
    }
    private void hideAll(){
        sv_root.setVisibility(View.GONE);
        l_err.setVisibility(View.GONE);
    }

    public void fillPage() {


            MetaProductInfoRequest request= new MetaProductInfoRequest();
            request.setCode(productCode);
            ApiClient.getService().getMetaProductInfo(request)
                    .enqueue(new RetroCallback<MetaProductInfoResponse>( new Callback<MetaProductInfoResponse>() {
                        @Override
                        public void onResponse(Call<MetaProductInfoResponse> call, final Response<MetaProductInfoResponse> response) {
                            getMainActivity().closeProgressDialog();
                            // The layout is made visible for any HTTP response, before the status
                            // and body check below, which shows the error view instead when it fails.
                            showLayout();
                            if(response.code()==200 && response.body()!=null) {
                                // Nested scrolling is turned off so the list scrolls along with
                                // the outer NestedScrollView.
                                rv_properties.setNestedScrollingEnabled(false);
                                rv_properties.setAdapter(new AdapterMetaProductProperty(getContext(), response.body().getMetaProductProperties(0)));
                                rv_properties.setLayoutManager(new LinearLayoutManager(getMainActivity()));

                                data = response.body();
                                vp_product.setAdapter(new GaleryImageAdapter(getMainActivity(),  data.getImages()));
                                indicator.setViewPager(vp_product);
                                // Meta property index 1 supplies the long description and index 0
                                // the short one, so the response must carry at least two meta
                                // properties.
                                tv_description.setText(data.getMetaProductProperties().get(1).getPropertyValue());
                                // Posting defers the check until layout has run; before layout,
                                // getLineCount returns 0.
                                tv_description.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Descriptions longer than seven lines are clamped to
                                        // seven, and the tag false marks the collapsed state for
                                        // onExpandClick.
                                        if (tv_description.getLineCount() > 7) {
                                            tv_description.setMaxLines(7);
                                            b_expand.setVisibility(View.VISIBLE);
                                            b_expand.setTag(false);
                                        }else
                                            b_expand.setVisibility(View.GONE);
                                    }
                                });
                                tv_name.setText(data.getMetaProduct().getMetaProductName());
                                tv_short_des.setText(data.getMetaProductProperties().get(0).getPropertyValue());
                                // Every one of the seven buttons is hidden first, so buttons left
                                // over from a longer list do not stay visible.
                                for (int i = 0; i < 7; i++) {
                                    radios.get(i).setVisibility(View.GONE);
                                }
                                // One button is shown per value of the first product property;
                                // more than seven values would make radios.get throw
                                // IndexOutOfBoundsException.
                                for (int i = 0; i < data.getProductProperties().get(0).getPropertyValues().size(); i++) {
                                    radios.get(i).setVisibility(View.VISIBLE);
                                    radios.get(i).setText(data.getProductProperties().get(0).getPropertyValues().get(i).getValue());
                                }
                               // If no button is checked yet, updatePrice only runs the fade and
                               // leaves the price text unchanged.
                               updatePrice();
                            } else
                                showError();

                        }

                        @Override
                        public void onFailure(Call<MetaProductInfoResponse> call, Throwable t) {
                            // On a network or conversion failure, the message is shown and the
                            // fragment is popped before the error view is set.
                            Toast.makeText(getMainActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                            getMainActivity().removeLastFragment();
                            showError();

                            getMainActivity().closeProgressDialog();
                        }
                    }, getMainActivity()));

    }
    //Listeners
    View.OnClickListener onExpandClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the current state: true means expanded and false means collapsed.
            boolean isExpand = Boolean.parseBoolean(b_expand.getTag().toString());
            if (!isExpand) {
                // Integer.MAX_VALUE lifts the line limit; collapsing restores the same seven-line
                // limit used in fillPage.
                tv_description.setMaxLines(Integer.MAX_VALUE);
                b_expand.setText("بستن");
                b_expand.setTag(true);
            } else {
                tv_description.setMaxLines(7);
                b_expand.setText("ادامه مطلب");
                b_expand.setTag(false);
            }
        }
    };
    /**
     * Every change of the checked button recomputes the price display for the new variant.
     */
    RadioGroup.OnCheckedChangeListener onColorChanged =  new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            updatePrice();
        }
    };
    //End Listeners

    private void updatePrice(){
        // Fades the price in from 10% to full opacity over 300 ms; with a repeat count of 0 it
        // runs once, so the reverse mode has no effect.
        Animation a = new AlphaAnimation(0.1f, 1.0f);
        a.setDuration(300);
        a.setRepeatMode(Animation.REVERSE);
        a.setRepeatCount(0);
        tv_price.startAnimation(a);
        // The index of the checked button picks the matching property value; if no button is
        // checked, the getCheckedRadioButtonId value of -1 matches no button and nothing changes.
        for (int i = 0; i < radios.size(); i++) {
            if (rbg1.getCheckedRadioButtonId() == radios.get(i).getId()) {

                // With no discount price, only the regular price is shown, large and in the ok
                // color.
                if (data.getProductProperties().get(0).getPropertyValues().get(i).getDiscountPrice()==null) {
                    tv_dis_price.setVisibility(View.GONE);
                    // The strike-through flag is set and then cleared, so this branch always ends
                    // with no strike-through, whatever the previous variant left.
                    tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if ((tv_price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                        tv_price.setPaintFlags(tv_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    }
                    // The colors are set after the text appearances because applying a text
                    // appearance also replaces the text color.
                    TextViewCompat.setTextAppearance(tv_price, R.style.TextAppearance_AppCompat_Large);
                    tv_price.setTextColor(getContext().getResources().getColor(R.color.ok_color));

                } else {
                    tv_dis_price.setVisibility(View.VISIBLE);
                    // With a discount, the regular price is struck through in a medium style and
                    // red, and the discounted price is shown large beside it.
                    tv_price.setPaintFlags(tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_dis_price.setText(StringTools.toCurrencyFormatTooman(data.getProductProperties().get(0).getPropertyValues().get(i).getDiscountPrice()));
                    TextViewCompat.setTextAppearance(tv_price, R.style.TextAppearance_AppCompat_Medium);
                    TextViewCompat.setTextAppearance(tv_dis_price, R.style.TextAppearance_AppCompat_Large);
                    tv_dis_price.setTextColor(getContext().getResources().getColor(R.color.ok_color));
                    tv_price.setTextColor(getContext().getResources().getColor(R.color.color_like_red));
                }
                tv_price.setText(StringTools.toCurrencyFormatTooman(data.getProductProperties().get(0).getPropertyValues().get(i).getPrice()));
                // The digit font is applied after the text appearances, which can replace the
                // typeface.
                tv_price.setTypeface(FontManager.getInstanse(getMainActivity()).getAppBaseDigitFont());
                tv_dis_price.setTypeface(FontManager.getInstanse(getMainActivity()).getAppBaseDigitFont());
                break;
            }
        }
    }
    /**
     * Returns the code of the checked variant, parsed from its string, or null when no button is
     * checked.
     */
    private UUID getSelectedProduct(){
        for (int i = 0; i < radios.size(); i++) {
            if (rbg1.getCheckedRadioButtonId() == radios.get(i).getId()) {
                return  UUID.fromString(data.getProductProperties().get(0).getPropertyValues().get(i).getCode());
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Adds one unit of the selected variant per tap.
        AddToBasketRequest request = new AddToBasketRequest();
        request.setCount(1);
        request.setCode(getSelectedProduct());

        // Disables the button and shows the spinner so a second tap cannot send a duplicate
        // request while this one is pending.
        goProgressMode();
        ApiClient.getService().addToBasket(request)
                .enqueue( new RetroCallback<AddToBasketResponse>(new Callback<AddToBasketResponse>() {
                    @Override
                    public void onResponse(Call<AddToBasketResponse> call, Response<AddToBasketResponse> response) {
                        // Any HTTP response, whatever its status, opens the basket; both callbacks
                        // restore the button through goAddMode.
                        getMainActivity().showBasket();
                        goAddMode();
                    }
                    @Override
                    public void onFailure(Call<AddToBasketResponse> call, Throwable t) {
                        // The toast uses Hi.context rather than the activity.
                        Toast.makeText(Hi.context, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG).show();
                        goAddMode();
                    }

                }, getMainActivity()));
    }
    private void goAddMode(){
        btn_add_basket.setClickable(true);
        l_addbasket.setVisibility(View.VISIBLE);
        p_addbasket.setVisibility(View.INVISIBLE);
    }

    private void goProgressMode(){
        btn_add_basket.setClickable(false);
        l_addbasket.setVisibility(View.INVISIBLE);
        p_addbasket.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the fragment with the product UUID stored as a string in its arguments, which
     * onCreateView parses back.
     */
    public static ProductDetailFragment getInstance(UUID code){
        ProductDetailFragment f= new ProductDetailFragment();
        Bundle b= new Bundle();
        b.putString(UUID_KEY, code.toString());
        f.setArguments(b);
       return f;
    }
}
