package ir.quarenia.divaan;

import android.app.Activity;

import ir.quarenia.divaan.activities.RegistrationActivity;

import org.junit.Test;

/**
 * Not part of the suite: `mvn test -Dtest=AppRun` starts the app from its launcher activity
 * against the stand-in server and prints what the first screen shows: a new install has no
 * token, so it is the registration screen.
 */
public class AppRun extends DivaanTestBase {
    @Test
    public void run() {
        launch(null);
        Activity first = next(RegistrationActivity.class);
        System.out.println("First screen: " + first.getClass().getSimpleName());
        for (String text : shownTexts(first.getWindow().getDecorView()))
            System.out.println("  " + text);
    }
}
