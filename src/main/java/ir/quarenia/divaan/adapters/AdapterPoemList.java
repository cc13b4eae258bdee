/*
 * Shows poem items as rows of title, subtitle, optional poet name and a bookmark marker. Taps are
 * reported as (view, position, poem id) to a caller-supplied OnClickListener.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.models.PoemItem;

import java.util.List;

public class AdapterPoemList extends RecyclerView.Adapter<AdapterPoemList.ListHolder> {

    private Context context;
    private List<PoemItem> items;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterPoemList(Context c, List<PoemItem> lii) {
        items = lii;
        context = c;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView;


        itemView = inflater.inflate(R.layout.item_poem, parent, false);
        itemView.setClickable(true);

        return new ListHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {

        holder.text1.setText(items.get(position).title);
        holder.text2.setText(items.get(position).subTitle);

        // The poet line starts hidden in the holder constructor and is only made visible for items
        // with a nonzero poetId. Its text is set either way.
        if(items.get(position).poetId != 0){
            holder.text_poet.setVisibility(View.VISIBLE);
        }
        holder.text_poet.setText(items.get(position).poetName);
        // The bookmark icon is removed from the layout (GONE) unless the item is faved.
        holder.img_bookmark.setVisibility(items.get(position).faved ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are not shared between positions.
        return position;
    }

    class ListHolder extends RecyclerView.ViewHolder {

        public TextView text1;
        public TextView text2;
        public TextView text_poet;
        public ImageView img_bookmark;

        public ListHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.textview2);
            text_poet = (TextView) itemView.findViewById(R.id.text_poet);
            // Hidden by default, so poems with poetId 0 show no poet line.
            text_poet.setVisibility(View.GONE);
            img_bookmark = (ImageView) itemView.findViewById(R.id.img_bookmark);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Requires setOnClickListener to have been called. The item id is read from
                    // the list at the current adapter position.
                    onClickListener.onClick(view, getAdapterPosition(), items.get(getAdapterPosition()).id);
                }
            });
        }
    }


    public interface OnClickListener {

        void onClick(View v, int position, int id);
    }
}
