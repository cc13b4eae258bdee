/*
 * Text input that sets its typeface to the font manager's current font in each of its three
 * constructors.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import ir.quarenia.divaan.common.Hi;

public class HiEditText extends EditText {
    public HiEditText(Context context) {
        super(context);
        initPersianFont();
    }

    public HiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPersianFont();
    }

    public HiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPersianFont();
    }

    public void initPersianFont()
    {

        // This runs after the superclass has applied XML attributes, so it replaces any typeface
        // set in the layout.
        Typeface tf = Hi.fontManager.getCurrentFont();
        this.setTypeface(tf);
    }

}
