/*
 * Reports how far the current ViewPager2 page is scrolled from its edge, which the sliding-up
 * panel uses to choose between moving and letting the content scroll. Page 0 reads the
 * NestedScrollView of the introduction fragment, and other pages read the episode RecyclerView of
 * WorksFragment. currentPage is kept in sync only through changePager, so callers must invoke it
 * on page changes. Views other than ViewPager2 return 0.
 */
package com.qu.playlet.playletdetail.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.qu.playlet.R;
import com.qu.playlet.playletdetail.fragment.IntroductionFragment;
import com.qu.playlet.playletdetail.fragment.WorksFragment;
import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * ViewPager的滑动事件监听，用来判断是否应该下拉或上拉内容还是滑动
 */
public class ViewPagerViewHelper extends ScrollableViewHelper {
    private int currentPage;
    private IntroductionFragment introductionFragment;
    private WorksFragment worksFragment;

    public ViewPagerViewHelper(int currentPage, IntroductionFragment introductionFragment, WorksFragment worksFragment) {
        this.currentPage = currentPage;
        this.introductionFragment = introductionFragment;
        this.worksFragment = worksFragment;
    }

    /**
     * Stores the new index only; it takes effect on the next scroll query.
     */
    public void changePager(int currentPage){
        this.currentPage = currentPage;
    }

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView instanceof ViewPager2) {
            if (currentPage == 0) {
                NestedScrollView scrollView = introductionFragment.getView().findViewById(R.id.scroll_view);
                // Sliding up returns scrollY, the distance from the top. Otherwise the result is
                // the space still below, for example a child bottom of 1500 minus (height 600 +
                // scrollY 700) gives 200.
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
                // No adapter or no laid-out rows, reported as at the edge.
                if (recyclerView.getAdapter() == null || recyclerView.getChildCount() == 0) {
                    return 0;
                }
                // The first visible row's height stands in for every row. For example, position 2,
                // height 120 and top -30 give 240 + 30 = 270.
                if (isSlidingUp) {
                    View firstVisibleChild = recyclerView.getChildAt(0);
                    int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(firstVisibleChild);
                    int itemHeight = layoutManager.getDecoratedMeasuredHeight(firstVisibleChild);
                    return (itemHeight * firstVisibleItemPosition) - layoutManager.getDecoratedTop(firstVisibleChild);
                } else {
                    // Unseen rows times the row height, plus the last visible row's overhang past
                    // the list's bottom. For example, 8 items, last visible position 5, height
                    // 100, decorated bottom 820 and list bottom 800 give 200 + 20 = 220.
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
