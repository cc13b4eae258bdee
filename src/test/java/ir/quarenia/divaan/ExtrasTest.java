/*
 * Robolectric tests of the donation flow, the thanks screen and a push message that opens a
 * product. IabHelper.PAID_SKUS holds the SKUs whose purchase counts as paid. The set is static, so
 * clearPaidSkus empties it after each test to keep one test's purchase from reaching the next.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarenia.divaan.InAppPurchase.util.IabHelper;
import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.activities.SplashActivity;
import ir.quarenia.divaan.activities.ThanksActivity;
import ir.quarenia.divaan.pushe.PusheListener;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ExtrasTest extends DivaanTestBase {

    @After
    public void clearPaidSkus() {
        IabHelper.PAID_SKUS.clear();
    }

    /** No menu opens the donation screen; the app opens it by showInAppPurchase. */
    @Test
    public void donationEndsUnpaidUnlessTheStoreAnswersPaid() {
        MainActivity main = startSignedIn("09121700001");
        // Opens the donation screen directly. It is added through a fragment transaction, so the
        // test waits for its tag.
        main.showInAppPurchase(false);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("inapppurchase") != null);
        Fragment donation = main.getSupportFragmentManager().findFragmentByTag("inapppurchase");
        // With no paid SKU, the purchase shows no dialog and leaves the donation screen in place.
        donation.getView().findViewById(R.id.btn_2000).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(donation.isAdded());

        // Marking donate_5000 as paid makes the 5000 button succeed. A dialog then shows the
        // after-purchase text, and the donation fragment is removed.
        IabHelper.PAID_SKUS.add("donate_5000");
        donation.getView().findViewById(R.id.btn_5000).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.text_afterpurchase),
                ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("inapppurchase") == null);
    }

    @Test
    public void thanksScreenShowsTheMedalAndText() {
        // Level 2 must give the silver medal image, which the test checks through the drawable's
        // resource id.
        Intent intent = ThanksActivity.getInstanseIntent(RuntimeEnvironment.getApplication(), 2, "سپاس");
        ThanksActivity thanks = Robolectric.buildActivity(ThanksActivity.class, intent).setup().get();
        assertEquals("سپاس", ((TextView) thanks.findViewById(R.id.text1)).getText().toString());
        assertEquals(R.mipmap.inapp_silver,
                shadowOf(((ImageView) thanks.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pushWithAProductCodeOpensThatProduct() {
        // Signing in first lets the splash go straight to the main screen.
        signIn("09121700002");
        // A type 1 message carrying a ProductCode must end with the product detail fragment
        // showing that product's name as the server sends it.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PusheListener.class)
                .putExtra("message", "{\"type\":1,\"ProductCode\":\"5ca0aa0a-7388-4c70-9b93-102138bae03e\"}");
        // Creating the service and delivering one start command runs the listener as the system
        // would for an incoming message.
        Robolectric.buildService(PusheListener.class, push).create().startCommand(0, 1);
        next(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("productdetail") != null
                && "کلیات شمس".equals(((TextView) main.getSupportFragmentManager()
                .findFragmentByTag("productdetail").getView().findViewById(R.id.tv_name)).getText().toString()));
    }
}
