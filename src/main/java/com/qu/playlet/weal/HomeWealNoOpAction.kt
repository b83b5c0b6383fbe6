/*
 * Singleton callback that does nothing, for callers that need a () -> Unit.
 */
package com.qu.playlet.weal

/***
 * 空回调
 */
internal object HomeWealNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
