/*
 * Scales the font so the current text fills the view's width. A binary search over sizes from 2 to
 * 100 px measures the text with a separate Paint, then applies the largest size that fits. Sizing
 * reruns on measure, on text changes and on width changes, and the view is measured as a square of
 * the width it is offered.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class FontFitTextView extends AppCompatTextView {
    private Paint mTestPaint;

    public FontFitTextView(Context context) {
        super(context);
        initialise();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    private void initialise() {
        mTestPaint = new Paint();
        mTestPaint.set(this.getPaint());
    }

    private void refitText(String text, int textWidth) {
        int availableWidth = 0;
        if (textWidth > 0) {
            if (text.length() < 2)
            {
                // Text shorter than two characters is fitted to 70% of the width before padding is
                // taken off. For example, width 200 with 10 px padding on each side gives 140 - 20
                // = 120.
                availableWidth = (int) (textWidth * 0.7)  - this.getPaddingLeft()
                        - this.getPaddingRight();
            }
            else
            {
                availableWidth = textWidth - this.getPaddingLeft()
                        - this.getPaddingRight();
            }
            mTestPaint.set(this.getPaint());

            float trySize = 100 ;
            float low = 2, high = trySize;

            // binary search for the largest size that fits the available width
            while (trySize > 0f && high - low > 0.2f) {
                trySize = (low + high) / 2;
                mTestPaint.setTextSize(trySize);
                float measureWidth = mTestPaint.measureText(text);
                if (measureWidth >= availableWidth) {
                    high = trySize;
                } else {
                    low = trySize;
                }
            }
            trySize = low;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int ivWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();
        refitText(this.getText().toString(), ivWidth);
        this.setMeasuredDimension(ivWidth, ivWidth);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // Before the first layout, getWidth is 0, which refitText skips, so sizing waits for
        // onMeasure.
        refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }
}
