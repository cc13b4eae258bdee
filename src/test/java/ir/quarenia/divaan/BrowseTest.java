/*
 * Robolectric tests that walk the main screen after sign-in. They open library tiles, read a fal
 * poem and its interpretation, add a favourite, open a random poem, change the font settings, and
 * use the about page's call and mail buttons and a poet's biography. The static helpers look
 * fragments up by tag and click list rows by adapter position. They run the main looper after each
 * click, so fragment transactions and layouts finish before the next lookup.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.GanjoorPoem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BrowseTest extends DivaanTestBase {
    @Test
    public void falThenFavouriteListThenRandomPoem() {
        MainActivity main = startSignedIn("09120000401");
        // The first tile of the visible library tab opens the poem pager; the poem it shows must
        // come from category 24.
        openLibraryTile(main, 0);
        GanjoorPoem fal = shownPoem(main);
        assertEquals(24, fal._CatID);
        RecyclerView verses = poemView(main, fal._ID).findViewById(R.id.recyclerview);
        // Scrolls to the last verse row so that it gets laid out. Its text must start with the
        // interpretation heading and the title without its prefix, which is the poem's number.
        verses.scrollToPosition(verses.getAdapter().getItemCount() - 1);
        idle();
        List<String> texts = shownTexts(verses);
        assertTrue(texts.get(texts.size() - 1).startsWith("تعبیر فال " + fal._Title.replace("غزل شمارهٔ ", "") + " "));

        // Runs the toolbar action as a tap would; idle lets the favourite be stored and the toast
        // be shown.
        main.toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        idle();
        assertEquals(main.getString(R.string.text_added_to_favorite), ShadowToast.getTextOfLatestToast());
        // Drawer row 2 opens the fragment tagged favorites, which must now list the poem's title.
        drawer(main, 2);
        assertTrue(shownTexts(top(main, "favorites")).contains(fal._Title));

        drawer(main, 3);
        GanjoorPoem random = shownPoem(main);
        // The random poem's page must show its first verse as BAL reads it from the database.
        assertTrue(shownTexts(poemView(main, random._ID)).contains(BAL.getPoemVerses(random._ID).get(0)._Text));
    }

    @Test
    public void settingsAboutAndPoetInfo() {
        MainActivity main = startSignedIn("09120000402");
        drawer(main, 5);
        View settings = top(main, "setting");
        TextView preview = settings.findViewById(R.id.text_sample_verse);
        // The device option gives the platform's default typeface, and the Nastaliq option gives
        // the font manager's current typeface.
        settings.findViewById(R.id.radio_device).performClick();
        assertEquals(Typeface.DEFAULT, preview.getTypeface());
        settings.findViewById(R.id.radio_nastaliq).performClick();
        assertEquals(Hi.fontManager.getCurrentFont(), preview.getTypeface());
        // Thirteen presses each way must end at 14 sp and then at 26 sp. The check is made in
        // pixels by scaling with scaledDensity.
        for (int i = 0; i < 13; i++)
            settings.findViewById(R.id.btn_dec).performClick();
        assertEquals(14 * main.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01);
        for (int i = 0; i < 13; i++)
            settings.findViewById(R.id.btn_inc).performClick();
        assertEquals(26 * main.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01);
        // Both choices are saved: the font name and the size in sp are read back from
        // SharedHelper.
        assertEquals("irannastaliq", SharedHelper.getStringValue("fontname"));
        assertEquals(26, SharedHelper.getIntValue("fontsize"));
        // Leaving and reopening settings must show the saved font choice in its radio button.
        main.onBackPressed();
        drawer(main, 5);
        assertTrue(((RadioButton) top(main, "setting").findViewById(R.id.radio_nastaliq)).isChecked());
        main.onBackPressed();

        drawer(main, 6);
        // The call button starts a dial intent with a tel URI rather than placing a call.
        top(main, "about").findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getScheme());
        top(main, "about").findViewById(R.id.btn_mailsend).performClick();
        // The mail button starts an intent that wraps a SENDTO intent in EXTRA_INTENT, addressed
        // to the app's mail string.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(main.getString(R.string.text_mail_address), mail.getData().getSchemeSpecificPart());
        main.onBackPressed();

        // Tile 1 leads to poet 2; the poet-info action shows that poet's biography in the fragment
        // tagged about.
        openLibraryTile(main, 1);
        main.toolbar.getMenu().performIdentifierAction(R.id.action_poet_info, 0);
        idle();
        assertEquals(BAL.getPoet(2)._Bio, ((TextView) top(main, "about").findViewById(R.id.txt_biography)).getText().toString());
    }

    static void openLibraryTile(MainActivity main, int position) {
        main.findViewById(R.id.navigation_library).performClick();
        idle();
        // The library holds its tabs as child fragments; only the tab whose user-visible hint is
        // set gets the click.
        for (Fragment tab : main.getSupportFragmentManager().findFragmentByTag("library").getChildFragmentManager().getFragments())
            if (tab.getUserVisibleHint())
                click(tab.getView().findViewById(R.id.recyclerview), position);
    }

    static View top(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The poem on the pager's current page (the pager runs over the poem list in reverse). */
    static GanjoorPoem shownPoem(MainActivity main) {
        List<GanjoorPoem> list = main.getPoemList();
        // For example, with 10 poems and pager item 0, the poem shown is list index 9.
        return list.get(list.size() - 1 - ((ViewPager) ReadingTest.view(main, "bookpager", R.id.viewpager)).getCurrentItem());
    }

    static View poemView(MainActivity main, int poemId) {
        // Pager pages are child fragments of bookpager, and each holds its poem id in the poem_id
        // argument. Only pages the pager has already created are searched.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("bookpager").getChildFragmentManager().getFragments())
            if (page.getArguments().getInt("poem_id") == poemId)
                return page.getView();
        throw new AssertionError("no page for poem " + poemId);
    }

    static void drawer(MainActivity main, int position) {
        idle();
        // Positions are adapter rows of the drawer list: the tests use 2 for favourites, 3 for a
        // random poem, 5 for settings and 6 for about.
        click(main.list_menu, position);
    }

    static void click(RecyclerView list, int position) {
        // Scrolling and then idling gives the row a view holder, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
