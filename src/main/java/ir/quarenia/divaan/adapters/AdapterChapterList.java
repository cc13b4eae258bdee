/*
 * Shows titled entries as one text row each and reports a tap as the row's position plus the
 * entry's id. The listener is supplied after construction through a setter, not through the
 * constructor. Each holder wires its click handler once and resolves the entry through
 * getAdapterPosition at tap time.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.models.ListItem;

import java.util.List;

public class AdapterChapterList extends RecyclerView.Adapter<AdapterChapterList.ListHolder> {

    private Context context;
    private List<ListItem> items;

    private OnClickListener onClickListener;

    /**
     * Must be set before any row is tapped, because the click handler calls it without checking
     * for null.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds the caller's list by reference and reads it on every bind and click.
     */
    public AdapterChapterList(Context context, List<ListItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false);
        view.setClickable(true);

        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {

        holder.text1.setText(items.get(position).title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Each position gets its own view type, so no holder is shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ListHolder extends RecyclerView.ViewHolder {

        public TextView text1;

        public ListHolder(View itemView) {

            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.textview2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entry's id field rather than its position, so the receiver can
                    // identify the entry regardless of where it sits in the list.
                    onClickListener.onClick(v, getAdapterPosition(), items.get(getAdapterPosition()).id);
                }
            });
        }
    }

    public interface OnClickListener {

        public void onClick(View v, int adapterPosition, int itemId);
    }
}
