/*
 * Shows property name and value pairs, one row of two text fields per entry, with no click
 * handling. The caller's list is held by reference and read on every bind.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.models.MetaProductPropertyModel;

import java.util.List;

public class AdapterMetaProductProperty extends RecyclerView.Adapter<AdapterMetaProductProperty.ListHolder> {

    private Context context;
    private List<MetaProductPropertyModel> items;

    public AdapterMetaProductProperty(Context context, List<MetaProductPropertyModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_product_peoperty, parent, false);
        view.setClickable(true);

        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {

        // tv1 receives the property name and tv2 its value.
        holder.tv1.setText(items.get(position).getPropertyName());
        holder.tv2.setText(items.get(position).getPropertyValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position gets its own view type, so a holder is never reused at a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ListHolder extends RecyclerView.ViewHolder {

        public TextView tv1, tv2;

        public ListHolder(View itemView) {

            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv2 = (TextView) itemView.findViewById(R.id.tv_2);


        }
    }
}
