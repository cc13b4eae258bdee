/*
 * Pages through the activity's current poem list one poem per page, in reverse: pager index 0
 * holds the list's last poem, and ReverseBufferManager converts between the two orders.
 * onCreateView sizes the pager from that list and registers for media-player events; the first
 * onCreateOptionsMenu jumps to the starting page. After that, afterChangePage runs on each page
 * change to rebuild the tab strip, save the reading position in list order, refresh the favourite
 * icon and look up the poem's podcast. The adapter keeps a poem-id to fragment map so the visible
 * PoemFragment can be reached for share mode.
 */
package ir.quarenia.divaan.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.ReadingHelper;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.listener.MediaPlayerListener;
import ir.quarenia.divaan.manager.PodcastManager;
import ir.quarenia.divaan.models.GanjoorPoem;
import ir.quarenia.divaan.models.PodcastFileModel;

import java.util.HashMap;
import java.util.List;

/**
 * Also receives play, pause, complete and close events from the activity's media player and
 * switches the play icon to match.
 */
public class BookPagerFragment extends BaseFragment implements MediaPlayerListener {

    /**
     * int_items is static and shared by every instance. It is reset on each onCreateView.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public static int int_items = 1;
    BookPagerAdapter adapter;
    MenuItem actionFavorite, actionShare, actionPlay;
    /**
     * Reversed view of the activity's poem list; every pager index is turned into a poem through
     * it.
     */
    ReverseBufferManager reverseItems;
    Enums.PoemListType type;
    /**
     * Id of the poem on the current page; it is also the key for finding that page's PoemFragment.
     */
    int currentPoemId = 0;
    boolean isFavorite = false;
    /**
     * Holds the list-order position from the arguments until the first page change;
     * afterChangePage then overwrites it with a pager index.
     */
    int currentPosition = 0;
    private PodcastFileModel currentPodcastFile = null;

    private boolean isFirstRun = true;

    ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // getCurrentPoemFragment is null when the current poem's fragment is not in the
            // adapter map, so both calls are guarded.
            if (i == ViewPager.SCROLL_STATE_DRAGGING && getCurrentPoemFragment() != null && getCurrentPoemFragment().isInShareMode()) {//ریست کردن حالت اشتراک گزاری
                getCurrentPoemFragment().shareView(false);

            }
        }

        @Override
        public void onPageSelected(int position) {
            afterChangePage(position);
        }
    };

    TabLayout.OnTabSelectedListener onTabChanged = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // The tag is the pager index set in makeTabs, so a tab jumps straight to its page, and
            // the page change that follows rebuilds the tabs.
            viewPager.setCurrentItem((int) tab.getTag(), true);

            getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Reselects the current page's tab after the jump: the middle one (index 1),
                    // or the first on page 0.
                    int current = Math.min(viewPager.getCurrentItem(), 1);
                    tabLayout.getTabAt(current).select();
                    tabLayout.setScrollPosition(current, 0, true);
                }
            });


        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle b = getArguments();
        // getPoemList must already hold this screen's poems; its size fixes the page count.
        reverseItems = new ReverseBufferManager(getMainActivity().getPoemList());

        setHasOptionsMenu(true);
        if (b.containsKey("position")) {
            currentPosition = b.getInt("position");
        }

        if (b.containsKey("type"))
            type = Enums.PoemListType.from(b.getInt("type"));



        setHasOptionsMenu(true);
        // Set before the adapter is attached, because getCount reads int_items.
        int_items = reverseItems.size();
        View v = inflater.inflate(R.layout.bookpager_tab_layout, null);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);

        adapter = new BookPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChange);

        // Before any page change, the saved position is the list-order value from the arguments,
        // keyed by the activity's category id.
        ReadingHelper.setLastReadingPosition(getMainActivity().getCatId(), currentPosition);
        // Registered here; onDestroy removes it only if no other listener has replaced it since.
        getMainActivity().setMediaPlayerListener(this);


        return v;
    }


    /**
     * Called with a pager index. With 10 poems, page 7 shows list item 2 and saves reading
     * position 2. actionFavorite must already exist, and it does, because the first page change is
     * triggered from onCreateOptionsMenu after the menu items are found.
     */
    public void afterChangePage(int i) {
        currentPosition = i;
        makeTabs(currentPosition);
        currentPoemId = reverseItems.get(currentPosition)._ID;


        ReadingHelper.setLastReadingPosition(getMainActivity().getCatId(), int_items - i - 1);

        isFavorite = BAL.isFavorite(currentPoemId);
        if (isFavorite)
            actionFavorite.setIcon(R.mipmap.ic_bookmark_white_24dp);
        else
            actionFavorite.setIcon(R.mipmap.ic_bookmark_border_white_24dp);

        // currentPodcastFile is replaced on every page change with whatever PodcastManager returns
        // for the new poem.
        currentPodcastFile = PodcastManager.getInstance().getPodcastIfExist(currentPoemId);

    }

    @Override
    public void onDestroy() {
        // Clears the activity's back-press listener as this pager goes away.
        getMainActivity().setOnBackPressListener(null);
        if (getMainActivity().getMediaPlayerListener() == this)
            getMainActivity().setMediaPlayerListener(null);
        super.onDestroy();
    }

    PoemFragment getCurrentPoemFragment() {
        // Looks the fragment up by poem id, not by pager index; the result is null if the adapter
        // has not created that fragment yet or has already destroyed it.
        return adapter.getFragment(currentPoemId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_poem, menu);
        // These references are kept for afterChangePage and the media callbacks, which change
        // their icons.
        actionFavorite = menu.findItem(R.id.action_favorite);
        actionPlay = menu.findItem(R.id.action_play);
        actionShare = menu.findItem(R.id.action_share);


        actionFavorite.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Toggles the stored favourite, the flag and the icon together so all three agree;
                // returning false lets normal menu handling continue.
                if (isFavorite) {
                    BAL.removeFavorite(currentPoemId);
                    isFavorite = false;
                    item.setIcon(R.mipmap.ic_bookmark_border_white_24dp);
                    Toast.makeText(getMainActivity(), R.string.text_remove_from_favorite, Toast.LENGTH_SHORT).show();
                } else {
                    BAL.addFavorite(currentPoemId);
                    isFavorite = true;
                    item.setIcon(R.mipmap.ic_bookmark_white_24dp);
                    Toast.makeText(getMainActivity(), R.string.text_added_to_favorite, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });


        actionPlay.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Plays the podcast that afterChangePage looked up for the current poem.
                getMainActivity().playPodcast(currentPodcastFile);
                return false;
            }
        });

        // On the first menu creation, this opens the starting page. The argument is in list order
        // and is converted to a pager index: with 10 items, position 2 opens page 7. When the
        // target is page 0, the pager's starting page, it first jumps to the last page. Moving
        // back to 0 then raises onPageSelected, so afterChangePage runs. A single page is both, so
        // no page changes and afterChangePage is called here.
        if (isFirstRun) {
            if (currentPosition == int_items - 1)
                viewPager.setCurrentItem(currentPosition, false);
            viewPager.setCurrentItem(int_items - currentPosition - 1, false);
            if (int_items == 1)
                afterChangePage(0);
            isFirstRun = false;

        }


        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Rebuilds a strip of at most three tabs around a pager index: index 5 of 10 gives tabs 4 to
     * 6, index 0 gives 0 to 2, and index 9 gives 8 and 9. With two poems, index 0 gives tabs 0 and
     * 1 once end is clamped.
     */
    public void makeTabs(int currentPosition) {

        // The listener is detached while tabs are added with select set, so rebuilding the strip
        // doesn't move the pager; it is attached again at the end.
        tabLayout.setOnTabSelectedListener(null);
        int start = currentPosition - 1;
        int end = currentPosition + 1;


        if (start < 0) {
            start = 0;
            end = end + 1;
        }

        if (end >= int_items)
            end = int_items - 1;

        tabLayout.removeAllTabs();
        for (int j = start; j <= end; j++) {
            boolean select = j == currentPosition;
            tabLayout.addTab(tabLayout.newTab().setText(reverseItems.get(j)._Title).setTag(j), select);
        }

        tabLayout.invalidate();
        tabLayout.setOnTabSelectedListener(onTabChanged);


    }

    /**
     * position is in list order; the type is stored as its ordinal and turned back into a value by
     * PoemListType.from.
     */
    public static Fragment getInstanse(int position, Enums.PoemListType type) {
        BookPagerFragment f = new BookPagerFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putInt("type", type.ordinal());
        f.setArguments(b);
        return f;
    }

    /**
     * actionPlay is set in onCreateOptionsMenu, so these media callbacks expect the menu to exist.
     */
    @Override
    public void onPlay() {
        actionPlay.setIcon(R.drawable.ic_pause_black_24dp);
    }

    @Override
    public void onPaused() {
        actionPlay.setIcon(R.drawable.ic_play_arrow_black_24dp);
    }

    @Override
    public void onComplete() {
        actionPlay.setIcon(R.drawable.ic_play_arrow_black_24dp);

    }

    @Override
    public void onLike(boolean agree) {

    }

    @Override
    public void onClose() {
        actionPlay.setIcon(R.drawable.ic_play_arrow_black_24dp);

    }


    /**
     * Reads the list back to front: with 10 items, get(0) is items[9] and get(2) is items[7]. It
     * wraps the given list without copying it, so size follows that list.
     */
    class ReverseBufferManager {
        List<GanjoorPoem> items;

        public int size() {
            return items.size();
        }

        public ReverseBufferManager(List<GanjoorPoem> items) {

            this.items = items;
        }

        public GanjoorPoem get(int index) {
            return items.get(items.size() - index - 1);
        }
    }

    /**
     * Creates one PoemFragment per pager index and keeps it by poem id until destroyItem drops it;
     * getCurrentPoemFragment finds the visible poem through this map.
     */
    class BookPagerAdapter extends FragmentPagerAdapter {
        HashMap<Integer, PoemFragment> map = new HashMap<>();

        public BookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {


            // Each poem fragment gets its list-order position, int_items - i - 1, the same
            // conversion used when saving the reading position.
            PoemFragment f = PoemFragment.getInstance(getMainActivity().getPoetId(), reverseItems.get(i)._CatID, reverseItems.get(i)._ID, int_items - i - 1, type);
            map.put(reverseItems.get(i)._ID, f);
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            map.remove(reverseItems.get(position)._ID);
        }

        public PoemFragment getFragment(int i) {
            return map.get(i);
        }

        @Override
        public int getCount() {
            // The page count is the static int_items set in onCreateView.
            return int_items;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return reverseItems.get(position)._Title;
        }
    }
}
