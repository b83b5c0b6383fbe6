package com.qu.playlet.playletdetail.activity

/** No-op callback for the screen ad. */
internal val ScreenAdNoOpTwo: () -> Unit = {}
