/*
 * A suspend wrapper that calls the fragment's getRecommendData method.
 */
package com.qu.playlet.home.fragment

internal suspend fun requestRecommendData(fragment: KSRecommendFragment) {
    fragment.getRecommendData()
}
