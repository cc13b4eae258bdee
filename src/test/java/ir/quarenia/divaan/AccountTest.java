/*
 * Robolectric tests of the sign-in flow against the test server started by DivaanTestBase. They
 * cover the splash screen choosing between activation and the main screen, and the country and
 * number checks on registration. They also cover the resend limit, the activation countdown and
 * code checks, and a code that arrives in an SMS broadcast. Each test drives real activities
 * through launch and next, and reads dialogs and shown texts through the helpers at the bottom.
 * Values stored through SharedHelper carry over from one step of a test to the next.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ir.quarenia.divaan.activities.ActivationActivity;
import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.activities.RegistrationActivity;
import ir.quarenia.divaan.activities.SplashActivity;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.SharedHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class AccountTest extends DivaanTestBase {

    @Test
    public void splashResumesActivationOrOpensMainWithStartInfo() {
        SharedHelper.storeMobileNumber("989120000101");
        // A request made 170 s ago is still inside the activation countdown of about three
        // minutes. The splash therefore reopens the activation screen for that stored number
        // instead of registration.
        SharedHelper.storeLastActivationRequestTime(System.currentTimeMillis() - 170000);
        launch(null);
        TextView title = next(ActivationActivity.class).findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("989120000101"));

        signIn("989120000102");
        // Clearing the cached start info makes the splash request it again, so the size check
        // below sees the seven products the server sends.
        AppStartInfoManager.getInstance().setAppStartInfoResponse(null);
        launch(null);
        next(MainActivity.class);
        assertEquals(7, AppStartInfoManager.getInstance().getAppStartInfoResponse().getProducts().size());

        // A token the server refuses fails the start request: the splash says so and waits for a retry
        SharedHelper.storeToken("0");
        launch(null);
        waitUntil(() -> dialogTexts().contains("لطفا به اینترنت متصل شوید"));
        // A valid token is stored before retry is pressed, so the repeated start request succeeds
        // and the main screen follows.
        signIn("989120000103");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(MainActivity.class);
    }

    @Test
    public void registrationPicksCountryChecksNumberAndLimitsRequests() {
        launch(null);
        RegistrationActivity registration = registration();
        EditText name = registration.findViewById(R.id.et_countryname);
        EditText code = registration.findViewById(R.id.et_countrycode);
        // Iran is the default country. Typing a code into the code field looks up the matching
        // country name and fills it in.
        assertEquals("ایران (Iran)", name.getText().toString());
        code.setText("49");
        assertEquals("آلمان (Germany)", name.getText().toString());

        // Focus goes to the name field before each typed name, here and for every pick below, so
        // the text filters the country list.
        name.requestFocus();
        RecyclerView countries = registration.findViewById(R.id.rv_countries);
        name.setText("ژاپن");
        // Waits for both the adapter count and the laid-out children, because the filtering and
        // the layout finish on later passes of the looper.
        waitUntil(() -> countries.getAdapter().getItemCount() == 1 && countries.getChildCount() == 1);
        countries.getChildAt(0).performClick();
        assertEquals("81", code.getText().toString());
        assertEquals(View.GONE, countries.getVisibility());
        // Each pair holds a name typed into the filter and the code the field must hold after its
        // single row is clicked. The name also serves as the assertion message.
        String[][] picks = {{"اتیوپی", "251"}, {"اوگاندا", "256"}, {"بوتان", "975"}, {"جزایر قناری", "34"},
                {"چاد", "235"}, {"چک", "420"}, {"دومینیکا", "1767"}, {"سیشل", "248"}, {"گرجستان", "995"},
                {"هنگ کنگ", "852"}};
        for (String[] pick : picks) {
            name.requestFocus();
            name.setText(pick[0]);
            waitUntil(() -> countries.getChildCount() == 1 && shownTexts(countries).stream().anyMatch(t -> t.startsWith(pick[0])));
            countries.getChildAt(0).performClick();
            assertEquals(pick[0], pick[1], code.getText().toString());
        }

        code.setText("98");
        EditText number = registration.findViewById(R.id.et_number);
        // Six digits do not make a valid number, so pressing send sets an error on the field.
        number.setText("912000");
        registration.findViewById(R.id.b_send).performClick();
        assertEquals("شماره تلفن صحیح نیست", number.getError().toString());

        // The server's window may outlast the app's countdown: let the countdown read 180 s gone.
        number.setText("09120000201");
        registration.findViewById(R.id.b_send).performClick();
        // Waits until the send has stored its request time, then moves that time back 180 s.
        waitUntil(() -> SharedHelper.getLastActivationRequestTime() > 0);
        SharedHelper.storeLastActivationRequestTime(System.currentTimeMillis() - 180000);
        Button resend = next(ActivationActivity.class).findViewById(R.id.b_resend);
        // The resend button enables once the countdown sees its full time as gone.
        waitUntil(resend::isEnabled);
        // Resend goes back to registration. A second request for the same number is then refused
        // with the too-many-requests dialog.
        resend.performClick();
        registration = registration();
        ((EditText) registration.findViewById(R.id.et_number)).setText("09120000201");
        registration.findViewById(R.id.b_send).performClick();
        waitUntil(() -> dialogTexts().stream().anyMatch(t -> t.startsWith("تعداد درخواست‌ها بیش از حد مجاز است")));
    }

    @Test
    public void activationCountsDownChecksCodeAndSignsIn() {
        // The number is entered without a leading 0. The server keys the code under 98 plus the
        // number, as the argument to lastCode shows.
        ActivationActivity activation = requestCode("9120000301");
        Button resend = activation.findViewById(R.id.b_resend);
        // The countdown text starts at 2 minutes and some seconds, and the button stays disabled
        // while it runs.
        waitUntil(() -> resend.getText().toString().startsWith("ارسال مجدد کد فعالسازی پس از 2:"));
        assertFalse(resend.isEnabled());

        EditText code = activation.findViewById(R.id.et_code);
        // Three digits fail the local check, so the field gets an error.
        code.setText("123");
        activation.findViewById(R.id.b_send).performClick();
        assertEquals("کد وارد شده صحیح نیست", code.getError().toString());

        String right = server.lastCode("989120000301");
        // Picks a four-digit code that is certain to differ from the real one: 2222 when the real
        // code is 1111, and 1111 otherwise.
        code.setText(right.equals("1111") ? "2222" : "1111");
        activation.findViewById(R.id.b_send).performClick();
        // The server refuses the wrong code, and the activation screen shows its failure dialog.
        waitUntil(() -> dialogTexts().contains("اشکالی در فعالسازی پیش آمده است. لطفا دوباره سعی کنید"));

        code.setText(right);
        activation.findViewById(R.id.b_send).performClick();
        // The right code leads to the splash, which opens the main screen now that a token is
        // stored.
        next(SplashActivity.class);
        next(MainActivity.class);
        assertTrue(SharedHelper.getToken().length() > 0);
    }

    @Test
    public void codeArrivingBySmsIsFilledAndSubmitted() {
        ActivationActivity activation = requestCode("9120000401");
        String code = server.lastCode("989120000401");
        // Builds the broadcast the SMS system sends: one PDU in 3gpp format, whose text carries
        // the code after the message wording.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("98300", "کد ورود شما به اپلیکیشن دیوان: " + code)})
                .putExtra("format", "3gpp");
        // Sent through the application, the broadcast reaches the activation screen, which fills
        // in the code and submits it by itself.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        next(SplashActivity.class);
        assertEquals(code, ((EditText) activation.findViewById(R.id.et_code)).getText().toString());
        next(MainActivity.class);
    }

    /** From the launcher: registration with Iran's code and the number, then the activation screen. */
    private static ActivationActivity requestCode(String number) {
        launch(null);
        RegistrationActivity registration = registration();
        ((EditText) registration.findViewById(R.id.et_number)).setText(number);
        registration.findViewById(R.id.b_send).performClick();
        return next(ActivationActivity.class);
    }

    /** The registration screen, once it has asked the system for the SMS permission. */
    private static RegistrationActivity registration() {
        RegistrationActivity registration = next(RegistrationActivity.class);
        // The screen's permission request shows up as a started activity with this action. Reading
        // it here removes it from the queue, so the next call to next sees the app's own next
        // activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        return registration;
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog has been shown or the latest one has been dismissed, so waits on
        // dialog text keep polling.
        return dialog == null || !dialog.isShowing() ? Collections.emptyList() : shownTexts(dialog.getWindow().getDecorView());
    }

    /** A 3GPP SMS-DELIVER PDU from an international number, text in UCS-2. */
    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);    // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes: the five-digit sender gives 5.
        pdu.write(sender.length());
        // The type-of-address byte: international number, ISDN numbering plan.
        pdu.write(0x91);
        // An odd number of digits is padded with F so the digits pack two to a byte; 98300 becomes
        // 98300F.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        pdu.write(0);    // protocol identifier
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        // UCS-2 text is written as UTF-16 big-endian, so each Persian letter takes two bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The length counts bytes of UCS-2 data, and write keeps only the low 8 bits, so the text
        // must stay within 127 characters.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
