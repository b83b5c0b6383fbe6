package com.qu.playlet.playletdetail.activity

/**
 * Suspends while collecting; each emitted result goes to BingeWatchCollector.
 */
suspend fun CSJPlayDetailActivity.observeCollect() {
    viewModel.collect.collect(
        BingeWatchCollector(
            this
        )
    )
}
