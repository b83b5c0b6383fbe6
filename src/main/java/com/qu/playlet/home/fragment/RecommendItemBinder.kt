/*
 * Binds a list item when it is shown, wiring its detail view's callbacks and requesting that
 * item's recommendation data.
 */
package com.qu.playlet.home.fragment

import android.view.View
import com.qu.playlet.R

internal class RecommendItemBinder(private val fragment: KSRecommendFragment) :
    (View, Int) -> Unit {
    override fun invoke(rootView: View, pos: Int) {
        // The position is stored first because the show-detail callback later reads it to pick the
        // item.
        fragment._position = pos
        // Each bind replaces the stored detail view, and the hider and callbacks act on it.
        fragment._playletDetail = rootView.findViewById(R.id.playlet_detail)
        fragment._playletDetail?.setShowDetailCallBack(RecommendShowDetailCallback(fragment))
        fragment._playletDetail?.setCollectCallBack(RecommendCollectCallback(fragment))
        fragment._playletDetail?.setLikeCallBack(RecommendLikeCallback(fragment))
        // The request is skipped when the adapter, the item or its tubeId is null.
        fragment.adapter?.getItem(pos)?.tubeId?.let {
            fragment.homeViewModel.getHomeKSRecomment(it)
        }
    }
}
