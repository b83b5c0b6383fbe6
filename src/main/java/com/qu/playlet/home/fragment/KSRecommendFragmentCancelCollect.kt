/*
 * Internal suspend extension that only forwards to cancelCollect on the receiving fragment.
 */
package com.qu.playlet.home.fragment

internal suspend fun KSRecommendFragment.callCancelCollect() {
    cancelCollect()
}
