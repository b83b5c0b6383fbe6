/*
 * Spaces RecyclerView grid items evenly. Each item gets left and right insets based on its column,
 * plus a top gap unless it is in the first row.
 */
package com.qu.core.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView GirdItemDecoration
 */
public final class GirdItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final float spacing;

    public GirdItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        int gap = ((int) spacing);
        // With spanCount 3 and spacing 30, the left/right insets are 0/20, 10/10 and 20/0. Every
        // item gives up 20, the gaps between columns are all 30, and there is none at the outer
        // edges.
        outRect.left = (int) (column * spacing / this.spanCount);
        outRect.right = (int) (spacing - (column + 1) * spacing / this.spanCount);
        if (position >= this.spanCount) {
            outRect.top = gap;
        }
    }
}
