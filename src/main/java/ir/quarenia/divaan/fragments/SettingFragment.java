/*
 * Lets the user pick a font and size for verse text and previews the choice on a sample verse.
 * onCreateView checks the radio button matching the font name held by Hi.fontManager and only then
 * registers the group listener, so those initial checks do not write back. Radio changes and the
 * size buttons update the manager right away, and every change ends in setTextByFontManager, which
 * redraws the sample from the manager's current size and typeface.
 */
package ir.quarenia.divaan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.ui.HiRadioButton;

public class SettingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    RadioGroup fontGroup;
    HiRadioButton radio_irsans_mobile, radio_nastalig, radio_default, radio_font2;
    ImageButton btn_inc, btn_dec;
    TextView text_sample_verse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, null);
        fontGroup = (RadioGroup) v.findViewById(R.id.radiogroup);
        radio_irsans_mobile = (HiRadioButton) v.findViewById(R.id.radio_sans_mobile);
        radio_nastalig = (HiRadioButton) v.findViewById(R.id.radio_nastaliq);
        radio_default = (HiRadioButton) v.findViewById(R.id.radio_device);
        radio_font2 = (HiRadioButton) v.findViewById(R.id.radio_font2);
        btn_inc = (ImageButton) v.findViewById(R.id.btn_inc);
        btn_dec = (ImageButton) v.findViewById(R.id.btn_dec);
        text_sample_verse = (TextView) v.findViewById(R.id.text_sample_verse);
        // Turned off for three of the four buttons; radio_nastalig keeps HiRadioButton's default
        // setting.
        radio_irsans_mobile.setUseUserFont(false);
        radio_default.setUseUserFont(false);
        radio_font2.setUseUserFont(false);
        radio_default.setChecked(Hi.fontManager.getCurrentFontName() == FontManager.FontName.devicedefault);
        radio_irsans_mobile.setChecked(Hi.fontManager.getCurrentFontName() == FontManager.FontName.iransansmobile);
        radio_font2.setChecked(Hi.fontManager.getCurrentFontName() == FontManager.FontName.dastnevis);
        radio_nastalig.setChecked(Hi.fontManager.getCurrentFontName() == FontManager.FontName.irannastaliq);
        // Registered after the setChecked calls above so restoring the saved choice does not
        // trigger onCheckedChanged.
        fontGroup.setOnCheckedChangeListener(this);
        btn_inc.setOnClickListener(onClick);
        btn_dec.setOnClickListener(onClick);
        setTextByFontManager();
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_setting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both ids are tested separately, but a view has one id, so at most one size change
            // happens per click; the preview is refreshed either way.
            if (view.getId() == R.id.btn_inc)
                Hi.fontManager.increaseFontSize();
            if (view.getId() == R.id.btn_dec)
                Hi.fontManager.decreaseFontSize();
            setTextByFontManager();

        }
    };

    public void setTextByFontManager() {
        // The size is applied in SP, so the preview follows the system font scale like other SP
        // text.
        text_sample_verse.setTextSize(TypedValue.COMPLEX_UNIT_SP, Hi.fontManager.getFontSize());
        text_sample_verse.setTypeface(Hi.fontManager.getCurrentFont());
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps each radio id to a font name; an id outside these four leaves the font unchanged,
        // yet the preview is still refreshed.
        switch (i) {
            case R.id.radio_device:
                Hi.fontManager.setCurrentFontName(FontManager.FontName.devicedefault);
                break;
            case R.id.radio_font2:
                Hi.fontManager.setCurrentFontName(FontManager.FontName.dastnevis);
                break;
            case R.id.radio_nastaliq:
                Hi.fontManager.setCurrentFontName(FontManager.FontName.irannastaliq);
                break;
            case R.id.radio_sans_mobile:
                Hi.fontManager.setCurrentFontName(FontManager.FontName.iransansmobile);
                break;
        }
        setTextByFontManager();
    }
}
