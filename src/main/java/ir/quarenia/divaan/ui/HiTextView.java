/*
 * Text view that uses the font manager's base font by default. After setUseUserFont(true) it
 * switches to the current font and the user font size. It can also highlight the first match of a
 * keyword with a background color.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;

public class HiTextView extends TextView
{
    private boolean useUserFont =false;
    public HiTextView(Context context) {
        super(context);
        initPersianFont();
    }

    public HiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPersianFont();
    }

    public HiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPersianFont();
    }

    public void initPersianFont()
    {
        if (isInEditMode()) {
            return;
        }

        // In base-font mode only the typeface changes; the text size stays whatever XML or the
        // default set.
        if(!isUseUserFont())
        {
            this.setTypeface(Hi.fontManager.getAppBaseFont());
        }

        else
        {
            this.setTypeface( Hi.fontManager.getCurrentFont());
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Hi.fontManager.getFontSize());
        }
    }

    public boolean isUseUserFont()
    {
        return useUserFont;
    }
    public void setUseUserFont(boolean value)
    {
        useUserFont=value;
        initPersianFont();
    }

    /**
     * Only the first case-sensitive match is highlighted, from its index to index plus the keyword
     * length, which the local named start holds. For example, text "abcabc" with keyword "bc"
     * highlights characters 1 to 3. With no match, the plain text is set. An empty keyword matches
     * at 0 and gives a zero-length span.
     */
    public void setText(CharSequence text,String keyword)
    {
       int start=keyword.length();
        int index=text.toString().indexOf(keyword);
        if(index<0)
            setText(text);
        else {
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(text);
            spanText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_primary_light)), index, start + index,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setText(spanText);
        }
    }
}
