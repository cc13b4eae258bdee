/*
 * An AppCompatActivity with no members of its own, so it adds nothing to the base class.
 */
package ir.quarenia.divaan.showoff;

import android.support.v7.app.AppCompatActivity;

public class ShowOffActivity extends AppCompatActivity {
}
