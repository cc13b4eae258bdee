/*
 * Renders shop products as tiles with a cover image loaded by Picasso, a name and a price. When a
 * discounted price exists, the price is struck through and the discounted price is added. Tapping
 * a tile reports its position and the product's UUID code to the OnClickListener.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.ShowcaseProduct;
import ir.quarenia.divaan.ui.SizingImageView;

import java.util.List;
import java.util.UUID;

public class AdapterProductList extends RecyclerView.Adapter<AdapterProductList.TileHolder> {

    private Context context;
    private List<ShowcaseProduct> items;
    private OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public AdapterProductList(Context c, List<ShowcaseProduct> lii) {
        items = lii;
        context = c;

    }


    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView;

        itemView = inflater.inflate(R.layout.item_product, parent, false);
        itemView.setClickable(true);

        return new TileHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final TileHolder holder, final int position) {

        // Clears the recycled holder's previous product image before the new load starts.
        holder.iv_image.setImageDrawable(null);
        float density = Hi.screenDensity / Hi.baseDensity;
        // The target size scales a 306×436 base by the density ratio. With a ratio of 1.5 this
        // gives 459×654, and the int cast drops any fraction.
        int w = (int) (306 * density);
        int h = (int) (436 * density);

        Picasso.get()
                .load(items.get(position).getImage())
                .placeholder(R.mipmap.place_holder)

                .resize(w, h)
                .into(holder.iv_image);

        holder.tv_name.setText(items.get(position).getName());

        // A null discount means no sale. The discount view is hidden, and any strike-through and
        // color a recycled holder still carries from a discounted product is undone.
        if (items.get(position).getDiscountPrice() == null) {
            holder.tv_dis_price.setVisibility(View.GONE);
            holder.tv_price.setTextColor(holder.defaultTextColor);
            holder.tv_price.setPaintFlags(holder.tv_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            holder.tv_dis_price.setVisibility(View.VISIBLE);
            holder.tv_dis_price.setText(StringTools.toCurrencyFormatTooman(items.get(position).getDiscountPrice()));
            // OR-ing the flag keeps the TextView's other paint flags. The other branch clears it
            // with AND-NOT.
            holder.tv_price.setPaintFlags(holder.tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_dis_price.setText(StringTools.toCurrencyFormatTooman(items.get(position).getDiscountPrice()));
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.color_like_red));
        }
        // The regular price is set in both branches, after its formatting has been chosen.
        holder.tv_price.setText(StringTools.toPersianDigit(StringTools.toCurrencyFormatTooman(items.get(position).getPrice())));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class TileHolder extends RecyclerView.ViewHolder {

        public SizingImageView iv_image;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_dis_price;
        private int defaultTextColor;

        public TileHolder(View itemView) {
            super(itemView);

            FontManager.getInstanse(context);
            // The base font is applied to the whole item first, and the price fields are then
            // switched to the digit font. This order must stay.
            FontManager.overrideTypeface(itemView, FontManager.getInstanse(context).getAppBaseFont());

            iv_image = (SizingImageView) itemView.findViewById(R.id.iv_image);
            // A height-to-width factor of about 436/306, the same ratio as the resize target in
            // onBindViewHolder.
            iv_image.setScaleFactor((float) 1.4248366615846049);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_dis_price = (TextView) itemView.findViewById(R.id.tv_dis_price);

            tv_price.setTypeface(FontManager.getInstanse(context).getAppBaseDigitFont());
            tv_dis_price.setTypeface(FontManager.getInstanse(context).getAppBaseDigitFont());
            // Captured before any bind turns the price red, so it holds the layout's own color for
            // restoring rows without a discount.
            defaultTextColor = tv_price.getCurrentTextColor();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onClickListener.onClick(getAdapterPosition(), items.get(getAdapterPosition()).getCode());
                }
            });
        }
    }


    public interface OnClickListener {

        void onClick(int position, UUID id);
    }
}
