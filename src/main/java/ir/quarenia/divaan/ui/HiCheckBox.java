/*
 * Check box that applies the current app typeface from Hi.fontManager in each constructor.
 * setCheckVisible has an empty body, so calling it has no effect.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import ir.quarenia.divaan.common.Hi;

public class HiCheckBox extends CheckBox {
    public HiCheckBox(Context context) {
        super(context);
        initPersianFont();
    }

    public HiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPersianFont();
    }

    public HiCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPersianFont();
    }

    public void initPersianFont()
    {

        // There is no edit-mode check here, unlike HiButton, so this lookup also runs in layout
        // previews.
        Typeface tf = Hi.fontManager.getCurrentFont();
        this.setTypeface(tf);
    }

    public void setCheckVisible(Boolean visible)
    {

    }
}
