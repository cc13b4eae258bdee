/*
 * Shows a grid of titled cover tiles headed by one full-width header image, both loaded with
 * Picasso from URLs built on UriHelper.getPoetUrl(). The header is a placeholder entry inserted at
 * index 0 of the caller's list in the constructor. That keeps adapter positions and list indices
 * aligned, and position 0 selects the header view type. Tapping a tile reports its position and
 * the entry's id through a listener that must be set beforehand.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.UriHelper;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.ui.SizingImageView;

import java.util.List;

public class AdapterHeaderTile extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private Context context;
    private List<ListItem> items;
    /**
     * A number placed into the header image file name.
     */
    private int header;

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterHeaderTile(Context context, List<ListItem> items, int header) {
        this.items = items;
        this.context = context;
        this.header = header;

        // Mutates the caller's list, so each new adapter built over the same list inserts one more
        // placeholder. The header row has no click listener, so the placeholder is never reported.
        items.add(0, new ListItem()); // add fake item for header
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_grid1, parent, false);
            view.setClickable(true);
            return new TileHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (isHeader(position)) {
            final HeaderHolder headerHolder = (HeaderHolder) holder;

            // Sets the width to Hi.getScreenWidth() and the height to 0.5611111 of it. A width of
            // 1000 gives a height of 561, because the int cast truncates.
            ViewGroup.LayoutParams layoutParams = headerHolder.imageview.getLayoutParams();
            layoutParams.width = (int) Hi.getScreenWidth();
            layoutParams.height = (int) (Hi.getScreenWidth() * 0.5611111f);
            headerHolder.imageview.setLayoutParams(layoutParams);
            // The URL is the base URL followed by "header_", the header number and ".jpg", so a
            // header of 3 loads ".../header_3.jpg".
            Picasso.get()
                    .load(UriHelper.getPoetUrl() + "header_" + header + ".jpg")
                    .into(headerHolder.imageview);

        } else {

            TileHolder tile = (TileHolder) holder;
            // Clears the old cover first, because a recycled tile would otherwise show the
            // previous image until the new one loads.
            tile.img_cover.setImageDrawable(null);
            // The decode size is 306 × 436 multiplied by the ratio of Hi.screenDensity to
            // Hi.baseDensity, so a ratio of 1.5 gives 459 × 654.
            float scale = Hi.screenDensity / Hi.baseDensity;
            Picasso.get()
                    .load(UriHelper.getPoetUrl() + items.get(position).image + ".jpg")
                    .resize((int) (306 * scale), (int) (436 * scale))
                    .into(tile.img_cover);

            tile.txt_title.setText(items.get(position).title);
        }
    }

    /**
     * Position 0 is always the header; all other positions share one tile type, so tiles are
     * recycled only among themselves.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position))
            return ITEM_VIEW_TYPE_HEADER;
        return ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    class TileHolder extends RecyclerView.ViewHolder {

        public SizingImageView img_cover;
        public TextView txt_title;

        public TileHolder(View itemView) {

            super(itemView);
            img_cover = (SizingImageView) itemView.findViewById(R.id.img_cover);
            img_cover.setScaleFactor(1.424836601f);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // items includes the placeholder, so getAdapterPosition indexes it directly
                    // with no offset.
                    onClickListener.onClick(v, getAdapterPosition(), items.get(getAdapterPosition()).id);
                }
            });
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        ImageView imageview;

        public HeaderHolder(View itemView) {

            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
        }
    }

    public interface OnClickListener {

        public void onClick(View v, int adapterPosition, int itemId);
    }
}
