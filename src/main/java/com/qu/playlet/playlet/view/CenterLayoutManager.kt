package com.qu.playlet.playlet.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

/**
 * Linear layout whose smooth scroll brings the target item to the middle of the list, as tab
 * strips do with the selected tab.
 */
class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Scrolls from lastPosition to position; a longer jump moves faster, so every change takes
     * about the same time.
     */
    fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        lastPosition: Int,
        position: Int
    ) {
        if (position < 0) return
        val scroller = CenterSmoothScroller(recyclerView.context, max(1, abs(position - lastPosition)))
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private class CenterSmoothScroller(context: Context, private val distance: Int) :
        LinearSmoothScroller(context) {

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 100f / displayMetrics.densityDpi / distance
        }
    }
}
