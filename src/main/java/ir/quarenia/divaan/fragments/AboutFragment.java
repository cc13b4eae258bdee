/*
 * Shows the app's about screen: it applies the base font to the inflated layout, wires a call
 * button to Tools.call and a mail button to an email app chooser, fills in a fixed version label,
 * and clears the options menu while the screen is shown.
 */
package ir.quarenia.divaan.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Tools;
import ir.quarenia.divaan.manager.FontManager;

public class AboutFragment extends BaseFragment {


    FloatingActionButton btn_share;
    Button btn_mail, btn_call;
    TextView tv_version;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null parent the layout root's own layout params are not applied; the fragment
        // manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_about, null);

        setHasOptionsMenu(true);
        FontManager.getInstanse(getContext());
        FontManager.overrideTypeface(v, FontManager.getInstanse(getContext()).getAppBaseFont());

        tv_version = (TextView) v.findViewById(R.id.tv_version);
        btn_call = (Button) v.findViewById(R.id.btn_call);
        btn_mail = (Button) v.findViewById(R.id.btn_mailsend);

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.call(getMainActivity());
            }
        });
        btn_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the address
                // comes from a string resource, and the subject and body start empty.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getString(R.string.text_mail_address), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "ارسال از طریق"));
            }
        });

        // The version text is a fixed string rather than a value read from the installed package.
        tv_version.setText("نسخه دیوان         4.4.4");

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu drops items that other screens added, so this screen shows no menu
        // items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
