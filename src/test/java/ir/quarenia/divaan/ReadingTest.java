/*
 * Covers reading installed poetry: the library tabs, going from a poet through books and chapters
 * to verses, the poem pager's tabs and jumps, favourites, sharing verses and playing a poem's
 * podcast. It also holds the static helpers other tests import: library opens the library, and
 * top, list, click and shown work on the list of whichever screen is in front, looking inside the
 * library or poem pager for the visible page. forgetPlayedPodcast runs after each test because
 * PodcastManager keeps the played podcast in a static.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.fragments.BookPagerFragment;
import ir.quarenia.divaan.fragments.LibraryFragment;
import ir.quarenia.divaan.manager.PodcastManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class ReadingTest extends DivaanTestBase {
    /**
     * Set by library(...) at the start of each test, and read by the helpers called with it.
     */
    private MainActivity main;

    /** The played podcast is a static of PodcastManager: a later test must not find this one's. */
    @After
    public void forgetPlayedPodcast() {
        PodcastManager.getInstance().setCurrentPlayedPodcast(null);
    }

    @Test
    public void libraryShowsInstalledPoetsByTabWithFalFirst() {
        main = library("989120000601");
        assertEquals(Arrays.asList("فال حافظ", "حافظ"), shown(main));
        tab(main, 1);
        // Tab 1 has no items for this account.
        assertEquals(0, list(main).getAdapter().getItemCount());
        tab(main, 0);
        // Tab 0 fills its list asynchronously, so the test waits for both rows instead of
        // asserting at once.
        waitUntil(() -> list(main).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("غزلیات حافظ", "رباعیات خیام"), shown(main));
    }

    @Test
    public void readsFromPoetThroughBooksAndChaptersToVerses() {
        main = library("989120000801");
        click(main, 1);
        assertEquals(Arrays.asList("غزلیات", "رباعیات", "مثنویات"), shown(main));
        click(main, 3);
        assertEquals(Arrays.asList("ساقی‌نامه", "مغنی‌نامه"), shown(main));
        click(main, 0);
        assertEquals(Arrays.asList("ساقی‌نامه", "بیا ساقی آن می که حال آورد", "حافظ"), shown(main));
        click(main, 0);
        assertEquals("بیا ساقی آن می که حال آورد", shown(main).get(0));
        // This poem has no podcast, so the play action is hidden, unlike poem 2001 in the last
        // test.
        assertFalse(main.toolbar.getMenu().findItem(R.id.action_play).isVisible());
        main.toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        assertTrue(BAL.isFavorite(2601));
        // Drawer entry 2 is the favourites screen, where the poem just marked must appear.
        BrowseTest.drawer(main, 2);
        assertTrue(shownTexts(BrowseTest.top(main, "favorites")).contains("ساقی‌نامه"));
    }

    @Test
    public void poemListJumpsToNumberTabsTurnPagesAndLastReadIsKept() {
        main = library("989120000802");
        click(main, 1);
        click(main, 1);
        SearchView jump = (SearchView) main.toolbar.getMenu().findItem(R.id.action_poem_jump).getActionView();
        // Passing true submits the query, which jumps the poem list to poem 100.
        jump.setQuery("100", true);
        idle();
        // Position 99 is the 100th poem, because positions are zero-based.
        click(main, 99);
        assertEquals("غزل ۱۰۰، بیت ۱ (متن نمونه)", shown(main).get(0));
        TabLayout pagerTabs = view(main, "bookpager", R.id.tabs);
        List<String> tabs = shownTexts(pagerTabs);
        // The pager's tabs run next, current, previous, so tab 0 moves on to the following poem.
        assertEquals(Arrays.asList("غزل شمارهٔ ۱۰۱", "غزل شمارهٔ ۱۰۰", "غزل شمارهٔ ۹۹"), tabs);
        pagerTabs.getTabAt(0).select();
        idle();
        assertEquals("غزل ۱۰۱، بیت ۱ (متن نمونه)", shown(main).get(0));
        main.onBackPressed();
        main.onBackPressed();
        idle();
        click(main, 1);
        // Reopening the book shows a last-read entry naming poem 101, the one left open.
        assertTrue(shownTexts(top(main).getView()).containsAll(Arrays.asList("آخرین شعر خوانده‌شده", "غزل شمارهٔ ۱۰۱")));

        // the first tab of the pager's first pages leads to page 0, the list's last poem
        jump = (SearchView) main.toolbar.getMenu().findItem(R.id.action_poem_jump).getActionView();
        // Jumps to poem 494 at position 493; tab 0 there leads to pager page 0, which holds the
        // list's last poem, 495.
        jump.setQuery("494", true);
        idle();
        click(main, 493);
        pagerTabs = view(main, "bookpager", R.id.tabs);
        pagerTabs.getTabAt(0).select();
        idle();
        assertEquals("غزل ۴۹۵، بیت ۱ (متن نمونه)", shown(main).get(0));
    }

    @Test
    public void poemFavouriteShareAndPodcast() {
        // Every media source reports a length of 1000 ms and no preparation delay, so any podcast
        // URL can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = library("989120000901");
        tab(main, 0);
        // Tab 0's list is loaded before the test moves to tab 2.
        waitUntil(() -> list(main).getAdapter().getItemCount() > 0);
        tab(main, 2);
        click(main, 1);
        click(main, 1);
        click(main, 0);
        Menu menu = main.toolbar.getMenu();
        menu.performIdentifierAction(R.id.action_favorite, 0);
        assertEquals("به نشان‌شده‌ها افزوده شد", ShadowToast.getTextOfLatestToast());
        assertTrue(BAL.isFavorite(2001));
        menu.performIdentifierAction(R.id.action_favorite, 0);
        assertEquals("از نشان‌شده‌ها حذف شد", ShadowToast.getTextOfLatestToast());
        assertFalse(BAL.isFavorite(2001));

        menu.performIdentifierAction(R.id.action_share, 0);
        idle();
        ((CheckBox) list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).performClick();
        main.findViewById(R.id.btn_share).performClick();
        // The started activity is a chooser that wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("به بوی نافه‌ای کاخر صبا زان طره بگشاید\n"));
        assertFalse(text.contains("الا یا ایها الساقی"));

        assertTrue(menu.findItem(R.id.action_play).isVisible());
        menu.performIdentifierAction(R.id.action_play, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The player bar shows the total time, the played time and the file's name.
        assertEquals(Arrays.asList("00:00", "۰۰:۰۱", "غزل شماره ۱"), shownTexts(main.findViewById(R.id.v_player)));
        assertEquals(2001, PodcastManager.getInstance().getCurrentPodcastPoemId());
    }

    /** Signs in, starts the app and opens the library from the bottom navigation. */
    static MainActivity library(String mobile) {
        MainActivity main = startSignedIn(mobile);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_library);
        idle();
        return main;
    }

    static void tab(MainActivity main, int index) {
        ((TabLayout) view(main, "library", R.id.tabs)).getTabAt(index).select();
        idle();
    }

    /** Taps the row or tile at the adapter position in the shown list. */
    static void click(MainActivity main, int position) {
        BrowseTest.click(list(main), position);
    }

    /** The top fragment, or the page shown inside a library or poem pager. */
    static Fragment top(MainActivity main) {
        Fragment top = null;
        // The last fragment the manager lists is taken as the one in front.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            top = f;
        // Inside a library or poem pager, the page whose user-visible hint is set is returned
        // instead of the pager.
        if (top instanceof LibraryFragment || top instanceof BookPagerFragment)
            for (Fragment f : top.getChildFragmentManager().getFragments())
                if (f.getUserVisibleHint())
                    return f;
        return top;
    }

    /** A view of the screen shown by the fragment with the tag. */
    static <T extends View> T view(MainActivity main, String tag, int id) {
        // Looks the view up in the fragment with that tag, so it works whether or not that
        // fragment is in front.
        return BrowseTest.top(main, tag).findViewById(id);
    }

    static RecyclerView list(MainActivity main) {
        return find(top(main).getView());
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView)
            return (RecyclerView) view;
        // The loop condition checks for a ViewGroup on each pass, so a plain view ends the search
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** The texts of the shown list's rows. */
    static List<String> shown(MainActivity main) {
        return shownTexts(list(main));
    }
}
