/*
 * Suspending wrapper that delegates user info loading to the fragment's getUserInfoData.
 */
package com.qu.playlet.weal

/**
 * 获取用户信息
 */
internal class UserInfoLoader(private val fragment: HomeWealFragment) {
    suspend operator fun invoke() {
        fragment.getUserInfoData()
    }
}
