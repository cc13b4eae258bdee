/*
 * Shows one checkbox per entry, and the first holder created acts as a select-all box. Checking or
 * unchecking that box sets every entry's flag and redraws all rows. Unchecking any other box
 * clears the select-all box and the first entry's flag without re-running the select-all handler.
 * State lives in the entries' isChecked fields, which getList exposes. Which holder is the
 * select-all box depends on creation order, tracked by holderCount, while binding colours position
 * 0 to mark it.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.models.CheckListItem;

import java.util.List;

public class AdapterCheckBoxList extends RecyclerView.Adapter<AdapterCheckBoxList.ListHolder> {

    private Context context;
    private List<CheckListItem> items;
    private CompoundButton.OnCheckedChangeListener onCheckChangeListener;
    /**
     * Counts holders created so far; the holder created while this is 0 becomes the select-all
     * box.
     */
    int holderCount = 0;

    public List<CheckListItem> getList() {
        return items;
    }

    public AdapterCheckBoxList(Context context, List<CheckListItem> items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_checkbox, parent, false);
        view.setClickable(true);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {

        // Position 0 is drawn in the primary colour to mark the select-all row; every other row is
        // drawn in black.
        if (position == 0) {
            holder.checkbox.setTextColor(ContextCompat.getColor(context,R.color.color_primary));
        } else {
            holder.checkbox.setTextColor(Color.BLACK);
        }
        holder.checkbox.setText(items.get(position).title);
        // setChecked calls the holder's listener only when the box's state actually changes. For
        // item rows, that listener writes the same value back into the entry.
        holder.checkbox.setChecked(items.get(position).isChecked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckChangeListener() {
        return onCheckChangeListener;
    }

    public void setOnCheckChangeListener(CompoundButton.OnCheckedChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Sets every entry, including the first, to the new state, then redraws all rows so each box
     * matches its entry.
     */
    CompoundButton.OnCheckedChangeListener onAllCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            for (CheckListItem listItem : items) {

                listItem.isChecked = isChecked;
            }
            notifyDataSetChanged();
        }
    };
    /**
     * The select-all checkbox, kept so that item listeners can uncheck it.
     */
    private CheckBox all_check;

    /**
     * Because each position has its own view type, no holder is reused at another position, so the
     * select-all holder stays with the position it was first bound to.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ListHolder extends RecyclerView.ViewHolder {

        public CheckBox checkbox;

        public ListHolder(View itemView) {

            super(itemView);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // the first created holder is the "select all" checkbox
            if (holderCount == 0) {
                checkbox.setOnCheckedChangeListener(onAllCheck);
                all_check = checkbox;
            } else {
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stores the new state in the entry at the holder's current position.
                        items.get(getAdapterPosition()).isChecked = isChecked;
                        if (!isChecked) {
                            // The select-all listener is detached while that box is unchecked,
                            // because onAllCheck would otherwise run and uncheck every entry. It
                            // is reattached right after.
                            all_check.setOnCheckedChangeListener(null);
                            all_check.setChecked(false);
                            items.get(0).isChecked = false;
                            all_check.setOnCheckedChangeListener(onAllCheck);
                        }
                    }
                });

            }
            // Incremented after the branch, so only the first constructed holder takes the
            // select-all role.
            holderCount++;
        }
    }


}
