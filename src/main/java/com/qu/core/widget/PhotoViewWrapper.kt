/*
 * Wraps a zoomable child and decides, on each touch event, whether its own parent may intercept;
 * it never intercepts events itself.
 */
package com.qu.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class PhotoViewWrapper(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Whether a child has asked the parent not to intercept touch events.
     */
    private var isParentInterceptionDisallowed: Boolean = false
    /**
     * Records the child's request but forwards only a true one upward; a false one reaches the
     * parent later, through onInterceptTouchEvent.
     */
    override fun requestDisallowInterceptTouchEvent(isParentInterceptionDisallowed: Boolean) {
        this.isParentInterceptionDisallowed = isParentInterceptionDisallowed
        if (isParentInterceptionDisallowed) {
            parent.requestDisallowInterceptTouchEvent(isParentInterceptionDisallowed)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val isMultiTouch = ev.pointerCount > 1
        // Keep the parent from intercepting while multi-touch is active
        val canInterceptParent = isParentInterceptionDisallowed || isMultiTouch
        // True while the child's request stands or two or more pointers are down. Otherwise it is
        // false, which frees the parent for single-finger gestures.
        parent.requestDisallowInterceptTouchEvent(canInterceptParent)
        return false
    }
}
