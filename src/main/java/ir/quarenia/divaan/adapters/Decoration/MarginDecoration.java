/*
 * Gives each item a fixed margin on the left, right and bottom and three times it on top, so a
 * margin of 4 yields (4, 12, 4, 4). When flagged, a header at position 0 gets no margin.
 */
package ir.quarenia.divaan.adapters.Decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;
    private boolean hasHeader = false;

    public MarginDecoration(int margin, boolean hasHeaders) {
        this.margin = margin;
        hasHeader = hasHeaders;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if(hasHeader){
            if(position == 0) {
                return;
            }
        }

        outRect.set(margin, 3*margin, margin, margin);
    }

}
