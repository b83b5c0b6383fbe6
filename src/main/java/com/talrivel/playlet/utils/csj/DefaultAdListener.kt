package com.talrivel.playlet.utils.csj

import android.util.Log
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * Ad listener for the drama widgets: logs ad failures and hands every call on to the given
 * listener, if any.
 */
class DefaultAdListener(private val listener: IDJXAdListener?) : IDJXAdListener() {
    override fun onDJXAdRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
        Log.d("DefaultAdListener", "onDJXAdRequestFail: $code, $msg, $map")
        listener?.onDJXAdRequestFail(code, msg, map)
    }
}
