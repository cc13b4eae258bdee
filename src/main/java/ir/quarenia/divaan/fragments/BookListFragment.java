/*
 * Shows a poet's books as a three-column tile grid under a header. The id arrives in the arguments
 * from getInstance, the poet and its book list are read from BAL, and tapping a tile opens either
 * a poem list or a category list, depending on whether that category has child categories.
 */
package ir.quarenia.divaan.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterHeaderTile;
import ir.quarenia.divaan.adapters.Decoration.MarginDecoration;
import ir.quarenia.divaan.adapters.Decoration.RtlHeaderGridLayoutManager;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.GanjoorPoet;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.models.convertor.ModelConverter;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BookListFragment extends BaseFragment {


    View view;
    int poetId = 0;
    GanjoorPoet poet = null;
    RecyclerView recyclerView;

    List<ListItem> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments come from getInstance; getInt falls back to 0 if the key is absent.
        poetId = getArguments().getInt("poet_cat_id");
        poet = BAL.getPoet(poetId);
        view = inflater.inflate(R.layout.recycle_layout_with_header, null);

        fill();

        // poet is used without a null check, so poetId must name an existing poet.
        getMainActivity().setToolbarTitle("" + poet._Name);

        setHasOptionsMenu(true);

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_poet, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }


    private void fill() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        recyclerView.setVerticalScrollBarEnabled(false);

        data = ModelConverter.toCatList(BAL.getBookList(poetId));
        RtlHeaderGridLayoutManager lm = new RtlHeaderGridLayoutManager(getMainActivity(), 3);


        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new MarginDecoration(8, true));
        // The adapter receives the poet's category id, which is separate from the poetId used for
        // the lookups above.
        AdapterHeaderTile adapter = new AdapterHeaderTile(getMainActivity(), data, poet._CatID);
        adapter.setOnClickListener(new AdapterHeaderTile.OnClickListener() {
            @Override
            public void onClick(View view, int position, int catId) {
                // The choice rests on BAL.getCatList(catId): an empty result opens the poem list,
                // and any child category means showCaptureList is used instead.
                if (BAL.getCatList(catId).size() == 0)
                    getMainActivity().showPoemList(catId);
                else getMainActivity().showCaptureList(catId);


            }
        });
        recyclerView.setAdapter(adapter);


    }


    /**
     * The id is stored under poet_cat_id, the key onCreateView reads, and is then used both for
     * BAL.getPoet and for the book list.
     */
    public static BookListFragment getInstance(int poetCatId) {

        BookListFragment frag = new BookListFragment();
        Bundle b = new Bundle();
        b.putInt("poet_cat_id", poetCatId);
        frag.setArguments(b);

        return frag;
    }

}
