/*
 * Suspending wrapper that delegates new-user welfare loading to the fragment's getNewUserWeal.
 */
package com.qu.playlet.weal

/**
 * 获取新用户福利
 */
internal class NewUserWealLoader(private val fragment: HomeWealFragment) {
    suspend operator fun invoke() {
        fragment.getNewUserWeal()
    }
}
