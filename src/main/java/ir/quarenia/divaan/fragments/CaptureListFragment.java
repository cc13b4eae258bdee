/*
 * Shows the child categories of one category as a vertical list and opens the poem list for
 * whichever row is tapped. getInstance stores the category id in the arguments bundle, and
 * onCreateView reads it back, inflates the layout and calls fill. fill loads the categories
 * through BAL, converts them with ModelConverter and binds them to the recycler view.
 */
package ir.quarenia.divaan.fragments;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterChapterList;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.models.convertor.ModelConverter;

import java.util.ArrayList;
import java.util.List;

@TargetApi(11)
public class CaptureListFragment extends   BaseFragment {

    int catId = 0;
    RecyclerView recyclerView;
    List<ListItem> data = new ArrayList<>();
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must come from getInstance; a fragment created without them has no bundle
        // to read the id from.
        catId = getArguments().getInt("cat_id");
        view = inflater.inflate(
                R.layout.recycle_layout, null);
        // fill looks up the recycler view inside view, so it has to run after the inflate above.
        fill();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items left by other screens, so only the menu_capture entries
        // appear.
        menu.clear();
        inflater.inflate(R.menu.menu_capture, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void fill() {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.recyclerView.setVerticalScrollBarEnabled(false);
        data = ModelConverter.toCatList(BAL.getCatList(catId));
        final AdapterChapterList adapter = new AdapterChapterList(getMainActivity(), data);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        adapter.setOnClickListener(new AdapterChapterList.OnClickListener() {
            @Override
            public void onClick(View view, int position, int id) {
                // The id reported by the adapter, not the row position, selects which poems are
                // shown.
                getMainActivity().showPoemList(id);
            }
        });
        this.recyclerView.setAdapter(adapter);
    }

    public static CaptureListFragment getInstance(int catId){
        CaptureListFragment fragment = new CaptureListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cat_id" , catId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
