/*
 * Runs one item activation at the fragment's stored position once the list has been laid out.
 */
package com.qu.playlet.home.fragment

import android.view.ViewTreeObserver

internal class RecommendGlobalLayoutListener(private val fragment: KSRecommendFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first limits this to the first layout pass, so later layouts do not
        // reactivate the item.
        fragment.binding.rvList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.itemHelper.activateItem(fragment._position)
    }
}
