/*
 * Right-to-left grid layout manager in which the item at position 0 takes the whole row, like the
 * header the decorations skip when hasHeader is set. Every constructor calls init, so each way of
 * building it installs the span lookup.
 */
package ir.quarenia.divaan.adapters.Decoration;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class RtlHeaderGridLayoutManager extends GridLayoutManager {

    public RtlHeaderGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public RtlHeaderGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        init();
    }

    public RtlHeaderGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        init();
    }

    public void init(){
        // the header at position 0 spans the full row
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads getSpanCount on each call, so with 3 spans the header gets size 3 and
                // every other item 1, and a later span-count change still leaves the header full
                // width.
                return position == 0 ? getSpanCount() : 1;
            }
        });
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
