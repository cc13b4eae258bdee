/*
 * Adds gaps around RecyclerView grid cells, splitting each gap between the two cells beside it so
 * the columns keep equal widths. When hasHeader is set, position 0 gets no offset and the rest are
 * numbered from the next item.
 */
package ir.quarenia.divaan.adapters.Decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean hasHeader = false;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasHeader) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if(hasHeader){
            if(position == 0) {
                // The header gets no offsets and spans the row, so the items are counted from
                // the one after it in the column math.
                return;
            }
            position--;
        }
        int column = position % spanCount;
        int row = position / spanCount;


        // With spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and 10/30,
        // giving 30 at each outer edge and between cells. The first row also gets top spacing and
        // every row gets a bottom one.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0: outer edges stay flush,
            // inner gaps are still 30, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
