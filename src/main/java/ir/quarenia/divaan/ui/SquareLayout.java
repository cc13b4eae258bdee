/*
 * Linear layout that measures itself as a square whose side equals the width it is offered.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec too makes the children be measured against
        // that square area.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
