/*
 * Draws a row of circles, one for each page of the bound ViewPager's adapter. The circle at
 * currentPage is filled and the others are outlined. setViewPager registers this view as the
 * pager's page change listener. onPageSelected then moves currentPage and redraws, and each
 * callback is passed on to the optional listener set through setOnPageChangeListener. setViewPager
 * must be called before setCurrentItem, because setCurrentItem uses the pager directly.
 */
package ir.quarenia.divaan.ui.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import ir.quarenia.divaan.R;

/**
 * One circle per page of the bound pager, the current page's filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The circle radius in pixels, 4 dp. It also sets the gap between circle centres, which is
     * three radii, and the measured height.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // For example, density 2 gives an 8 px radius, a 2 px stroke and 24 px between centres.
        radius = 4 * density;
        int color = ContextCompat.getColor(context, R.color.color_primary);
        fillPaint.setColor(color);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one circle and its stroke: a radius of 8 and a stroke of 2 give ceil(18)
        // = 18 px, plus the vertical padding. The width takes what the parent offers, or the
        // suggested minimum when the spec is unspecified.
        int height = (int) Math.ceil(radius * 2 + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null)
            return;
        int count = viewPager.getAdapter().getCount();
        float spacing = radius * 3;
        // Centres the row inside the padding. For example, with 3 pages, a spacing of 24 and 100
        // px of content width, the first centre lies at paddingLeft + (100 − 48) / 2 = paddingLeft
        // + 26.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (count - 1)) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++)
            canvas.drawCircle(x + i * spacing, y, radius, i == currentPage ? fillPaint : strokePaint);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager, so that its page changes stop reaching this view.
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(this);
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // If no pager has been set yet, this line throws a NullPointerException.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only forwards the call; scrolling never moves the filled circle, which changes only when
        // a page is selected.
        if (listener != null)
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null)
            listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null)
            listener.onPageScrollStateChanged(state);
    }
}
