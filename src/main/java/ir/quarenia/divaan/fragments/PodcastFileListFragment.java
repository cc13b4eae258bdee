/*
 * Shows the files of one podcast in a vertical list and keeps their play/pause display in step
 * with the main activity's media player. getInstance stores the podcast id in the arguments, and
 * onCreateView reads it back, sets the toolbar title from that podcast's info, builds the list in
 * fill and then registers the fragment as the activity's media player listener. A tap on a row
 * goes to the activity's playPodcast. The player callbacks set the adapter's isPaused flag and
 * redraw the rows.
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
import android.view.View;
import android.view.ViewGroup;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterPodcastFileList;
import ir.quarenia.divaan.listener.MediaPlayerListener;
import ir.quarenia.divaan.listener.PodcastFileListener;
import ir.quarenia.divaan.manager.PodcastManager;
import ir.quarenia.divaan.models.PodcastFileModel;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PodcastFileListFragment extends BaseFragment implements MediaPlayerListener {
    int podcastId;
    RecyclerView recyclerView;
    AdapterPodcastFileList adapter;
    View view;
    List<PodcastFileModel> data = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment should be made through getInstance; a
        // missing key reads as 0.
        podcastId = getArguments().getInt("podcast_id");
        view = inflater.inflate(R.layout.recycle_layout, null);
        // Concatenating with the empty string turns a null name into the text "null" instead of
        // passing null to the toolbar.
        getMainActivity().setToolbarTitle(""+PodcastManager.getInstance().getPodcastInfo(podcastId).getPodcatName());
        fill();
        // Registration comes after fill, so the adapter the callbacks use already exists when the
        // first one arrives.
        getMainActivity().setMediaPlayerListener(this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items left by an earlier menu from stacking up with the inflated
        // ones.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }




    private void fill() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setVerticalScrollBarEnabled(false);
        // The manager's list replaces the initial empty one, and the adapter below is given this
        // same list.
        data = PodcastManager.getInstance().getPodcastFiles(podcastId);
        adapter = new AdapterPodcastFileList(getMainActivity(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        adapter.setPodcastFileListener(new PodcastFileListener() {
            @Override
            public void OnPodcastFilePlayClick(PodcastFileModel item) {
                getMainActivity().playPodcast(item);


            }
        });
        recyclerView.setAdapter(adapter);
    }



    /**
     * Only the podcast id is passed; everything else is looked up from PodcastManager when the
     * view is created.
     */
    public static PodcastFileListFragment getInstance(int podcastId) {
        PodcastFileListFragment fragment = new PodcastFileListFragment();
        Bundle args = new Bundle();
        args.putInt("podcast_id", podcastId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPlay() {
        if (adapter!=null)
            adapter.isPaused = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPaused() {
        if (adapter!=null)
            adapter.isPaused = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {
        if (adapter!=null)
            adapter.isPaused = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClose() {
        if (adapter!=null)
            adapter.isPaused = true;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLike(boolean isLiked) {
        adapter.notifyDataSetChanged();
    }
}
