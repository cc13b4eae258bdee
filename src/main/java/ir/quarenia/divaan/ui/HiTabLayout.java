/*
 * Styles each tab's label at the moment the tab is added: one line, wrap-content width and the
 * current app font, bold if that tab is selected. In scrollable mode, selected labels are fixed at
 * half the screen width and get a marquee. Other labels are fixed at a quarter of the screen width
 * and are cut with an ellipsis. Labels are styled only when a tab is added; selecting another tab
 * later leaves them as they are.
 */
package ir.quarenia.divaan.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.quarenia.divaan.common.Hi;

public class HiTabLayout extends TabLayout {

    public HiTabLayout(Context context) {
        super(context);
        init();
    }

    public HiTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HiTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The font is read once in init, so every tab uses the font that was current when this layout
     * was built.
     */
    private Typeface mTypeface;

    private void init() {
        mTypeface = Hi.fontManager.getCurrentFont();
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);

        setupFont(tab, tab.isSelected());
    }

    @Override
    public void addTab(Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);

        setupFont(tab, setSelected);
    }

    private void setupFont(Tab tab, boolean setSelected)
    {
        // This expects the first child to be the strip of tab views, with each tab's view at that
        // tab's position. The position is valid here because super.addTab has already inserted the
        // tab.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                TextView tv =(TextView) tabViewChild;
                LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) tv.getLayoutParams();
                lp.width=LinearLayout.LayoutParams.WRAP_CONTENT;
                tv.setLayoutParams(lp);
                tv.setLines(1);
                if(setSelected)
                {
                    tv.setTypeface(mTypeface, Typeface.BOLD);
                    if(getTabMode()==TabLayout.MODE_SCROLLABLE)
                        tv.setWidth((int)Hi.getScreenWidth() / 2);

                    // A marquee only scrolls while its view is selected and single-line, which is
                    // why setSelected(true) and setSingleLine follow. A repeat limit of
                    // Integer.MAX_VALUE keeps it scrolling practically without end.
                    tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tv.setSelected(true);
                    tv.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                    tv.setHorizontallyScrolling(false);
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                    tv.setFreezesText(true);
                    tv.setSingleLine();

                }
                else
                {
                    tv.setTypeface(mTypeface);

                    tv.setSelected(false);
                    tv.setHorizontallyScrolling(false);
                    tv.setFocusable(false);
                    tv.setFocusableInTouchMode(false);
                    tv.setFreezesText(false);
                    tv.setSingleLine();

                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    if(getTabMode()==TabLayout.MODE_SCROLLABLE)
                        tv.setWidth((int)Hi.getScreenWidth() /4);
                }
            }
        }
    }
}
