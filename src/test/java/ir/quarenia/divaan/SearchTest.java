/*
 * Tests poem search, both through the search screen and directly through BAL.searchPoem. The first
 * test drives the screen: a two-letter query is refused with a toast, a query with no hits shows
 * the empty text, and a poet filter is chosen in FilterActivity. Robolectric only records the
 * request to start FilterActivity, so the test builds that activity from the recorded intent and
 * hands its result back to MainActivity itself. The second test imports khiam.gdb and compares the
 * poet ids that searchPoem returns for an empty filter and for given ones.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.quarenia.divaan.activities.FilterActivity;
import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.GanjoorPoem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SearchTest extends DivaanTestBase {
    @Test
    public void searchNeedsThreeLettersShowsEmptyTextAndFiltersByPoet() {
        MainActivity main = startSignedIn("09120000411");
        // Drawer entry 4 opens the search screen.
        BrowseTest.drawer(main, 4);
        View search = BrowseTest.top(main, "search");
        View results = search.findViewById(R.id.layout_search);
        // A two-letter query is rejected, and the results stay hidden.
        search(search, "کج");
        assertEquals(main.getString(R.string.txt_atlast_two_character), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        search(search, "ناموجود");
        assertEquals(View.VISIBLE, search.findViewById(R.id.txt_empty).getVisibility());
        search(search, "کجا");
        assertEquals(View.VISIBLE, results.getVisibility());

        search.findViewById(R.id.btn_filter).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Builds FilterActivity from the intent MainActivity asked to start for a result.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        // Row 1 of the filter list is the checkbox for this poet.
        View hafez = filter.<RecyclerView>findViewById(R.id.recyclerview).getChildAt(1);
        assertEquals("حافظ", ((TextView) hafez.findViewById(R.id.checkbox)).getText().toString());
        hafez.findViewById(R.id.checkbox).performClick();
        filter.findViewById(R.id.button).performClick();
        // Returns the filter's result code and intent to MainActivity as if the filter activity
        // had finished.
        shadowOf(main).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.txt_search_on) + "حافظ", ((TextView) search.findViewById(R.id.btn_filter)).getText().toString());

        BrowseTest.click(search.findViewById(R.id.recyclerview), 0);
        // The first result opens poem 2001.
        assertEquals(2001, BrowseTest.shownPoem(main)._ID);
    }

    @Test
    public void emptyPoetFilterSearchesAllPoetsAndAFilterLimitsResults() {
        launch(null);
        // Importing this file adds the poems of a second poet, so two poets have matches.
        Hi.dbBrowser.ImportGdb("target/stub-data/khiam.gdb");
        // An empty filter means no limit, so poets 2 and 3 both match; a filter of one poet gives
        // only that poet.
        assertEquals(new TreeSet<>(Arrays.asList(2, 3)), poetsFound(Collections.emptyList()));
        assertEquals(new TreeSet<>(Arrays.asList(3)), poetsFound(Arrays.asList(3)));
        assertEquals(new TreeSet<>(Arrays.asList(2, 3)), poetsFound(Arrays.asList(2, 3)));
    }

    private static Set<Integer> poetsFound(List<Integer> filter) {
        // A TreeSet drops repeated poet ids and keeps them in order, so sets can be compared
        // directly.
        Set<Integer> poets = new TreeSet<>();
        for (GanjoorPoem poem : BAL.searchPoem("این", filter))
            poets.add(poem._PoetID);
        return poets;
    }

    private static void search(View search, String text) {
        ((TextView) search.findViewById(R.id.editText)).setText(text);
        search.findViewById(R.id.btn_search).performClick();
        // Search is over once the progress bar is no longer visible.
        waitUntil(() -> search.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }
}
