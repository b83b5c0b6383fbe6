/*
 * Hides the detail view of the most recently bound item.
 */
package com.qu.playlet.home.fragment

import android.view.View

internal class RecommendItemHider(private val fragment: KSRecommendFragment) :
    (View, Int) -> Unit {
    //隐藏view
    override fun invoke(rootView: View, pos: Int) {
        // This uses the stored view rather than rootView, so it hides whatever the last bind
        // found.
        fragment._playletDetail?.visibility = View.GONE
    }
}
