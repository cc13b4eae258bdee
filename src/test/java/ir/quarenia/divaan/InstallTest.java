/*
 * Drives the shop-to-library install flow of MainActivity under Robolectric: each test signs in
 * with its own mobile number, opens the poet shop, taps a poet, presses the install button and
 * then checks the toast and the library lists. The install helper uses the button's enabled state
 * as its sync point: the button is disabled while the work runs and enabled again when it ends.
 * Lists are read and tapped through ReadingTest's shown, click, top and tab helpers, so every
 * position here is an adapter position in the list of the fragment in front.
 */
package ir.quarenia.divaan;

import static ir.quarenia.divaan.ReadingTest.click;
import static ir.quarenia.divaan.ReadingTest.shown;
import static ir.quarenia.divaan.ReadingTest.tab;
import static ir.quarenia.divaan.ReadingTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import ir.quarenia.divaan.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

public class InstallTest extends DivaanTestBase {
    /**
     * Set by openShop, and read by every helper, so openShop must run first in each test.
     */
    private MainActivity main;

    @Test
    public void installsPoetFromShopIntoLibrary() {
        openShop("989120000701");
        // Only the first four shop entries are pinned, so extra poets after them do not break the
        // test.
        assertEquals(Arrays.asList("حافظ", "خیام", "پروین اعتصامی", "عطار"), shown(main).subList(0, 4));
        click(main, 1);
        assertTrue(String.join(" ", shownTexts(top(main).getView())).contains("خیام"));
        install("مجموعه خیام نصب شد");
        library();
        // The fal entry heads the library, so the newly installed poet is third, after the poet
        // already installed.
        assertEquals(Arrays.asList("فال حافظ", "حافظ", "خیام"), shown(main));
        click(main, 2);
        assertEquals(Arrays.asList("رباعیات", "ترانه‌ها"), shown(main));
    }

    @Test
    public void failedDownloadInstallsNothingAndContemporaryPoetGoesToItsTab() throws Exception {
        openShop("989120000702");
        click(main, 3);
        // The download for the poet at position 3 fails, so nothing is added and the error toast
        // is shown.
        install("خطا در دریافت فایل");
        // Back leaves the poet page, so the shop list is in front again for the next shown and
        // click calls.
        main.onBackPressed();
        idle();
        // a download cut short is not a database: the install fails and says so
        byte[] gdb = Files.readAllBytes(Paths.get("target/stub-data/khiam.gdb"));
        // Writes the first half of khiam.gdb under the name vhshi.gdb; the finally block deletes
        // it so later tests never find that file.
        Path cut = Files.write(Paths.get("target/stub-data/vhshi.gdb"), Arrays.copyOf(gdb, gdb.length / 2));
        try {
            // The row is found by its text rather than by a fixed position.
            click(main, shown(main).indexOf("وحشی"));
            install("خطا در نصب");
        } finally {
            Files.delete(cut);
        }
        main.onBackPressed();
        idle();
        click(main, 2);
        install("مجموعه پروین اعتصامی نصب شد");
        library();
        // The contemporary poet is not in this list and shows only under library tab 1.
        assertEquals(Arrays.asList("فال حافظ", "حافظ"), shown(main));
        tab(main, 1);
        assertEquals(Arrays.asList("پروین اعتصامی"), shown(main));
    }

    private void openShop(String mobile) {
        main = startSignedIn(mobile);
        // btnP_1 is the showcase's first poet button, which opens the poet shop.
        main.findViewById(R.id.btnP_1).performClick();
        idle();
    }

    /** Taps the install button on the poet page; it stays disabled until the work ends with the toast. */
    private void install(String toast) {
        View fab = top(main).getView().findViewById(R.id.fab);
        fab.performClick();
        // Checked at once after the click, which proves the button is disabled before any
        // background work finishes.
        assertFalse(fab.isEnabled());
        waitUntil(fab::isEnabled);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void library() {
        // Two backs pop the poet page and the shop before the library is chosen in the bottom
        // navigation.
        main.onBackPressed();
        main.onBackPressed();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_library);
        idle();
    }
}
