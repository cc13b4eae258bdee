/*
 * Lists image-and-title rows. For each item it chooses between a layout with a separator and one
 * without, according to the item's tag. onCreateViewHolder switches on the view type that
 * getItemViewType returns, so both must use the same constants. Taps are passed on as (view,
 * position, id) when a listener is set.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.models.ListImageText;

import java.util.List;

public class AdapterTextImage extends RecyclerView.Adapter<AdapterTextImage.LineHolder> {

    /**
     * An item's tag selects WITH_DIVIDER (tag true) or WITHOUT_DIVIDER (tag false). The two values
     * must stay distinct.
     */
    private final static int WITH_DIVIDER = 1;
    private final static int WITHOUT_DIVIDER = 2;

    private Context context;
    private List<ListImageText> items;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterTextImage(Context c, List<ListImageText> lii) {
        items = lii;
        context = c;
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView;

        // Any view type other than WITH_DIVIDER falls through to the plain layout.
        if(viewType == WITH_DIVIDER){
            itemView = inflater.inflate(R.layout.item_simple_image_with_sep, parent, false);
        }
        else {
            itemView = inflater.inflate(R.layout.item_simple_image, parent, false);
        }

        itemView.setClickable(true);

        return new LineHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LineHolder holder, final int position) {
        // The item's image is a drawable resource id, set directly without any loading step.
        holder.image.setImageResource(items.get(position).image);
        // Tints each icon by multiplying its pixels with the back_light color. White parts take
        // that color and dark parts stay dark.
        holder.image.setColorFilter(ContextCompat.getColor(context, R.color.back_light), PorterDuff.Mode.MULTIPLY);
        holder.text.setText(items.get(position).title);
    }

    @Override
    public int getItemViewType(int position) {
        if(items.get(position).tag)
            return WITH_DIVIDER;
        else
            return WITHOUT_DIVIDER;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LineHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public ImageView image;

        public LineHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clicks are ignored while no listener is set.
                    if(onClickListener == null)
                        return;
                    // The position is read at click time, so it reflects moves made since the row
                    // was bound.
                    onClickListener.onClick(view, getAdapterPosition(), items.get(getAdapterPosition()).id);
                }
            });
        }

    }

    public static interface OnClickListener {

        void onClick(View v, int position, int id);
    }



}
