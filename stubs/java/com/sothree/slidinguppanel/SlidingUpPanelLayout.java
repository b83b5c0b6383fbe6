// Stand-in replacement for AndroidSlidingUpPanel (the served com.sothree.slidinguppanel:library:3.4.0
// calls android.support.* classes, which do not exist beside androidx, so it cannot run here):
// the last child is a panel that slides up over the other children. It rests collapsed (out of
// sight), at the anchor point (a fraction of the height) or expanded (full height); setPanelState
// moves it, a vertical drag on it moves it and settles at the nearest stop in the drag direction,
// and listeners hear every slide offset and state change.
package com.sothree.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one slide offset from 0 to 1 that sets how far the last child is translated below the top.
 * setPanelState, a drag and the settle animation all change it through setSlideOffset, which tells
 * the listeners, while state changes go through changeState. A drag is taken over only when it
 * starts inside the panel, is more vertical than horizontal and passes the touch slop. When the
 * panel is expanded, only a downward drag is taken over, and only while the inner scroller is at
 * its top.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        /**
         * The library also has a HIDDEN state, which this stub lacks.
         */
        EXPANDED, COLLAPSED, ANCHORED, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();
    private PanelState state = PanelState.COLLAPSED;
    private float anchorPoint = 1f;
    private float slideOffset = 0f;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downX, downY, downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setScrollableViewHelper(ScrollableViewHelper helper) {
        scrollableViewHelper = helper;
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) this.anchorPoint = anchorPoint;
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel to the state's position at once and tells the listeners. */
    public void setPanelState(PanelState newState) {
        // Null and DRAGGING are ignored here, where the library throws an
        // IllegalArgumentException, and other states jump at once, where the library slides the
        // panel there after its first layout.
        if (newState == null || newState == PanelState.DRAGGING) return;
        cancelAnimation();
        setSlideOffset(offsetOf(newState));
        changeState(newState);
    }

    private float offsetOf(PanelState s) {
        switch (s) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            default:
                return 0f;
        }
    }

    private View panel() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void changeState(PanelState newState) {
        if (state == newState) return;
        PanelState old = state;
        state = newState;
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelStateChanged(panel(), old, newState);
    }

    private void setSlideOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        applyOffset();
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelSlide(panel(), slideOffset);
    }

    private void applyOffset() {
        View panel = panel();
        // At offset 0 the panel is pushed fully out of sight, unlike the library, whose collapsed
        // panel keeps its panel height showing.
        if (panel != null) panel.setTranslationY((1f - slideOffset) * getHeight());
    }

    // ---- measure and layout: every child fills the layout; the panel is moved by its offset ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) child.measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        applyOffset();
    }

    // ---- dragging the panel ----

    private boolean inPanel(float x, float y) {
        View panel = panel();
        if (panel == null || panel.getVisibility() != VISIBLE) return false;
        float top = panel.getTop() + panel.getTranslationY();
        return y >= top && y < top + panel.getHeight() && x >= panel.getLeft() && x < panel.getRight();
    }

    /** The panel's first vertical scroller (or pager), looked for level by level. */
    private View scrollableView() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(panel());
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ViewPager2 || v instanceof ScrollView || v instanceof NestedScrollView
                    || v instanceof AbsListView) return v;
            if (v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() != null
                    && ((RecyclerView) v).getLayoutManager().canScrollVertically()) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = slideOffset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (dragging) return true;
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!inPanel(downX, downY) || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) return false;
                if (state == PanelState.EXPANDED) {
                    // Expanded: the content scrolls first; the panel follows a downward drag once it is at its top.
                    if (dy < 0 || scrollableViewHelper.getScrollableViewScrollPosition(scrollableView(), true) > 0) {
                        return false;
                    }
                }
                dragging = true;
                cancelAnimation();
                return true;
            }
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = slideOffset;
                return inPanel(downX, downY);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) dragging = true;
                if (dragging && getHeight() > 0) {
                    changeState(PanelState.DRAGGING);
                    setSlideOffset(downOffset - (ev.getY() - downY) / getHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(slideOffset >= downOffset);
                }
                return true;
            default:
                return true;
        }
    }

    /** Slides to the next stop in the drag direction and then reports its state. */
    private void settle(boolean movingUp) {
        boolean anchorBetween = anchorPoint < 1f;
        PanelState target;
        if (movingUp) {
            target = anchorBetween && slideOffset < anchorPoint ? PanelState.ANCHORED : PanelState.EXPANDED;
        } else {
            target = anchorBetween && slideOffset > anchorPoint ? PanelState.ANCHORED : PanelState.COLLAPSED;
        }
        final PanelState finalTarget = target;
        cancelAnimation();
        animator = ValueAnimator.ofFloat(slideOffset, offsetOf(target));
        animator.setDuration(200);
        animator.addUpdateListener(a -> setSlideOffset((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) changeState(finalTarget);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
