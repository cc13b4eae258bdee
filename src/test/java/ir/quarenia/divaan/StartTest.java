/*
 * Robolectric test that calls launch(null), which the test name calls starting without a token,
 * and expects RegistrationActivity to follow and show at least one text.
 */
package ir.quarenia.divaan;

import static org.junit.Assert.assertTrue;

import ir.quarenia.divaan.activities.RegistrationActivity;

import org.junit.Test;

public class StartTest extends DivaanTestBase {
    @Test
    public void withoutTokenSplashHandsOverToRegistration() {
        launch(null);
        RegistrationActivity registration = next(RegistrationActivity.class);
        assertTrue(shownTexts(registration.getWindow().getDecorView()).size() > 0);
    }
}
