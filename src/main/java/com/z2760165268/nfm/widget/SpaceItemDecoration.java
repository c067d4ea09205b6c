/*
 * Gives every RecyclerView item a gap of space pixels below it, so items in a vertical list are
 * spaced apart.
 */
package com.z2760165268.nfm.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spaceWidth;//列间距

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int space,int spaceWidth) {
        this.space = space;
        this.spaceWidth = spaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge gets an offset and no position is checked, so the last item also
        // gets the gap.
        outRect.bottom = space;
    }

}
