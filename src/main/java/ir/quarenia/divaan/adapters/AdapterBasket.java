/*
 * Binds basket entries to rows that show a name, the chosen property, an image, the unit price, an
 * optional discounted price, a line total and a quantity spinner. User actions go back to the
 * owner through an OnListEvent callback. The caller owns the list, and updateUi swaps in a new one
 * and redraws every row. Each row's widgets are wired once in ListHolder and look up their entry
 * by getAdapterPosition when an event fires, so callbacks always see the current list. A count
 * change is only reported; the entry's count is not modified here.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.UserBasketItem;
import ir.quarenia.divaan.ui.SizingImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterBasket extends RecyclerView.Adapter<AdapterBasket.ListHolder> {

    private Context context;
    private List<UserBasketItem> items;
    /**
     * Receives every delete, open and count-change event from all rows.
     */
    private OnListEvent onEvent;

    public AdapterBasket(Context context, List<UserBasketItem> items, OnListEvent onEvent) {

        this.items = items;
        this.context = context;
        this.onEvent = onEvent;
    }

    /**
     * Replaces the held reference instead of copying it, then redraws all rows. Positions reported
     * by later events index into this new list.
     */
    public void updateUi(List<UserBasketItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_basket_item, parent, false);
        FontManager.getInstanse(context);
        // Applies the base font to the whole inflated row. The price fields are switched to the
        // digit font afterwards, in the ListHolder constructor.
        FontManager.overrideTypeface(view, FontManager.getInstanse(context).getAppBaseFont());
        view.setClickable(true);

        // The holder is built after the base font is applied, so the digit font it sets on the
        // three price fields wins over the base font.
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {

        holder.tv_name.setText(items.get(position).getName());
        // Displays the property as "name : value".
        holder.tv_property.setText(items.get(position).getPropertyNameFa() + " : " + items.get(position).getPropertyValue().getValue());
        Picasso.get().load(items.get(position).getImage()).into(holder.iv_image);
        // Rows are recycled, so each branch resets every attribute it touches. With no discount,
        // the strike-through bit is cleared with an AND mask and the fee colour is restored from
        // the value captured when the holder was created.
        if (items.get(position).getPropertyValue().getDiscountPrice() == null) {
            holder.tv_dis_fee.setVisibility(View.GONE);
            holder.tv_fee.setTextColor(holder.defaultTextColor);
            holder.tv_fee.setPaintFlags(holder.tv_fee.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            // With a discount, the discounted price is shown, and the regular fee is struck
            // through with an OR on the paint flags and turned red.
            holder.tv_dis_fee.setVisibility(View.VISIBLE);
            holder.tv_dis_fee.setText(StringTools.toCurrencyFormatTooman(items.get(position).getPropertyValue().getDiscountPrice()));
            holder.tv_fee.setPaintFlags(holder.tv_fee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//خط وسط اضافه
            holder.tv_dis_fee.setText(StringTools.toCurrencyFormatTooman(items.get(position).getPropertyValue().getDiscountPrice()));
            holder.tv_fee.setTextColor(context.getResources().getColor(R.color.color_like_red));
        }
        // The regular price is always filled in, whichever branch ran above.
        holder.tv_fee.setText(StringTools.toCurrencyFormatTooman(items.get(position).getPropertyValue().getPrice()));
        int multi = Integer.parseInt(items.get(position).getPropertyValue().getPrice());
        holder.tv_count_price.setText(StringTools.toCurrencyFormatTooman(items.get(position).getSumPrice()));
        // The spinner index is count minus one, so a count of 3 selects index 2, labelled "3". Any
        // exception from setSelection is ignored, and the spinner then keeps its previous
        // selection.
        try {
            holder.sp_count.setSelection(items.get(position).getCount() - 1);
        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder created for one position at another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ListHolder extends RecyclerView.ViewHolder {

        public TextView tv_name, tv_property;
        public TextView tv_fee, tv_dis_fee;
        public SizingImageView iv_image;
        public TextView tv_count_price;
        public AppCompatSpinner sp_count;
        public AppCompatButton b_delete;
        /**
         * The fee text colour as inflated, kept so the no-discount branch can undo the red colour.
         */
        private int defaultTextColor;

        public ListHolder(View itemView) {

            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_property = (TextView) itemView.findViewById(R.id.tv_property);
            iv_image = (SizingImageView) itemView.findViewById(R.id.iv_image);
            iv_image.setScaleFactor(1.424836601f);
            tv_fee = (TextView) itemView.findViewById(R.id.tv_fee);
            tv_dis_fee = (TextView) itemView.findViewById(R.id.tv_dis_fee);
            tv_count_price = (TextView) itemView.findViewById(R.id.tv_count_price);
            sp_count = (AppCompatSpinner) itemView.findViewById(R.id.sp_count);
            b_delete = (AppCompatButton) itemView.findViewById(R.id.b_delete);
            b_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the callback gets the row's current
                    // index and its entry from the current list.
                    onEvent.onDeleteClick(getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });

            // Captured before any bind changes the colour, so it holds the layout's own colour.
            defaultTextColor = tv_fee.getCurrentTextColor();
            tv_fee.setTypeface(FontManager.getInstanse(context).getAppBaseDigitFont());
            tv_dis_fee.setTypeface(FontManager.getInstanse(context).getAppBaseDigitFont());
            tv_count_price.setTypeface(FontManager.getInstanse(context).getAppBaseDigitFont());

            // Builds the labels "1" through "50"; the label at index i is i + 1.
            List<String> stringList = new ArrayList<>();
            for (int i=1;i<51;i++){
                stringList.add(i+"");
            }


            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, stringList);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            sp_count.setAdapter(spinnerArrayAdapter);
            sp_count.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // onItemSelected also fires after setSelection in onBindViewHolder. This
                    // comparison suppresses the callback when the selection already equals the
                    // entry's count, so only differing choices are reported. Example: the entry's
                    // count is 2 and the user picks index 4, so onCountChange receives 5.
                    if (items.get(getAdapterPosition()).getCount() != position + 1){
                        onEvent.onCountChange(getAdapterPosition(), items.get(getAdapterPosition()), position + 1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Tapping either the name or the image reports the same item-click event.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEvent.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEvent.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Each callback gets the adapter position and the entry from the current list. onCountChange
     * additionally gets the newly selected count, in the range 1 to 50.
     */
    public interface OnListEvent {

        void onDeleteClick(int position, UserBasketItem basketItem);

        void onItemClick(int position, UserBasketItem basketItem);

        void onCountChange(int position, UserBasketItem basketItem, int count);

    }
}
