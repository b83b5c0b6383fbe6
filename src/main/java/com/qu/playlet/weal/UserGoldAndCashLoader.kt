/*
 * Suspending wrapper that delegates gold and cash loading to the fragment's getUserGoldAndCash.
 */
package com.qu.playlet.weal

/**
 * 获取用户金币和现金。
 */
internal class UserGoldAndCashLoader(private val fragment: HomeWealFragment) {
    suspend operator fun invoke() {
        fragment.getUserGoldAndCash()
    }
}
