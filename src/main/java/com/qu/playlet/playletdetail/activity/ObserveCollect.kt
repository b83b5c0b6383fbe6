package com.qu.playlet.playletdetail.activity

/**
 * Suspends while collecting; each emitted result goes to CollectResultCollector.
 */
suspend fun CSJPlayDetailActivity.observeCollect() {
    viewModel.collect.collect(
        CollectResultCollector(
            this
        )
    )
}
