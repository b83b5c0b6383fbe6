/*
 * Forwards an adapter item-child click to onNoDoubleItemChildClick only when more than delayTime
 * milliseconds of elapsed realtime have passed since the last accepted one, 2000 by default.
 */
package com.qu.playlet.utils

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

internal abstract class NoDoubleItemChildClickListener(private val delayTime: Int = 2 * 1000): BaseQuickAdapter.OnItemChildClickListener{
    private var lastClickTime: Long = 0
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentTime = SystemClock.elapsedRealtime()
        // The comparison is strict, so a click exactly delayTime after the last accepted one is
        // dropped. One listener instance shares its window across all items and positions.
        if (currentTime - lastClickTime > delayTime) {
            lastClickTime = currentTime
            onNoDoubleItemChildClick(adapter, view, position)
        }
    }

    internal abstract fun onNoDoubleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    )

}
