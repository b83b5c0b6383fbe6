/*
 * Keeps sideways drags on a horizontally scrolling RecyclerView inside a parent that scrolls the
 * other way. onInterceptTouchEvent records the touch-down point and tells the parent on each move
 * whether it may take the gesture. The RecyclerView's own interception result is returned
 * unchanged.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HorizontalRecyclerView : RecyclerView {


    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    private var startX = 0f
    private var startY = 0f
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            // Direction is judged from the total offset since the down point. Moving from (0,0) to
            // (30,10) gives disX 30 against disY 10, so the parent stays blocked; at (10,10) the
            // tie goes to the parent.
            MotionEvent.ACTION_MOVE -> {
                val endX = e.x
                val endY = e.y
                val disX =
                    Math.abs(endX - startX)
                val disY =
                    Math.abs(endY - startY)
                if (disX > disY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Up and cancel release the parent so it is free for the next gesture.
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(e)
    }
}
