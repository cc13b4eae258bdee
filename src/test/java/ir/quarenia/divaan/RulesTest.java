/*
 * Checks two rules: the Persian year changes at Nowruz, read through the private Date constructor
 * of PersianCalendar, and the handling of server error codes. A minimum version above the app's
 * opens the new-version dialog and starts no other activity, while other error codes reach
 * onFailure with the server's message through RetroCallback.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ir.quarenia.divaan.common.PersianCalendar;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.models.OtpVerifyRequest;
import ir.quarenia.divaan.models.OtpVerifyResponse;
import ir.quarenia.divaan.retrofit.ApiClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RulesTest extends DivaanTestBase {

    @Test
    public void persianYearTurnsAtNowruzIncludingLeapEsfand() throws Exception {
        // The year turns between 19 and 20 March 2024.
        assertEquals(1402, persianYear(2024, 3, 19));
        assertEquals(1403, persianYear(2024, 3, 20));
        assertEquals(1403, persianYear(2025, 3, 20)); // 30 Esfand of the leap year 1403
        // 1404 begins only on 21 March 2025, one day after the leap day of 1403.
        assertEquals(1404, persianYear(2025, 3, 21));
    }

    @Test
    public void errorCode901OpensNewVersionDialogOtherCodesFailWithServerMessage() {
        signIn("989120000501");
        // Raises the test server's minimum version; the finally block sets it back to 0 so later
        // launches are not blocked.
        server.setMinVersion(17);
        try {
            launch(null);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("نسخه جدید"));
            // No activity was started: the dialog stops the app at launch.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            server.setMinVersion(0);
        }

        // A one-element array lets the anonymous callback store a result that the waitUntil lambda
        // can read.
        final String[] failure = new String[1];
        OtpVerifyRequest request = new OtpVerifyRequest();
        // This number never asked for a code, so the server answers with an error.
        request.getRequestHeader().setMobileNumber("989120000502");
        // RetroCallback passes server error codes to onFailure, so "onResponse" in failure[0]
        // would fail the assertion below.
        ApiClient.getService().verifyOtp(request).enqueue(new RetroCallback<>(new Callback<OtpVerifyResponse>() {
            @Override
            public void onResponse(Call<OtpVerifyResponse> call, Response<OtpVerifyResponse> response) {
                failure[0] = "onResponse";
            }

            @Override
            public void onFailure(Call<OtpVerifyResponse> call, Throwable t) {
                failure[0] = t.getMessage();
            }
        }, null));
        waitUntil(() -> failure[0] != null);
        assertEquals("ابتدا درخواست کد فعالسازی دهید.", failure[0]);
    }

    private static int persianYear(int year, int month, int day) throws Exception {
        Constructor<PersianCalendar> at = PersianCalendar.class.getDeclaredConstructor(Date.class);
        at.setAccessible(true);
        // GregorianCalendar months are zero-based, so the month is passed as month - 1.
        return at.newInstance(new GregorianCalendar(year, month - 1, day).getTime()).get(Calendar.YEAR);
    }
}
