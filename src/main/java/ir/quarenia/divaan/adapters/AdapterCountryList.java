/*
 * Shows country entries with their numeric code and display name, narrowed by a text filter that
 * matches getNameEn or getNameFa without regard to case. Two lists are kept: items is the full
 * source, and filteredItems is what is displayed and clicked. Both start as the same list. The
 * Filter builds a new list in performFiltering, then swaps it into filteredItems in publishResults
 * and redraws. Clicks report entries from the filtered list, while getCountry searches the full
 * list.
 */
package ir.quarenia.divaan.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.CountryCode;

import java.util.ArrayList;
import java.util.List;

public class AdapterCountryList extends RecyclerView.Adapter<AdapterCountryList.CountryHolder> implements Filterable {

    private Context context;
    private List<CountryCode> items;
    /**
     * The displayed subset; binding, counting and clicks all use this list and never items.
     */
    private List<CountryCode> filteredItems;

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }

    public AdapterCountryList(Context context, List<CountryCode> items) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false);
        view.setClickable(true);
        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CountryHolder holder, final int position) {

        // Concatenating with "" turns the numeric code into text; passing a bare int to setText
        // would be treated as a resource id.
        holder.tv_code.setText("" + filteredItems.get(position).getCode());
        holder.tv_name.setText(filteredItems.get(position).getCustomName());
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list with the one built by performFiltering in this same
                // Filter, then redraws every row.
                filteredItems = (List<CountryCode>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<CountryCode> returnList;
                // An empty constraint restores the full list itself, not a copy. Otherwise the
                // constraint is lowercased once here and each name is lowercased during matching,
                // so "ir" matches a name "Iran".
                if (constraint.length() == 0){
                    returnList = items;
                }else{
                    returnList = getFilteredResults(constraint.toString().toLowerCase());
                }
                FilterResults results = new FilterResults();
                results.values = returnList;

                return results;
            }

        };
    }

    /**
     * Keeps the source order, and returns an empty list when nothing matches.
     */
    protected List<CountryCode> getFilteredResults(String constraint){
        List<CountryCode> newList = new ArrayList<>();
        for (CountryCode item : items){
            if (item.getNameEn().toLowerCase().contains(constraint) || item.getNameFa().toLowerCase().contains(constraint)){
                newList.add(item);
            }
        }
        return newList;
    }

    /**
     * A linear search of the full list that ignores the current filter. It returns the first entry
     * with that code, or null if there is none.
     */
    public CountryCode getCountry(int code){

        for (int i =0;i<items.size();i++){
            if (items.get(i).getCode()==code){
                return items.get(i);
            }
        }
        return null;
    }

    class CountryHolder extends RecyclerView.ViewHolder {

        public TextView tv_code;
        public TextView tv_name;

        public CountryHolder(View itemView) {

            super(itemView);
            tv_code = (TextView) itemView.findViewById(R.id.tv_country_code);
            tv_name = (TextView) itemView.findViewById(R.id.tv_country_name);
            tv_code.setTypeface(FontManager.getInstanse(context).getAppBaseFont());
            tv_name.setTypeface(FontManager.getInstanse(context).getAppBaseFont());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses filteredItems so the reported entry is the one the row actually shows.
                    onClickListener.onClick(v, getAdapterPosition(), filteredItems.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnClickListener {

        public void onClick(View v, int adapterPosition, CountryCode item);
    }


}
