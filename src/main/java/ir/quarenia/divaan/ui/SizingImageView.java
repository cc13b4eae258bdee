/*
 * Image view whose height is its measured width times a scale factor, which defaults to 1, so by
 * default the view is square. For example, width 300 with factor 0.5 measures 300 x 150.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SizingImageView extends ImageView {
    public SizingImageView(Context context) {
        super(context);
    }

    public SizingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private double factor=1;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * factor));
    }

    public double getFactor()
    {
        return factor;
    }
    public void setScaleFactor(double value){
        factor=value;
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * factor));
        // requestLayout triggers a new measure pass, in which onMeasure recomputes the height from
        // the new factor.
        requestLayout();
    }

}
