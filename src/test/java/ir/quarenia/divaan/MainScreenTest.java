/*
 * Checks the main screen's chrome: the basket badge, the drawer and its menu, how the back key
 * steps out of screens, and the showcase cards with their prices and links. openDrawer and back
 * are static so other tests can reuse them, and both end with ShopTest.frames so layout and posted
 * work finish before anything is asserted. Screens are identified by fragment tag ("favorites",
 * "setting", "library", "showcase", "productdetail" and others) through ShopTest.shown, and the
 * toolbar title is checked alongside. The last test also edits the shared AppStartInfoManager
 * response, so showcase cards are built from that shared state when the showcase is shown again.
 */
package ir.quarenia.divaan;

import static ir.quarenia.divaan.ShopTest.addToBasket;
import static ir.quarenia.divaan.ShopTest.frames;
import static ir.quarenia.divaan.ShopTest.shown;
import static ir.quarenia.divaan.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.common.AppStartInfoManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class MainScreenTest extends DivaanTestBase {
    static void openDrawer(MainActivity main) {
        // Opens the drawer the way the toolbar menu button does, then checks that it opened on the
        // right edge.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
        frames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));
    }

    static void back(MainActivity main) {
        // A full press, key down then key up, matches a real back key; frames then lets the
        // resulting transactions and layout complete.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(main);
    }

    @Test
    public void mainScreenShowsBasketCountAndOpensDrawerEntries() throws Exception {
        signIn("989120400001");
        // Two different products go in the basket, one with quantity 3; the badge reads 2, so it
        // counts products, not units.
        addToBasket(ShopTest.HAFEZ_SOFT, 1);
        addToBasket(ShopTest.GOLESTAN_SOFT, 3);
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.tv_basket_count.getVisibility());
        assertEquals("2", main.tv_basket_count.getText().toString());

        openDrawer(main);
        // Only the first three drawer entries are pinned.
        assertEquals(Arrays.asList("فروشگاه", "سبد خرید", "نشان‌شده‌ها"), shownTexts(main.navigationView).subList(0, 3));
        RecyclerView menu = main.findViewById(R.id.list_menu);
        assertEquals(7, menu.getAdapter().getItemCount());
        // Child 2 of the menu list is the favourites entry; tapping it also closes the drawer.
        menu.getChildAt(2).performClick();
        frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        shown(main, "favorites");
        assertEquals("نشان‌شده‌ها", main.txt_title.getText().toString());
        back(main);
        // Back removes the favourites fragment and puts the showcase title back.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("favorites"));
        assertEquals("ویترین", main.txt_title.getText().toString());

        openDrawer(main);
        // Child 5 of the menu list opens the settings screen.
        menu.getChildAt(5).performClick();
        shown(main, "setting");
        assertEquals("تنظیمات", main.txt_title.getText().toString());
    }

    @Test
    public void backKeyClosesDrawerLeavesLibraryThenAsksBeforeExit() {
        signIn("989120400002");
        MainActivity main = startMain();
        openDrawer(main);
        back(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.findViewById(R.id.navigation_library).performClick();
        shown(main, "library");
        // Back from the library returns to the showcase and also moves the bottom navigation
        // selection back to it.
        back(main);
        shown(main, "showcase");
        assertEquals(R.id.navigation_showcase, navigation.getSelectedItemId());
        assertEquals("ویترین", main.txt_title.getText().toString());

        // Back on the showcase does not finish the activity; it shows a snackbar asking to
        // confirm, and only its action finishes.
        back(main);
        assertFalse(main.isFinishing());
        assertEquals("آیا میخواهید خارج شوید؟", text(main.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void showcaseShowsSevenProductsAndShopPoetsAndOpensLists() {
        signIn("989120500001");
        MainActivity main = startMain();
        View showcase = shown(main, "showcase");
        assertTrue(shownTexts(showcase).containsAll(Arrays.asList("مثنوی معنوی", "گلستان سعدی", "بوستان سعدی")));
        // tv_7 holds the seventh product's name.
        assertEquals("دیوان پروین اعتصامی", text(showcase, R.id.tv_7));
        // Product 4 is discounted: its discounted price is shown and its original price is struck
        // through, while product 3 has no discount, so its discounted price view is gone.
        assertEquals("۵۹۰,۰۰۰ تومان", text(showcase, R.id.tvDisPrice_4));
        assertTrue((((TextView) showcase.findViewById(R.id.tvPrice_4)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, showcase.findViewById(R.id.tvDisPrice_3).getVisibility());
        assertEquals("حافظ", text(showcase, R.id.tvP_1));
        assertEquals("پروین اعتصامی", text(showcase, R.id.tvP_5));

        showcase.findViewById(R.id.sh_1).performClick();
        assertEquals("دیوان حافظ", text(shown(main, "productdetail"), R.id.tv_name));
        back(main);
        showcase.findViewById(R.id.btn_2).performClick();
        RecyclerView products = shown(main, "ProductListFragment").findViewById(R.id.recyclerview);
        // The product list fills in asynchronously, so the test waits for the first row.
        waitUntil(() -> products.getChildCount() > 0);
        back(main);
        showcase.findViewById(R.id.btnP_1).performClick();
        shown(main, "poetshop");
        back(main);
        // Unlike btnP_1, which opens the poet shop, the fifth poet card opens the install page.
        showcase.findViewById(R.id.shP_5).performClick();
        shown(main, "install");

        // with three products from the server, the cards left empty open nothing
        back(main);
        // Cuts the shared start-up product list down to its first three items; leaving for the
        // library and coming back rebuilds the showcase from the shortened list.
        List<?> served = AppStartInfoManager.getInstance().getAppStartInfoResponse().getProducts();
        served.subList(3, served.size()).clear();
        main.findViewById(R.id.navigation_library).performClick();
        shown(main, "library");
        main.findViewById(R.id.navigation_showcase).performClick();
        // sh_5 is a card with no product behind it now, so tapping it must not open product
        // details.
        shown(main, "showcase").findViewById(R.id.sh_5).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("productdetail"));
    }
}
