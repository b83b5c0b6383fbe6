/*
 * Opens the detail screen for the item at the fragment's stored position.
 */
package com.qu.playlet.home.fragment

internal class RecommendShowDetailCallback(private val fragment: KSRecommendFragment) :
    () -> Unit {
    override fun invoke() {
        // When the adapter or item is missing, the tube id falls back to 0L.
        fragment.homeViewModel.goDetail(
            fragment.requireActivity(),
            fragment.adapter?.getItem(fragment._position)?.tubeId ?: 0L
        )
    }
}
