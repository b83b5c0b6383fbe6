/*
 * Tells the sliding-up panel how far the current ViewPager2 page is scrolled away from its edge,
 * so the panel can decide whether to move or let the content scroll. Page 0 measures the
 * NestedScrollView in the introduction fragment, and every other page measures the episode
 * RecyclerView in the works fragment. changePager must be called on each page switch to keep
 * currentPage in step with the pager. Any view other than a ViewPager2 is reported as 0.
 */
package com.qu.playlet.playletdetail.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.qu.playlet.R;
import com.qu.playlet.playletdetail.fragment.IntroductionFragment;
import com.qu.playlet.playletdetail.fragment.KSWorksFragment;
import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * ViewPager的滑动事件监听，用来判断是否应该下拉或上拉内容还是滑动
 */
public class KSViewPagerViewHelper extends ScrollableViewHelper {
    private int currentPage;
    private IntroductionFragment introductionFragment;
    private KSWorksFragment worksFragment;

    public KSViewPagerViewHelper(int currentPage, IntroductionFragment introductionFragment, KSWorksFragment worksFragment) {
        this.currentPage = currentPage;
        this.introductionFragment = introductionFragment;
        this.worksFragment = worksFragment;
    }

    /**
     * Only records the index; the next scroll query picks up the new page.
     */
    public void changePager(int currentPage){
        this.currentPage = currentPage;
    }

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView instanceof ViewPager2) {
            // Sliding up uses the distance from the top; otherwise it uses the space left below,
            // the content's bottom minus the visible bottom. For example, a bottom of 2000 with
            // height 800 and scrollY 1000 leaves 200.
            if (currentPage == 0) {
                NestedScrollView scrollView = introductionFragment.getView().findViewById(R.id.scroll_view);
                if (isSlidingUp) {
                    return scrollView.getScrollY();
                } else {
                    View child = scrollView.getChildAt(0);
                    return (child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                }
            } else {
                RecyclerView recyclerView = worksFragment.getView().findViewById(R.id.rv_episode);
                if (recyclerView == null) {
                    return 0;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Without an adapter or laid-out rows there is nothing to measure, so it counts as at the edge.
                if (recyclerView.getAdapter() == null || recyclerView.getChildCount() == 0) {
                    return 0;
                }
                // This estimate assumes every row has the height of the first visible one. For
                // example, position 3, height 100 and top -40 give 300 + 40 = 340.
                if (isSlidingUp) {
                    View firstVisibleChild = recyclerView.getChildAt(0);
                    int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(firstVisibleChild);
                    int itemHeight = layoutManager.getDecoratedMeasuredHeight(firstVisibleChild);
                    return (itemHeight * firstVisibleItemPosition) - layoutManager.getDecoratedTop(firstVisibleChild);
                } else {
                    // Rows not yet shown times the row height, plus how far the last visible row
                    // extends past the list's bottom. For example, 10 items, last visible position
                    // 6, height 100, decorated bottom 950 and list bottom 900 give 300 + 50 = 350.
                    View lastVisibleChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    int itemHeight = layoutManager.getDecoratedMeasuredHeight(lastVisibleChild);
                    int lastItemPosition = recyclerView.getAdapter().getItemCount() - 1;
                    int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(lastVisibleChild);
                    return (
                            itemHeight * (lastItemPosition - lastVisibleItemPosition)
                            ) + layoutManager.getDecoratedBottom(lastVisibleChild) - recyclerView.getBottom();
                }
            }
        }
        return 0;
    }
}
