/*
 * Exercises the podcast screens: opening a podcast from the library's podcast tab, playing its
 * files in the player bar, asking to install a poet who is missing, and the six-hour life of the
 * saved podcast list. resetStatics clears the static state of PodcastManager and
 * AdapterPodcastFileList before each test and registers media info for the podcast file URLs so
 * the shadow media player can prepare them. Robolectric does not lay out these windows by itself,
 * so helpers call frame before views are read or clicked, and waitUntil conditions begin with
 * frame so each poll lays the window out again. Played time is read back from the player bar's
 * text by played, and time is moved forward with idle(seconds).
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.adapters.AdapterPodcastFileList;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.manager.PodcastManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

public class PodcastTest extends DivaanTestBase {

    /** PodcastManager and the file list adapter keep state in statics across tests. */
    @Before
    public void resetStatics() {
        // The played podcast is cleared on the current instance before that instance is dropped,
        // and the static list is emptied, so each test starts with no podcast state.
        PodcastManager.getInstance().setCurrentPlayedPodcast(null);
        PodcastManager.deleteInstance();
        PodcastManager.podcasts.clear();
        AdapterPodcastFileList.isPaused = true;
        // Every file is 30 s long with a 500 ms preparation delay; the shadow player fails on a
        // data source that has no registered info, so these URLs must match the ones the podcast
        // list serves.
        for (int id : new int[]{101, 102, 103, 201, 202})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://files.example/podcasts/" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(30000, 500));
    }

    /** Starts the signed-in app, opens the library's podcast tab and then the podcast of that name. */
    static MainActivity openPodcast(String name) {
        MainActivity main = startMain();
        View decor = main.getWindow().getDecorView();
        main.findViewById(R.id.navigation_library).performClick();
        // The library must exist, have a view and have its pager settled on page 2 before tab 0 is
        // selected.
        waitUntil(() -> {
            Fragment library = main.getSupportFragmentManager().findFragmentByTag("library");
            return library != null && library.getView() != null
                    && ((ViewPager) ReadingTest.view(main, "library", R.id.viewpager)).getCurrentItem() == 2;
        });
        ((TabLayout) ReadingTest.view(main, "library", R.id.tabs)).getTabAt(0).select();
        // the list shows once it is fresh: read from the file within 6 hours, else from the server
        waitUntil(() -> frame(decor) && shownTexts(decor).contains(name)
                && System.currentTimeMillis() - SharedHelper.getLastPodcastUpdateTime() < 6 * 3600 * 1000L);
        // click returns false when no view holds the text, so a missing podcast fails here.
        assertTrue(click(decor, name));
        waitUntil(() -> frame(decor) && main.getSupportFragmentManager().findFragmentByTag("podcasts") != null);
        return main;
    }

    /**
     * Lays the window out as a frame would: Robolectric adds windows as hidden (unless
     * robolectric.areWindowsMarkedVisible is set), and their later layout requests are not carried out.
     */
    static boolean frame(View decor) {
        // Measures at the window's current size with EXACTLY, then lays it out, which carries out
        // pending layout requests.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        // Always returns true so it can lead a && chain inside a waitUntil condition.
        return true;
    }

    /** Clicks the nearest clickable view holding the text. */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Climbs to the first clickable ancestor, so a label inside a row taps the row.
            while (!view.isClickable())
                view = (View) view.getParent();
            return view.performClick();
        }
        // Depth-first over the children, stopping at the first match.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    static View fileRow(MainActivity main, int index) {
        View list = main.getSupportFragmentManager().findFragmentByTag("podcasts").getView();
        // getChildAt counts laid-out rows, not adapter positions, so index means the n-th row on
        // screen.
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(index);
    }

    static String rowText(MainActivity main, int index, int id) {
        return ((TextView) fileRow(main, index).findViewById(id)).getText().toString();
    }

    /** Seconds shown as played on the player bar. */
    static int played(MainActivity main) {
        String t = ((TextView) main.findViewById(R.id.tv_playedtime)).getText().toString();
        // Reads an "mm:ss" text from its digits at offsets 0, 1, 3 and 4; Character.digit also
        // reads non-Latin decimal digits, so "01:05" gives 0×600 + 1×60 + 0×10 + 5 = 65.
        return Character.digit(t.charAt(0), 10) * 600 + Character.digit(t.charAt(1), 10) * 60
                + Character.digit(t.charAt(3), 10) * 10 + Character.digit(t.charAt(4), 10);
    }

    static void idle(int seconds) {
        // Moves the main looper's clock forward, running the player's timers and posted updates
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void podcastFilesPlayInThePlayerBar() throws Exception {
        signIn("09121600001");
        MainActivity main = openPodcast("غزلیات حافظ");
        assertTrue(click(main.getWindow().getDecorView(), "غزل شماره ۱"));
        // The expected seconds below follow from the 30 s files with their 500 ms preparation
        // delay registered in resetStatics.
        idle(2);
        assertEquals("غزل شماره ۱", ((TextView) main.findViewById(R.id.tv_podcastname)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_player).getVisibility());
        assertEquals(1, played(main));
        main.findViewById(R.id.b_forward).performClick();
        idle(1);
        assertEquals(12, played(main));
        main.findViewById(R.id.b_backward).performClick();
        idle(1);
        assertEquals(3, played(main));
        main.findViewById(R.id.b_play_pause).performClick();
        // While paused, three seconds of idle leave the played time unchanged.
        idle(3);
        assertEquals(3, played(main));
        main.findViewById(R.id.b_play_pause).performClick();
        idle(2);
        assertEquals(5, played(main));
        SeekBar seek = main.findViewById(R.id.sk_playerseek);
        // 50 is half of the bar; the ACTION_UP touch then ends the drag so the seek is applied,
        // giving 15 s of the 30 s file.
        seek.setProgress(50);
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1);
        assertEquals(15, played(main));
        // the file ends after 30 s and the next file of the podcast plays
        idle(16);
        assertEquals("غزل شماره ۲", ((TextView) main.findViewById(R.id.tv_podcastname)).getText().toString());
        main.findViewById(R.id.b_text).performClick();
        idle(1);
        TabLayout tabs = ReadingTest.view(main, "bookpager", R.id.tabs);
        // The text opened is the poem of the file now playing, shown as the selected tab of the
        // poem pager.
        assertEquals("غزل شمارهٔ ۲", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // closing the app with the podcast paused releases the player
        main.findViewById(R.id.b_play_pause).performClick();
        // The player is held in a private field of MainActivity, so reflection is used to reach
        // it.
        Field field = MainActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(main);
        controller.pause().stop().destroy();
        // END is the shadow player's state after release, so pausing, stopping and destroying the
        // activity released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void poemOfAPoetNotInstalledAsksToInstallItFirst() {
        signIn("09121600002");
        MainActivity main = openPodcast("رباعیات خیام");
        assertTrue(click(main.getWindow().getDecorView(), "رباعی شماره ۱"));
        idle(2);
        // The poet of this podcast is not installed for this account, so the text button shows a
        // dialog instead of the poem.
        main.findViewById(R.id.b_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ابتدا از قسمت فروشگاه خیام را نصب نمایید",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        // The dialog's positive button leads to the poet shop.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("poetshop") != null);
    }

    /** The list is kept in a file for 6 hours; views and likes reach the server and show after that. */
    @Test
    public void listIsReadFromItsFileForSixHoursThenFromTheServer() {
        signIn("09121600003");
        MainActivity main = openPodcast("غزلیات حافظ");
        // Counts are shown in Arabic-Indic digits; the file has not been viewed yet.
        assertEquals("٠", rowText(main, 0, R.id.tv_viewcount));
        // Playing the file counts a view, and tapping l_like adds a like, which the row shows at
        // once.
        fileRow(main, 0).performClick();
        frame(main.getWindow().getDecorView());
        fileRow(main, 0).findViewById(R.id.l_like).performClick();
        frame(main.getWindow().getDecorView());
        assertEquals("١", rowText(main, 0, R.id.tv_likecount));

        // a new start within 6 hours reads the file, which has the like but not the server's view count
        PodcastManager.deleteInstance();
        PodcastManager.podcasts.clear();
        main = openPodcast("غزلیات حافظ");
        // The list came from the file, so the view count counted on the server is not there yet.
        assertEquals("٠", rowText(main, 0, R.id.tv_viewcount));
        assertEquals("١", rowText(main, 0, R.id.tv_likecount));

        // a new start after 6 hours asks the server again
        SharedHelper.storeLastPodcastUpdateTime(System.currentTimeMillis() - 7 * 3600 * 1000L);
        PodcastManager.deleteInstance();
        PodcastManager.podcasts.clear();
        main = openPodcast("غزلیات حافظ");
        // Now read from the server, the row has both the view and the like.
        assertEquals("١", rowText(main, 0, R.id.tv_viewcount));
        assertEquals("١", rowText(main, 0, R.id.tv_likecount));
    }
}
