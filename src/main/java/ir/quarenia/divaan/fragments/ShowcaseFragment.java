/*
 * Builds the storefront screen from data already loaded at app start and from two local poet shop
 * lists, then routes taps to other screens through the main activity. onCreateView inflates the
 * layout and collects the views into lists that share indices. It fills up to seven product slots
 * from AppStartInfoManager's response and up to four classic and four modern poet cards, storing
 * each source object as a view tag. The two click handlers read those tags back by slot index, so
 * a card can only open something once onCreateView has tagged its matching view.
 */
package ir.quarenia.divaan.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.common.UriHelper;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.AppStartInfoResponse;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.models.ShowcaseProduct;
import ir.quarenia.divaan.models.convertor.ModelConverter;
import ir.quarenia.divaan.ui.SizingImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseFragment extends BaseFragment implements View.OnClickListener {

    private Button btn_1, btn_2, btnP_1, btnP_2;
    CardView shP_1, shP_2, shP_3, shP_4, shP_5, shP_6, shP_7, shP_8;
    CardView sh_1, sh_2, sh_3, sh_4, sh_5, sh_6, sh_7;
    /**
     * Product-card handler: maps each of the seven card ids to the same index in ivs and opens the
     * detail page for the ShowcaseProduct stored as that image's tag. Cards whose slot got no
     * product have their listener removed in onCreateView, so this handler only fires for tagged
     * images.
     */
    View.OnClickListener onProductClick= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sh_1:
                    getMainActivity().showProductDetail(((ShowcaseProduct) (ivs.get(0)).getTag()).getCode());
                    break;
                case R.id.sh_2:
                    getMainActivity().showProductDetail(((ShowcaseProduct) (ivs.get(1)).getTag()).getCode());
                    break;
                case R.id.sh_3:
                    getMainActivity().showProductDetail(((ShowcaseProduct) (ivs.get(2)).getTag()).getCode());
                    break;
                case R.id.sh_4:
                    getMainActivity().showProductDetail(((ShowcaseProduct) (ivs.get(3)).getTag()).getCode());
                    break;
                case R.id.sh_5:
                    getMainActivity().showProductDetail(((ShowcaseProduct) (ivs.get(4)).getTag()).getCode());
                    break;
                case R.id.sh_6:
                    getMainActivity().showProductDetail(((ShowcaseProduct) (ivs.get(5)).getTag()).getCode());
                    break;
                case R.id.sh_7:
                    getMainActivity().showProductDetail(((ShowcaseProduct) (ivs.get(6)).getTag()).getCode());
                    break;
            }
        }
    };
    /**
     * Seven product image slots. Index 0 is the banner slot and 1 to 6 are regular product tiles;
     * tvs, tvPrices and tvDisPrices use the same indices.
     */
    private List<SizingImageView> ivs;
    /**
     * Four classic and four modern poet images. tvPsClassic and tvPsMoaser hold the matching
     * titles at the same index, and those text views carry the ListItem tags that onClick reads.
     */
    private List<SizingImageView> ivPsClassic;
    private List<SizingImageView> ivPsMoaser;
    private List<TextView> tvPrices;
    private LinearLayout panel_0;
    private List<TextView> tvs;
    private List<TextView> tvDisPrices;
    private List<TextView> tvPsClassic;
    private List<TextView> tvPsMoaser;




    /**
     * Order matters here: every list must be built before the fill loops index into it, and tags
     * must be set before the click handlers can resolve a card.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_showcase, null);
        FontManager.getInstanse(getContext());
        FontManager.overrideTypeface(v,FontManager.getInstanse(getContext()).getAppBaseFont());

        ((CardView) v.findViewById(R.id.sh_1)).setOnClickListener(onProductClick);
        ((CardView) v.findViewById(R.id.sh_2)).setOnClickListener(onProductClick);
        ((CardView) v.findViewById(R.id.sh_3)).setOnClickListener(onProductClick);
        ((CardView) v.findViewById(R.id.sh_4)).setOnClickListener(onProductClick);
        ((CardView) v.findViewById(R.id.sh_5)).setOnClickListener(onProductClick);
        ((CardView) v.findViewById(R.id.sh_6)).setOnClickListener(onProductClick);
        ((CardView) v.findViewById(R.id.sh_7)).setOnClickListener(onProductClick);
        ((CardView)v.findViewById(R.id.shP_1)).setOnClickListener(this);
        ((CardView)v.findViewById(R.id.shP_2)).setOnClickListener(this);
        ((CardView)v.findViewById(R.id.shP_3)).setOnClickListener(this);
        ((CardView)v.findViewById(R.id.shP_4)).setOnClickListener(this);
        ((CardView)v.findViewById(R.id.shP_5)).setOnClickListener(this);
        ((CardView)v.findViewById(R.id.shP_6)).setOnClickListener(this);
        ((CardView)v.findViewById(R.id.shP_7)).setOnClickListener(this);
        ((CardView)v.findViewById(R.id.shP_8)).setOnClickListener(this);
        // Kept GONE while the slots are filled and made visible again just before the view is
        // returned.
        panel_0= (LinearLayout) v.findViewById(R.id.panel_0);
        panel_0.setVisibility(View.GONE);


        // The order of the adds fixes the slot index: iv_1 becomes index 0, which onProductClick
        // maps to card sh_1.
        ivs = new ArrayList<>();
        ivs.add(((SizingImageView) v.findViewById(R.id.iv_1)));
        ivs.add(((SizingImageView) v.findViewById(R.id.iv_2)));
        ivs.add(((SizingImageView) v.findViewById(R.id.iv_3)));
        ivs.add(((SizingImageView) v.findViewById(R.id.iv_4)));
        ivs.add(((SizingImageView) v.findViewById(R.id.iv_5)));
        ivs.add(((SizingImageView) v.findViewById(R.id.iv_6)));
        ivs.add(((SizingImageView) v.findViewById(R.id.iv_7)));

        ivPsClassic = new ArrayList<>();
        ivPsMoaser = new ArrayList<>();
        // ivP_1 to ivP_4 go to the classic list and ivP_5 to ivP_8 to the modern list; onClick
        // maps cards shP_1 to shP_4 and shP_5 to shP_8 onto the same halves.
        ivPsClassic.add(((SizingImageView)v.findViewById(R.id.ivP_1)));
        ivPsClassic.add(((SizingImageView)v.findViewById(R.id.ivP_2)));
        ivPsClassic.add(((SizingImageView)v.findViewById(R.id.ivP_3)));
        ivPsClassic.add(((SizingImageView)v.findViewById(R.id.ivP_4)));
        ivPsMoaser.add(((SizingImageView)v.findViewById(R.id.ivP_5)));
        ivPsMoaser.add(((SizingImageView)v.findViewById(R.id.ivP_6)));
        ivPsMoaser.add(((SizingImageView)v.findViewById(R.id.ivP_7)));
        ivPsMoaser.add(((SizingImageView)v.findViewById(R.id.ivP_8)));

        tvs = new ArrayList<>();
        tvs.add(((TextView) v.findViewById(R.id.tv_1)));
        tvs.add(((TextView) v.findViewById(R.id.tv_2)));
        tvs.add(((TextView) v.findViewById(R.id.tv_3)));
        tvs.add(((TextView) v.findViewById(R.id.tv_4)));
        tvs.add(((TextView) v.findViewById(R.id.tv_5)));
        tvs.add(((TextView) v.findViewById(R.id.tv_6)));
        tvs.add(((TextView) v.findViewById(R.id.tv_7)));

        tvPsClassic  =new ArrayList<>();
        tvPsMoaser =new ArrayList<>();
        tvPsClassic.add(((TextView) v.findViewById(R.id.tvP_1)));
        tvPsClassic.add(((TextView) v.findViewById(R.id.tvP_2)));
        tvPsClassic.add(((TextView) v.findViewById(R.id.tvP_3)));
        tvPsClassic.add(((TextView) v.findViewById(R.id.tvP_4)));
        tvPsMoaser.add(((TextView) v.findViewById(R.id.tvP_5)));
        tvPsMoaser.add(((TextView) v.findViewById(R.id.tvP_6)));
        tvPsMoaser.add(((TextView) v.findViewById(R.id.tvP_7)));
        tvPsMoaser.add(((TextView) v.findViewById(R.id.tvP_8)));

        tvPrices = new ArrayList<>();
        tvPrices.add(((TextView) v.findViewById(R.id.tvPrice_1)));
        tvPrices.add(((TextView) v.findViewById(R.id.tvPrice_2)));
        tvPrices.add(((TextView) v.findViewById(R.id.tvPrice_3)));
        tvPrices.add(((TextView) v.findViewById(R.id.tvPrice_4)));
        tvPrices.add(((TextView) v.findViewById(R.id.tvPrice_5)));
        tvPrices.add(((TextView) v.findViewById(R.id.tvPrice_6)));
        tvPrices.add(((TextView) v.findViewById(R.id.tvPrice_7)));

        tvDisPrices = new ArrayList<>();
        tvDisPrices.add(((TextView) v.findViewById(R.id.tvDisPrice_1)));
        tvDisPrices.add(((TextView) v.findViewById(R.id.tvDisPrice_2)));
        tvDisPrices.add(((TextView) v.findViewById(R.id.tvDisPrice_3)));
        tvDisPrices.add(((TextView) v.findViewById(R.id.tvDisPrice_4)));
        tvDisPrices.add(((TextView) v.findViewById(R.id.tvDisPrice_5)));
        tvDisPrices.add(((TextView) v.findViewById(R.id.tvDisPrice_6)));
        tvDisPrices.add(((TextView) v.findViewById(R.id.tvDisPrice_7)));

        btn_1 = (Button) v.findViewById(R.id.btn_1);
        btn_2 = (Button) v.findViewById(R.id.btn_2);
        btnP_1 = (Button) v.findViewById(R.id.btnP_1);
        btnP_2 = (Button) v.findViewById(R.id.btnP_2);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btnP_1.setOnClickListener(this);
        btnP_2.setOnClickListener(this);



        AppStartInfoResponse rs=AppStartInfoManager.getInstance().getAppStartInfoResponse();
        // Caps the count at seven, the number of slots collected above. With 10 products, indices
        // 0 to 6 are filled; with 3 products, only 0 to 2 are filled and 3 to 6 stay untagged with
        // their default content.
        int c = rs.getProducts().size() > 7 ? 7 : rs.getProducts().size();
        for (int i = 0; i < c; i++) {
            // The tag holds the whole ShowcaseProduct so that onProductClick can read its code
            // later.
            ivs.get(i).setTag(rs.getProducts().get(i));
            // Slot 0 shows only the product's banner with its own scale factor. Unlike the other
            // slots, it gets no name or price text.
            if (i == 0) {
                ivs.get(i).setScaleFactor(0.5629629492759705);
                Picasso.get().load(rs.getProducts().get(i).getBanner())
                        .into(ivs.get(i));
            } else {
                ivs.get(i).setScaleFactor(1.4248366355895996);

                Picasso.get().load(rs.getProducts().get(i).getImage())
                        .into(ivs.get(i));
                tvs.get(i).setText(rs.getProducts().get(i).getName());
                tvPrices.get(i).setText(StringTools.toPersianDigit(StringTools.toCurrencyFormatTooman(rs.getProducts().get(i).getPrice())));
                // With no discount, the discount line is hidden. With one, the regular price is
                // struck through and recoloured so the discounted price reads as current. Only the
                // taken branch changes the views, so this relies on them being freshly inflated.
                if(rs.getProducts().get(i).getDiscountPrice()==null)
                {
                    tvDisPrices.get(i).setVisibility(View.GONE);

                }else
                {
                    tvDisPrices.get(i).setVisibility(View.VISIBLE);
                    tvDisPrices.get(i).setText(StringTools.toPersianDigit(StringTools.toCurrencyFormatTooman(rs.getProducts().get(i).getDiscountPrice())));
                    tvPrices.get(i).setPaintFlags(tvPrices.get(i).getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrices.get(i).setTextColor(getContext().getResources().getColor(R.color.color_like_red));
                }
                // Both price views get the digit font whether or not the discount view is visible.
                tvPrices.get(i).setTypeface(FontManager.getInstanse(getContext()).getAppBaseDigitFont());
                tvDisPrices.get(i).setTypeface(FontManager.getInstanse(getContext()).getAppBaseDigitFont());


            }

        }
        // The cards of slots left without a product open nothing.
        int[] cards = {R.id.sh_1, R.id.sh_2, R.id.sh_3, R.id.sh_4, R.id.sh_5, R.id.sh_6, R.id.sh_7};
        for (int i = c; i < 7; i++)
            v.findViewById(cards[i]).setOnClickListener(null);
        // Shop lists for the classic and modern shelves, converted to ListItems; only the first
        // four of each are shown.
        List<ListItem> ps= ModelConverter.toShopPoetList(BAL.getShopList(Enums.TileDataType.CLASSIC));
        List<ListItem> pm= ModelConverter.toShopPoetList(BAL.getShopList(Enums.TileDataType.MOASER));
        // Every poet image gets the scale factor, but only indices that exist in ps get an image,
        // a title and a tag. With 2 classic entries, cards 3 and 4 stay empty and untagged.
        for(int i=0;i<ivPsClassic.size();i++)
        {
            ivPsClassic.get(i).setScaleFactor(1.4248366355895996);
            if( ps.size()>i) {
                // The image URL is the poet base URL from UriHelper plus the item's image name and
                // ".jpg".
                Picasso.get().load(UriHelper.getPoetUrl()+ps.get(i).image + ".jpg")
                        .into(ivPsClassic.get(i));
                tvPsClassic.get(i).setText(ps.get(i).title);
                // The tag goes on the title view, not the image, because that is where onClick
                // looks it up.
                tvPsClassic.get(i).setTag(ps.get(i));
            }
        }
        for(int i=0;i<ivPsMoaser.size();i++)
        {
            ivPsMoaser.get(i).setScaleFactor(1.4248366355895996);
            if( pm.size()>i) {
                Picasso.get().load(UriHelper.getPoetUrl()+pm.get(i).image + ".jpg")
                        .into(ivPsMoaser.get(i));
                tvPsMoaser.get(i).setText(pm.get(i).title);
                tvPsMoaser.get(i).setTag(pm.get(i));
            }
        }
        // Lets onCreateOptionsMenu replace the activity's menu while this fragment is shown.
        setHasOptionsMenu(true);
        panel_0.setVisibility(View.VISIBLE);
        return v;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before inflating the main menu, so earlier entries
        // do not remain alongside it.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handles the four section buttons and the eight poet cards. Both product buttons open the
     * product list, both poet buttons open the poet shop list, and each poet card opens the
     * installation page for the id of the ListItem tagged on its title view.
     */
    @Override
    public void onClick(View view) {
        try{switch (view.getId())
        {
            case R.id.btn_1:
            case R.id.btn_2:
               getMainActivity().showProductList();
               break;
            case R.id.btnP_1:
            case R.id.btnP_2:
                getMainActivity().showPoetShopList();
                break;
            case R.id.shP_1:
                getMainActivity().showInstallationPage(((ListItem)tvPsClassic.get(0).getTag()).id);
                break;
            case R.id.shP_2:
                getMainActivity().showInstallationPage(((ListItem)tvPsClassic.get(1).getTag()).id);
                break;
            case R.id.shP_3:
                getMainActivity().showInstallationPage(((ListItem)tvPsClassic.get(2).getTag()).id);
                break;
            case R.id.shP_4:
                getMainActivity().showInstallationPage(((ListItem)tvPsClassic.get(3).getTag()).id);
                break;
            case R.id.shP_5:
                getMainActivity().showInstallationPage(((ListItem)tvPsMoaser.get(0).getTag()).id);
                break;
            case R.id.shP_6:
                getMainActivity().showInstallationPage(((ListItem)tvPsMoaser.get(1).getTag()).id);
                break;
            case R.id.shP_7:
                getMainActivity().showInstallationPage(((ListItem)tvPsMoaser.get(2).getTag()).id);
                break;
            case R.id.shP_8:
                getMainActivity().showInstallationPage(((ListItem)tvPsMoaser.get(3).getTag()).id);
                break;
        }}catch (Exception ex)
        {
            // Any exception during dispatch falls back to the poet shop list. One case is a poet
            // card whose title view got no tag because its list had fewer than four entries.
            getMainActivity().showPoetShopList();
        }
    }

}
