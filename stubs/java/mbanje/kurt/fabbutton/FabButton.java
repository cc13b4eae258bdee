// Stand-in for the FabButton widget library (mbanje.kurt.fabbutton), which no registry here
// serves: a filled circle in its colour with its icon in the middle and, when shown, a white
// progress ring inside its edge (determinate 0-100 or spinning). In XML, android:src gives the
// first icon; the colour defaults to the theme's colorAccent.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the circle and the centred icon at its intrinsic size. When progress is shown, it also
 * draws a ring inset by one and a half ring widths. A determinate ring starts at the top and
 * sweeps 3.6 degrees per percent, so 25 gives a quarter turn. The spinning ring is a 90-degree arc
 * that moves 6 degrees and asks for another frame on each draw, so it keeps animating only while
 * indeterminate and shown.
 */
public class FabButton extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float ringWidth;
    private Drawable icon, endIcon;
    private boolean showProgress, indeterminate;
    private int progress;
    private float spinAngle;

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.WHITE);
        TypedValue accent = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        setColor(hasAccent ? accent.data : Color.DKGRAY);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        setIcon(src, 0);
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    /** iconRes: the icon shown; endIconRes: shown instead once progress reaches 100 (0 for none). */
    public void setIcon(int iconRes, int endIconRes) {
        icon = iconRes == 0 ? null : ContextCompat.getDrawable(getContext(), iconRes);
        endIcon = endIconRes == 0 ? null : ContextCompat.getDrawable(getContext(), endIconRes);
        invalidate();
    }

    public void showProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, circlePaint);
        Drawable d = endIcon != null && !indeterminate && progress >= 100 ? endIcon : icon;
        if (d != null) {
            int w = d.getIntrinsicWidth() / 2, h = d.getIntrinsicHeight() / 2;
            d.setBounds((int) cx - w, (int) cy - h, (int) cx + w, (int) cy + h);
            d.draw(canvas);
        }
        if (!showProgress)
            return;
        r -= ringWidth * 1.5f;
        ring.set(cx - r, cy - r, cx + r, cy + r);
        if (indeterminate) {
            canvas.drawArc(ring, spinAngle, 90, false, ringPaint);
            spinAngle = (spinAngle + 6) % 360;
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(ring, -90, progress * 3.6f, false, ringPaint);
        }
    }
}
