/*
 * Robolectric tests that drive MainActivity's shop screens against the server reached through
 * ApiClient. They cover the product list, detail and basket; count changes and confirmed deletes
 * in the basket; checkout through user info and shipping checks to the done screen; and birth-date
 * checks in the user-info form. The static helpers seed and read the basket straight through the
 * API, advance the main looper while drawing frames, and block until a tagged fragment has a view
 * and no "progress" fragment exists. Each test signs in with its own mobile number.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.models.AddToBasketRequest;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.models.UpdateUserInfoRequest;
import ir.quarenia.divaan.models.UserProfileModel;
import ir.quarenia.divaan.retrofit.ApiClient;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends DivaanTestBase {
    /**
     * Choice codes that addToBasket parses with UUID.fromString, so each must stay a valid UUID
     * string.
     */
    static final String HAFEZ_SOFT = "51b6b708-9817-48d2-8b5f-5511745159c5", GOLESTAN_SOFT = "e8e38c79-c66f-4abe-83f2-216d2127763d";

    /** Puts a product choice in the user's basket on the server. */
    static void addToBasket(String choice, int count) throws Exception {
        AddToBasketRequest request = new AddToBasketRequest();
        request.setCode(UUID.fromString(choice));
        request.setCount(count);
        // execute() runs the call synchronously, so the line is on the server before the test goes
        // on to start the activity.
        ApiClient.getService().addToBasket(request).execute();
    }

    static int basketSize() throws Exception {
        // Reads the server's basket rather than the screen, so a test can check that a UI action
        // reached the server; body() is null for an unsuccessful HTTP reply, which makes this line
        // throw.
        return ApiClient.getService().getBasket(RequestHeader.getDefault()).execute().body().getUserBasket().getUserBasketItems().size();
    }

    /** Lets time pass and draws frames, so animations (the drawer) run. */
    static void frames(MainActivity main) {
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Thirty steps of 20 ms move the main looper 600 ms ahead, drawing the whole window into
        // the one reused bitmap after each step.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    /** Waits for the fragment with this tag, and for no progress dialog; returns its view. */
    static View shown(MainActivity main, String tag) {
        FragmentManager fm = main.getSupportFragmentManager();
        // Requiring that no "progress" fragment exists, besides a view on the tagged one, keeps a
        // test from touching a screen while that fragment is still up.
        waitUntil(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null && fm.findFragmentByTag("progress") == null);
        return fm.findFragmentByTag(tag).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text into the field, presses the button and returns the field's error. */
    static CharSequence save(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
        form.findViewById(R.id.btn_save).performClick();
        // Null when the form set no error on the field, as after an accepted value.
        return ((EditText) form.findViewById(field)).getError();
    }

    @Test
    public void productListDetailAndAddToBasket() {
        signIn("989121300001");
        MainActivity main = startMain();
        main.findViewById(R.id.btn_1).performClick();
        RecyclerView list = shown(main, "ProductListFragment").findViewById(R.id.recyclerview);
        // The rows are awaited because the list may still be empty when its fragment first has a
        // view.
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();

        View detail = shown(main, "productdetail");
        assertEquals("دیوان حافظ", text(detail, R.id.tv_name));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.vp_product)).getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.rd4).getVisibility());
        TextView price = detail.findViewById(R.id.tv_price);
        // The first choice shows both its list price and its discounted price.
        assertEquals("۱۲۰,۰۰۰ تومان", price.getText().toString());
        assertEquals("۹۹,۰۰۰ تومان", text(detail, R.id.tv_dis_price));
        // Picking the second choice, which has no discounted price, shows its own price without
        // strike-through and hides the discount line.
        detail.findViewById(R.id.rd2).performClick();
        assertEquals("۱۸۰,۰۰۰ تومان", price.getText().toString());
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_dis_price).getVisibility());
        TextView description = detail.findViewById(R.id.tv_description);
        // The description starts limited to seven lines, and the expand button lifts the limit.
        assertEquals(7, description.getMaxLines());
        detail.findViewById(R.id.b_expand).performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());

        // The basket row carries the property of the chosen second choice, not of the first.
        detail.findViewById(R.id.btn_add_basket).performClick();
        RecyclerView rows = shown(main, "basket").findViewById(R.id.rv_basketlist);
        assertEquals("نوع جلد : جلد سخت", text(rows.getChildAt(0), R.id.tv_property));
        // Back on the main screen, the badge must count the one basket line.
        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, main.tv_basket_count.getVisibility());
        assertEquals("1", main.tv_basket_count.getText().toString());
    }

    @Test
    public void basketChangesCountAndDeletesOnlyAfterConfirmation() throws Exception {
        signIn("989121400001");
        addToBasket(HAFEZ_SOFT, 1);
        addToBasket(GOLESTAN_SOFT, 1);
        MainActivity main = startMain();
        main.ib_basketicon.performClick();
        View basket = shown(main, "basket");
        RecyclerView rows = basket.findViewById(R.id.rv_basketlist);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Both seeded lines hold one item each.
        assertEquals("۱۷۹,۰۰۰ تومان", text(basket, R.id.tv_sum_price));

        // As the spinner's list does; Robolectric's setSelection(int) would also call the listener at once
        ((Spinner) rows.getChildAt(1).findViewById(R.id.sp_count)).setSelection(2, false);
        // Spinner position 2 raises the sum by 160,000 and makes the second row 240,000. If the
        // row went from 1 item to n at price p, then (n − 1)p = 160,000 and np = 240,000, so p =
        // 80,000 and n = 3. The first row is therefore 179,000 − 80,000 = 99,000.
        waitUntil(() -> text(basket, R.id.tv_sum_price).equals("۳۳۹,۰۰۰ تومان"));
        assertEquals("۲۴۰,۰۰۰ تومان", text(rows.getChildAt(1), R.id.tv_count_price));

        // The first delete is cancelled with the negative button and the second confirmed with the
        // positive one; the count of 1 and the sum of 240,000 then show that only the 99,000 row
        // went.
        rows.getChildAt(0).findViewById(R.id.b_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        rows.getChildAt(0).findViewById(R.id.b_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("۲۴۰,۰۰۰ تومان", text(basket, R.id.tv_sum_price));
        assertEquals(1, basketSize());
        main.onBackPressed();
        idle();
        // The main screen's badge follows the one remaining line.
        assertEquals("1", main.tv_basket_count.getText().toString());
    }

    @Test
    public void completingGoesThroughUserInfoAndCheckedShippingToDone() throws Exception {
        signIn("989121400002");
        addToBasket(GOLESTAN_SOFT, 2);
        MainActivity main = startMain();
        main.ib_basketicon.performClick();
        shown(main, "basket").findViewById(R.id.btn_complete).performClick();
        // Saving the user-info form with a name leads on to the shipping screen awaited below.
        save(shown(main, "userinfo"), R.id.et_name, "سارا");

        View shipping = shown(main, "shippingaddress");
        assertTrue(text(shipping, R.id.tv_shipping_price).contains("تهران"));
        // Each save leaves one field invalid while the earlier ones hold valid text, so the checks
        // are met one at a time: empty name, empty address, then the number 19123456789.
        assertEquals("وارد کردن نام گیرنده الزامی میباشد", save(shipping, R.id.et_name, ""));
        ((EditText) shipping.findViewById(R.id.et_name)).setText("سارا");
        assertEquals("وارد کردن آدرس گیرنده الزامی میباشد", save(shipping, R.id.et_address, ""));
        ((EditText) shipping.findViewById(R.id.et_address)).setText("تهران، خیابان آزادی");
        assertEquals("شماره موبایل گیرنده صحیح نیست", save(shipping, R.id.et_mobilenumber, "19123456789"));
        // A rejected number must not leave a "progress" fragment behind.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("progress"));
        // With 09123456789 accepted, the flow reaches the done screen.
        save(shipping, R.id.et_mobilenumber, "09123456789");

        // The done screen's button restarts the main screen (not the whole app)
        shown(main, "completebasket").findViewById(R.id.btn_ok).performClick();
        // By now the server's basket is empty.
        assertEquals(0, basketSize());
        // The button started a new MainActivity and finished the old one; the new one shows the
        // name saved in user info and no badge.
        MainActivity reloaded = next(MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("سارا", reloaded.tv_displayname.getText().toString());
        assertEquals(View.GONE, reloaded.tv_basket_count.getVisibility());
    }

    @Test
    public void userInfoFromDrawerHeaderRefusesDay31InMonths7To12() throws Exception {
        signIn("989121500001");
        // The profile is set through the API before the activity starts, so the form must open
        // filled from it; no birth month is set here.
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        UserProfileModel saved = request.getUserProfileModel();
        saved.setName("سارا");
        saved.setLastName("کریمی");
        saved.setBirth_d(20);
        saved.setBirth_y(1365);
        ApiClient.getService().updateUserProfile(request).execute();
        MainActivity main = startMain();
        // The display name joins first and last name with one space.
        assertEquals("سارا کریمی", main.tv_displayname.getText().toString());

        main.findViewById(R.id.l_userinfo).performClick();
        View user = shown(main, "userinfo");
        Spinner day = user.findViewById(R.id.sp_day), month = user.findViewById(R.id.sp_mounth);
        // The day spinner's position equals the saved day, 20.
        assertEquals(20, day.getSelectedItemPosition());
        assertEquals("1365", ((Spinner) user.findViewById(R.id.sp_year)).getSelectedItem());
        // Day 31 with month position 7 must be refused, with the message checked in the dialog
        // below.
        day.setSelection(31);
        month.setSelection(7);
        save(user, R.id.et_lastname, "رحیمی");
        assertEquals("تاریخ تولد صحیح نیست.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        // Month 6 with the same day 31 is accepted: the form closes, a toast confirms and the
        // header shows the new last name.
        month.setSelection(6);
        user.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("userinfo") == null);
        assertEquals("اطلاعات کاربری ذخیره شد", ShadowToast.getTextOfLatestToast());
        assertEquals("سارا رحیمی", main.tv_displayname.getText().toString());
    }
}
