/*
 * Logs the code and message of failed ad requests under the CSJPlayDetail tag.
 */
package com.qu.playlet.playletdetail.activity

import android.util.Log
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

class DjxAdRequestListener : IDJXAdListener() {
    override fun onDJXAdRequestFail(code: Int, msg: String?, data: Map<String, Any>?) {
        Log.e("CSJPlayDetail", "code===$code--message===$msg")
    }
}
