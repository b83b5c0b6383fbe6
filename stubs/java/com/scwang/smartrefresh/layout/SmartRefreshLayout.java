// Stand-in replacement for SmartRefreshLayout 1.x (not served by any registry; only the 2.x kernel is):
// a layout around one content view; pulling the content down from its top (or autoRefresh())
// starts a refresh and calls the OnRefreshListener, finishRefresh() ends it. A child that is a
// RefreshHeader is shown above the content and told the pull state.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Picks the first RefreshHeader child as the header and the first child not taken as header as the
 * content, sizes itself to the content plus padding, and lays the header out above the content (or
 * under it when FixedBehind). A drag or autoRefresh sets a single offset that moves the content,
 * and a header that is not FixedBehind, by translation; every state change goes to the header, and
 * startRefresh tells the header before the listener hears onRefresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader refreshHeader;
    private View contentView;
    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    private RefreshState state = RefreshState.None;
    private int offset;
    private boolean headerInitialized;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Opens the header and starts a refresh as a completed pull would; false when refresh is off or running. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        cancelAnimation();
        // The header opens at once here, unlike the library, which animates it open before the
        // refresh starts.
        setOffset(headerHeight());
        startRefresh();
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            if (refreshHeader != null) refreshHeader.onFinish(this);
            // This stub goes straight back to None and slides closed, where the library first puts
            // the header in a finished state for a moment.
            setState(RefreshState.None);
            animateOffsetTo(0);
        }
        return this;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (refreshHeader != null) {
            // Drawn first, so a FixedBehind header stays under the content.
            View header = refreshHeader.getView();
            removeView(header);
            addView(header, 0);
        }
    }

    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (!(getChildAt(i) instanceof RefreshHeader)) return contentView = getChildAt(i);
            }
        }
        return contentView;
    }

    private int headerHeight() {
        if (refreshHeader != null && refreshHeader.getView().getMeasuredHeight() > 0) {
            return refreshHeader.getView().getMeasuredHeight();
        }
        return (int) (70 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (!headerInitialized && header.getMeasuredHeight() > 0) {
                headerInitialized = true;
                // The kernel passed here is always null, unlike the library, which hands the
                // header its RefreshKernel.
                refreshHeader.onInitialized(null, header.getMeasuredHeight(), header.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(), top + lp.topMargin + content.getMeasuredHeight());
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            boolean behind = refreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind;
            int headerTop = behind ? top : top - header.getMeasuredHeight();
            header.layout(left, headerTop, left + header.getMeasuredWidth(), headerTop + header.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    // ---- pull gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || state == RefreshState.Refreshing || content() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !canScrollUp(content())) {
                    dragging = true;
                    cancelAnimation();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || state == RefreshState.Refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && !canScrollUp(content())) dragging = true;
                if (dragging) {
                    int height = headerHeight();
                    setOffset((int) Math.max(0, (dy - touchSlop) / 2));
                    setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (refreshHeader != null) {
                        refreshHeader.onPullingDown(offset / (float) height, offset, height, height);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int height = headerHeight();
                    if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (refreshHeader != null) refreshHeader.onReleasing(offset / (float) height, offset, height, height);
                        animateOffsetTo(height);
                        startRefresh();
                    } else {
                        setState(RefreshState.None);
                        animateOffsetTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    // ---- state and offset ----

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        int height = headerHeight();
        if (refreshHeader != null) refreshHeader.onStartAnimator(this, height, height);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    private void setState(RefreshState newState) {
        if (state == newState) return;
        RefreshState old = state;
        state = newState;
        if (refreshHeader != null) refreshHeader.onStateChanged(this, old, newState);
    }

    private void setOffset(int value) {
        offset = value;
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (refreshHeader != null && refreshHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
            refreshHeader.getView().setTranslationY(offset);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateOffsetTo(int target) {
        cancelAnimation();
        if (offset == target) return;
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
