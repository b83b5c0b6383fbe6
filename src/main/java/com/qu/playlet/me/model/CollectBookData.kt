package com.qu.playlet.me.model

import com.bytedance.sdk.nov.api.model.NovStory

/**
 * A favourite novel in the collect list, with its selection state for batch removal.
 */
class CollectBookData(
    var data: NovStory? = null,
    var isSelect: Boolean? = false,
)
