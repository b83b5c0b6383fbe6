package com.qu.playlet.utils.csj

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Starts the Pangle ad SDK; the callback hears whether the start succeeded.
 */
object CsjAdHolder {
    fun init(appId: String, app: Application, callback: TTAdSdk.Callback) {
        TTAdSdk.init(app, TTAdConfig.Builder().appId(appId).build())
        TTAdSdk.start(callback)
    }
}
