/*
 * Shows tiles with a cover image and title for items of different TileDataType, inflating a layout
 * resource chosen by the caller. Podcast covers load from the item's image value as given. Other
 * covers load from the poet URL base plus the image value and ".jpg". Shop tiles are dimmed. Taps
 * go to the OnClickListener as (view, position, id).
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.UriHelper;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.ui.SizingImageView;

import java.util.List;

public class AdapterTile extends RecyclerView.Adapter<AdapterTile.TileHolder> {

    private Context context;
    private List<ListItem> items;
    private OnClickListener onClickListener;
    /**
     * The layout inflated for every row, whatever the view type.
     */
    private int viewResource = 0;

    /**
     * Position 0 gets TYPE_HEADER and the rest get TYPE_CELL. onCreateViewHolder ignores the type,
     * so the split only keeps the first row's holders in their own pool.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_CELL = 2;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterTile(Context c, List<ListItem> lii, int viewRes) {
        items = lii;
        context = c;
        viewResource = viewRes;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView;

        itemView = inflater.inflate(viewResource, parent, false);
        itemView.setClickable(true);

        return new TileHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final TileHolder holder, final int position) {

        // Drops a recycled holder's old cover before the new load.
        holder.img_cover.setImageDrawable(null);
        float density = Hi.screenDensity / Hi.baseDensity;
        // Same sizing as the product tiles: 306×436 scaled by the density ratio, for example
        // 612×872 at a ratio of 2.
        int w = (int) (306 * density);
        int h = (int) (436 * density);
        // Only podcast covers get a placeholder. For other types the view stays empty (it was
        // cleared above) until the image arrives.
        if (items.get(position).type == Enums.TileDataType.PODCAST)
            Picasso.get()
                    .load(items.get(position).image)
                    .placeholder(R.mipmap.place_holder)
                    .resize(w, h)
                    .into(holder.img_cover);
        else
            Picasso.get()
                    .load(UriHelper.getPoetUrl() + items.get(position).image + ".jpg")
                    .resize(w, h)
                    .into(holder.img_cover);

        // Shop tiles are drawn at 40% opacity, the others fully opaque.
        if (items.get(position).type == Enums.TileDataType.SHOP)
            holder.img_cover.setAlpha((float) 0.4);
        else
            holder.img_cover.setAlpha((float) 1);

        holder.txt_title.setText(items.get(position).title);
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else
            return TYPE_CELL;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    class TileHolder extends RecyclerView.ViewHolder {

        public TextView txt_title;
        public SizingImageView img_cover;

        public TileHolder(View itemView) {
            super(itemView);
            img_cover = (SizingImageView) itemView.findViewById(R.id.img_cover);
            // About 436/306, matching the aspect ratio of the resize target.
            img_cover.setScaleFactor((float) 1.4248366615846049);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // There is no null check, so setOnClickListener must be called before the
                    // first tap.
                    onClickListener.onClick(view, getAdapterPosition(), items.get(getAdapterPosition()).id);
                }
            });
        }
    }


    public static interface OnClickListener {

        void onClick(View v, int position, int id);
    }
}
