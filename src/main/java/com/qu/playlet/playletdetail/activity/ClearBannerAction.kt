package com.qu.playlet.playletdetail.activity

import android.view.View

/**
 * Clears and hides the banner ad view.
 */
class ClearBannerAction(private val activity: CSJPlayDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.bannerView.removeAllViews()
        // GONE also gives up the banner's layout space.
        activity.binding.bannerView.visibility = View.GONE
    }
}
