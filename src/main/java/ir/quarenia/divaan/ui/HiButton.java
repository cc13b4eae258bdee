/*
 * Button whose three constructors all apply the current app typeface taken from Hi.fontManager.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import ir.quarenia.divaan.common.Hi;

public class HiButton extends Button {
    public HiButton(Context context) {
        super(context);
        initPersianFont();
    }

    public HiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPersianFont();
    }

    public HiButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPersianFont();
    }

    public void initPersianFont()
    {
        // In the layout editor's preview (edit mode), the font lookup is skipped and the default
        // typeface stays.
        if (isInEditMode()) {
            return;
        }
        Typeface tf = Hi.fontManager.getCurrentFont();
        this.setTypeface(tf);
    }
}
