/*
 * Builds a full-screen, untitled screen that shows a medal image picked from an integer extra and
 * a message from a string extra. Callers should create the launching Intent through the static
 * factory, because it sets both extras under exactly the keys that onCreate reads back.
 */
package ir.quarenia.divaan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarenia.divaan.R;

public class ThanksActivity extends Activity {

    //Shows a thank-you screen with a medal image and a message

    public static Intent getInstanseIntent(Context con, int medalType, String text) {

        Intent intent = new Intent(con, ThanksActivity.class);
        intent.putExtra("medaltype", medalType);//1=gold,2=silver,3=bronze
        intent.putExtra("text", text);//text that is shown to the user
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the platform
        // throws if it is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_thanks);

        Bundle b = getIntent().getExtras();
        // getInt returns 0 when the extra is missing, and 0 matches none of the branches below.
        int medalType = b.getInt("medaltype");

        ImageView image = (ImageView) findViewById(R.id.image);
        TextView text1 = (TextView) findViewById(R.id.text1);

        // A medal value other than 1, 2 or 3 sets no image, so the ImageView keeps whatever the
        // layout gives it. The message text is set in every case.
        if (medalType == 1) {
            image.setImageResource(R.mipmap.inapp_gold);
        } else if (medalType == 2) {
            image.setImageResource(R.mipmap.inapp_silver);
        } else if (medalType == 3) {
            image.setImageResource(R.mipmap.inapp_bronze);
        }
        text1.setText(b.getString("text"));
    }
}
