package com.qu.playlet.playlet.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list placed in a ViewPager2 page. It keeps a drag along its own direction while it can still
 * scroll that way, and leaves the others (a swipe to the next page, a pull past the top) to its
 * parents.
 */
class RecyclerViewAtViewPager2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val disX = ev.x - startX
                val disY = ev.y - startY
                val horizontal = layoutManager?.canScrollHorizontally() == true
                val keep = if (abs(disX) > abs(disY)) {
                    horizontal && canScrollHorizontally(if (disX < 0) 1 else -1)
                } else {
                    !horizontal && canScrollVertically(if (disY < 0) 1 else -1)
                }
                parent?.requestDisallowInterceptTouchEvent(keep)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
