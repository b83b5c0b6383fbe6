package com.qu.playlet.playletdetail.activity

import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * Passes the data to the works page, switches to it and opens the sliding panel.
 */
class PlayDataReadyAction(
    private val activity: CSJPlayDetailActivity,
    private val data: Map<String, Any>
) : () -> Unit {
    override fun invoke() {
        // data must hold an "index" entry whose text parses as an Int, or toInt throws.
        activity._worksFragment.setData(data.toMutableMap(), data["index"].toString().toInt())
        // Page 1 is the works page.
        activity._currentPage = 1
        // false switches pages without the scroll animation.
        activity.binding.homeViewpager.setCurrentItem(activity._currentPage, false)
        activity.binding.slidingLayout.visibility = View.VISIBLE
        activity.binding.slidingLayout.anchorPoint = 0.5f
        // Opens the panel to the 0.5 anchor set just above.
        activity.binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
    }
}
