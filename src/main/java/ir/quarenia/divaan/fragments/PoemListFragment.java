/*
 * Lists the poems held by the main activity, with a card that reopens the last-read poem and a
 * numeric jump-to box in the menu. onCreateView reads the list type and title from the arguments
 * and looks up the last reading position for the activity's current category. update then either
 * cuts the activity's poem list down to favourites or marks each poem's favourite flag, and fill
 * converts that list and builds the adapter. A tap on a row or on the last-read card calls the
 * activity's showPoem with the position and the list type, and every type except SEARCH gets the
 * options menu.
 */
package ir.quarenia.divaan.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterPoemList;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.ReadingHelper;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.manager.FavoriteManager;
import ir.quarenia.divaan.models.GanjoorPoem;
import ir.quarenia.divaan.models.PoemItem;
import ir.quarenia.divaan.models.convertor.ModelConverter;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PoemListFragment extends BaseFragment {
    RecyclerView recyclerView;
    View view;
    Enums.PoemListType type;
    String title;
    CardView layout_last_read;
    TextView text1;
    TextView text2;

    private List<PoemItem> items = new ArrayList<>();
    int lastPos =-1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments type and title stay null; a null type is not SEARCH, so the menu is
        // enabled and the card may show.
        if (bundle != null) {
            if (bundle.containsKey("type"))
                type = Enums.PoemListType.from(bundle.getInt("type"));

            if (bundle.containsKey("title"))
                title = bundle.getString("title");

        }
        view = inflater.inflate(R.layout.recycle_layout_poem_list, null);
        text1 = (TextView) view.findViewById(R.id.text1);
        text2 = (TextView) view.findViewById(R.id.textview2);
        layout_last_read = (CardView) view.findViewById(R.id.layout_last_read);
        // A category id of 0 leaves lastPos at -1, which hides the last-read card in fill.
        if (getMainActivity().getCatId()!=0)
        {
            lastPos =  ReadingHelper.getLastReadingPosition(getMainActivity().getCatId());
        }
        // update has to run before fill, because it rewrites the activity's poem list or its
        // favourite flags, and fill converts that list.
        update();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        fill();
        // Search result lists get no options menu.
        setHasOptionsMenu(type!= Enums.PoemListType.SEARCH);

        getMainActivity().setToolbarTitle(title);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first replaces any earlier menu rather than adding to it.
        menu.clear();
        inflater.inflate(R.menu.menu_poem_list, menu);
        MenuItem jumpItem = menu.findItem(R.id.action_poem_jump);
        SearchView jumpView = jumpItem != null ? (SearchView) jumpItem.getActionView() : null;
        setJumpView(jumpView);
        jumpView.setQueryHint("پرش به ...");
        // A numeric keyboard suits the 1-based row number the submit handler expects.
        jumpView.setInputType(InputType.TYPE_CLASS_NUMBER);
        super.onCreateOptionsMenu(menu, inflater);

    }


    public void setJumpView(SearchView jumpView) {
        jumpView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The number is 1-based, so "5" scrolls to index 4. A number too long for an int
                // scrolls nowhere.
                try {
                    recyclerView.scrollToPosition(Integer.parseInt(query)-1);
                } catch (NumberFormatException ignored) {
                }
                return false;
            }

            // input containing a decimal point is swallowed
            @Override
            public boolean onQueryTextChange(String newText) {
                return newText.indexOf(".") > -1;
            }
        });


    }


    public void fill() {
        // Items are rebuilt from the activity's current poem list on each call.
        items = ModelConverter.toPoemList(getMainActivity().getPoemList());
        // Any exception here hides the card and the list is still built, e.g. when lastPos is
        // beyond the end of items.
        try {
            // The card needs a stored position and a non-SEARCH list; it shows the title and
            // subtitle of the item at lastPos.
            if (lastPos != -1 && type != Enums.PoemListType.SEARCH) {
                layout_last_read.setVisibility(View.VISIBLE);
                text1.setText(items.get(lastPos).title);
                text2.setText(items.get(lastPos).subTitle);
                layout_last_read.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card opens the poem at lastPos with the same list type as this list.
                        getMainActivity().showPoem(lastPos, type);
                    }
                });

            } else {
                layout_last_read.setVisibility(View.GONE);
                layout_last_read.setOnClickListener(null);
            }
        }catch (Exception e){
            layout_last_read.setVisibility(View.GONE);
        }

        // Short lists hide the scrollbar, e.g. 19 poems hide it while 20 keep it.
        if (items.size()<20){
            recyclerView.setVerticalScrollBarEnabled(false);
        }
        AdapterPoemList adapter = new AdapterPoemList(getMainActivity(), items);
        adapter.setOnClickListener(new AdapterPoemList.OnClickListener() {
            @Override
            public void onClick(View view, int pos, int id) {
                getMainActivity().showPoem(pos, type);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        recyclerView.setAdapter(adapter);
        // The header is attached last, once the list already has its layout manager and adapter.
        RecyclerViewHeader header = (RecyclerViewHeader) view.findViewById(R.id.header);
        header.attachTo(recyclerView);

    }






    public static PoemListFragment getInstance(Enums.PoemListType type, String title) {
        PoemListFragment fragment = new PoemListFragment();
        Bundle args = new Bundle();
        // Type is stored through PoemListType.to and read back with from in onCreateView.
        args.putInt("type", Enums.PoemListType.to(type));
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private void update() {
        // Favourites come from the database once per call and are checked by poem id.
        FavoriteManager favoriteManager = new FavoriteManager(BAL.getFavoriteList());
        if (type ==Enums.PoemListType.FAVORITE) {
            List<GanjoorPoem> list = new ArrayList<>();
            // For FAVORITE the activity's list is replaced by only the favourite poems, kept in
            // their original order, so positions passed to showPoem refer to this filtered list.
            for (GanjoorPoem item : getMainActivity().getPoemList()) {
                if (favoriteManager.isPoemFavorite(item._ID))
                    list.add(item);
            }
            getMainActivity().setPoemList(list);
        }else
        {
            for (GanjoorPoem item : getMainActivity().getPoemList()) {
                // Other list types keep every poem and just set its _Faved flag in place.
                item._Faved = favoriteManager.isPoemFavorite(item._ID);
            }
        }
    }


    public void goToRow(int pos){
        // Unlike the jump box, this scroll is animated and takes a 0-based position.
        recyclerView.smoothScrollToPosition(pos);
    }

}
