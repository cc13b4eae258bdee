/*
 * Radio button that takes its typeface and text size from the shared font manager. By default it
 * uses the app base font and base size. After setUseUserFont(true) it uses the current font and
 * the user font size. Changing the flag reapplies the font at once.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import ir.quarenia.divaan.common.Hi;

public class HiRadioButton extends RadioButton
{
/**
 * The flag starts false, so the constructors always apply the base font and base size.
 */
private boolean useUserFont =false;

    public HiRadioButton(Context context) {
        super(context);
        initPersianFont();
    }

    public HiRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPersianFont();
    }

    public HiRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPersianFont();
    }


    public void setUseUserFont(boolean value)
    {
        useUserFont=value;
        initPersianFont();
    }

    public boolean isUseUserFont()
    {
        return useUserFont;
    }

    public void initPersianFont()
    {
        if (isInEditMode()) {
            return;
        }

        if(!isUseUserFont())
        {
            this.setTypeface(Hi.fontManager.getAppBaseFont());

            this.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Hi.fontManager.getAppBaseFontSize());
        }

        else
        {
            this.setTypeface( Hi.fontManager.getCurrentFont());
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Hi.fontManager.getFontSize());
        }
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public void setCheckVisible(Boolean visible)
    {

    }
}
