/*
 * Text view that measures normally and then sets its height equal to its measured width, so it
 * always lays out as a square.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

class SquareTextView extends AppCompatTextView {
    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height follows the width alone, so text taller than the width gets no extra room.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
