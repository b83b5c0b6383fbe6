/*
 * Suspends while collecting cancelCollect, handing every emitted result to
 * CancelCollectResultCollector.
 */
package com.qu.playlet.playletdetail.activity

suspend fun CSJPlayDetailActivity.observeCancelCollect() {
    viewModel.cancelCollect.collect(
        CancelCollectResultCollector(
            this
        )
    )
}
