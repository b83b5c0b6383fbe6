/*
 * Forwards an adapter item click, whose adapter may be null, to onNoDoubleItemClick only when more
 * than delayTime milliseconds have passed since the last accepted click, 1000 by default.
 */
package com.qu.playlet.utils

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class NoDoubleItemClickListener(private val delayTime: Int = 1 * 1000) : BaseQuickAdapter.OnItemClickListener {

    //上一次点击控件的时间
    private var lastClickTime: Long = 0

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val currentTime = SystemClock.elapsedRealtime()
        // Elapsed realtime keeps counting through sleep and ignores wall-clock changes. With 1000
        // ms, taps at t, t+600 and t+1100 run only at t and t+1100.
        if (currentTime - lastClickTime > delayTime) {
            lastClickTime = currentTime
            onNoDoubleItemClick(adapter, view, position)
        }

    }


    internal abstract fun onNoDoubleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    )

}
