// Stand-in replacement for AndroidSlidingUpPanel (the served com.sothree.slidinguppanel:library:3.4.0
// calls android.support.* classes, which do not exist beside androidx, so it cannot run here):
// tells SlidingUpPanelLayout how far the panel's scrollable view is from its edge, so a drag
// scrolls that view until the edge is reached and only then moves the panel.
package com.sothree.slidinguppanel;

import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    /** Distance scrolled from the top when {@code isSlidingUp}, else distance left to the bottom; 0 at the edge. */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) return 0;
        if (scrollableView instanceof ScrollView || scrollableView instanceof NestedScrollView) {
            View child = ((android.view.ViewGroup) scrollableView).getChildAt(0);
            if (isSlidingUp || child == null) return scrollableView.getScrollY();
            return child.getBottom() - (scrollableView.getHeight() + scrollableView.getScrollY());
        }
        if (scrollableView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) scrollableView;
            int offset = rv.computeVerticalScrollOffset();
            return isSlidingUp ? offset : rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent() - offset;
        }
        return 0;
    }
}
