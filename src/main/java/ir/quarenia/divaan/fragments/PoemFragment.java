/*
 * Shows the verses of one poem and offers a share mode in which verses are selected and sent as
 * text. getInstance packs poet, category and poem ids, a book position and the list type (as its
 * ordinal) into the arguments. onCreateView reads them, wires the share and cancel buttons, hides
 * the share panels and builds the list in fill. onCreateOptionsMenu sets the favourite icon, shows
 * the play item only when a podcast file exists for the poem, and enters share mode from the share
 * action. shareView switches the adapter, panels, ad and share action together, and two listeners
 * keep the check-all box and the adapter's selection in step.
 */
package ir.quarenia.divaan.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterVerse;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.IOHelper;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.manager.PodcastManager;
import ir.quarenia.divaan.manager.SharingManager;
import ir.quarenia.divaan.models.GanjoorVerse;
import ir.quarenia.divaan.models.PodcastFileModel;
import ir.quarenia.divaan.models.VerseItem;
import ir.quarenia.divaan.models.convertor.ModelConverter;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PoemFragment extends BaseFragment {
    int poemId = 0;
    int poetId = 0;
    int catId = 0;
    int bookPosition = 0;

    Enums.PoemListType type;

    RecyclerView recyclerView;
    AdapterVerse adapter;
    View view;
    List<GanjoorVerse> verses =new ArrayList<>();
    LinearLayout panelButton;
    LinearLayout panelCheckAll;
    CheckBox checkAll;
    Button btn_cancel;
    Button btn_share;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        poemId = args.getInt("poem_id");
        poetId = args.getInt("poet_cat_id");
        catId = args.getInt("cat_id");
        // Position is read only when present; otherwise bookPosition stays 0.
        if (args.containsKey("position"))
            bookPosition =args.getInt("position");

        // getInstance stores the type as its ordinal, which from turns back into the enum.
        type  =Enums.PoemListType.from(args.getInt("type"));
        view = inflater.inflate(R.layout.recycle_layout_poem, null);

        // Without this the fragment's onCreateOptionsMenu is not called and the favourite, play
        // and share items are never set up.
        setHasOptionsMenu(true);


        panelButton = (LinearLayout) view.findViewById(R.id.panelButton);
        panelCheckAll = (LinearLayout) view.findViewById(R.id.panelCheckall);
        checkAll = (CheckBox) view.findViewById(R.id.checkAll);
        btn_share = (Button) view.findViewById(R.id.btn_share);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_share.setOnClickListener(onButtonClick);
        btn_cancel.setOnClickListener(onButtonClick);
        // Both share panels start hidden; shareView(true) is what shows them.
        panelButton.setVisibility(View.GONE);
        panelCheckAll.setVisibility(View.GONE);
        fill();


        // The title uses the category stored on the poem itself, not the cat_id argument.
        getMainActivity().setToolbarTitle(BAL.getCatTreeTitle(BAL.getPoem(poemId)._CatID));
        return view;
    }
    /**
     * These are filled in onCreateOptionsMenu; shareView uses actionShare, so it must run after
     * the menu exists.
     */
    private MenuItem actionFavorite;
    private MenuItem actionPlay;
    private MenuItem actionShare;

    /**
     * The share button only sends while this is true.
     */
    private boolean  isInShareMode;
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        actionFavorite = menu.findItem(R.id.action_favorite);
        actionPlay = menu.findItem(R.id.action_play);
        // Filled bookmark icon for a favourite poem, outlined one otherwise.
        if (BAL.isFavorite(poemId))
            actionFavorite.setIcon(R.mipmap.ic_bookmark_white_24dp);
        else
            actionFavorite.setIcon(R.mipmap.ic_bookmark_border_white_24dp);
        actionShare = menu.findItem(R.id.action_share);
        actionShare.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                shareView(true);
                // Returning false leaves the click unconsumed, so the normal options-item handling
                // still runs.
                return false;
            }
        });


     // A null result means no podcast for this poem, which hides the play action.
     currentPodcastFile=PodcastManager.getInstance().getPodcastIfExist(poemId);
        if (currentPodcastFile != null)
            actionPlay.setVisible(true);
        else
            actionPlay.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean shareView(boolean showShare){
        // With no adapter yet nothing changes and true is returned; otherwise the return value is
        // the new mode.
        if (adapter == null)
            return true;
        isInShareMode = showShare;
        adapter.shareView(showShare);
        // On entering share mode the check-all listener is not attached yet (it is only attached
        // below), so this check does not call selectAll.
        checkAll.setChecked(true);
        actionShare.setVisible(!showShare);
        // The ad is hidden for as long as share mode lasts.
        getMainActivity().setAdVisible(!showShare);
        if (showShare) {
            panelCheckAll.setVisibility(View.VISIBLE);
            panelButton.setVisibility(View.VISIBLE);
            checkAll.setOnCheckedChangeListener(onCheckAllChange);
        } else {
            panelCheckAll.setVisibility(View.GONE);
            panelButton.setVisibility(View.GONE);

            checkAll.setOnCheckedChangeListener(null);
        }
        return isInShareMode();
    }

    /**
     * Ticking or clearing check-all selects or clears every verse in the adapter.
     */
    CheckBox.OnCheckedChangeListener onCheckAllChange=new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (adapter!=null)
                adapter.selectAll(isChecked);
        }
    };

    private void fill() {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);


        // Verses come from the database by poem id and are converted to list items for the
        // adapter.
        verses = BAL.getPoemVerses(poemId);
     List<VerseItem> items= ModelConverter.toVerseList(verses);
        if (type== Enums.PoemListType.FAL)
        {
            // In FAL mode an extra TAABIR item is appended after the last verse, its text read
            // from the raw file "tabir" plus bookPosition+1; e.g. bookPosition 0 reads "tabir1".
            items.add(new VerseItem(0,0,IOHelper.readRawFile("tabir"+(String.valueOf(bookPosition+1))),"", VerseItem.VerseType.TAABIR,false));
        }
        adapter = new AdapterVerse(getMainActivity(), items);
        if (poetId == 999) {
            adapter.setQuran(true);
        }
        recyclerView.setAdapter(adapter);
        // keep the "check all" box in sync without triggering its own listener
        adapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkAll.setOnCheckedChangeListener(null);
                checkAll.setChecked(adapter.isAllSelected());
                checkAll.setOnCheckedChangeListener(onCheckAllChange);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
    }






    /**
     * Type is stored by ordinal, so its enum order must match what PoemListType.from expects.
     */
    public static PoemFragment getInstance(int poetId, int catId, int poemId,int position,Enums.PoemListType type) {
        PoemFragment fragment = new PoemFragment();
        Bundle args = new Bundle();
        args.putInt("poet_cat_id", poetId);
        args.putInt("poem_id", poemId);
        args.putInt("cat_id", catId);
        args.putInt("position", position);
        args.putInt("type",type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Share builds the subject from the cat_id argument's tree title and the body from the
     * adapter; any exception from shareText is printed and dropped, leaving the fragment in share
     * mode.
     */
    View.OnClickListener onButtonClick =new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_share) {
                // A share click outside share mode does nothing.
                if (isInShareMode()) {
                    SharingManager sharingManager = new SharingManager(getMainActivity());
                    String subject = BAL.getCatTreeTitle(catId);
                    String body = adapter.getShareBody();
                    sharingManager.setWindowTitle(getMainActivity().getString(R.string.text_share_poem));
                    sharingManager.setBody(body);
                    sharingManager.setSubject(subject);
                    try {
                        sharingManager.shareText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (v.getId() == R.id.btn_cancel){
                // Cancel leaves share mode, hiding the panels and showing the ad and share action
                // again.
                shareView(false);
            }
        }
    };
    private PodcastFileModel currentPodcastFile;
    public boolean isInShareMode(){
        return isInShareMode;
    }
}
