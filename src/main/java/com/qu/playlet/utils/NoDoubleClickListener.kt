/*
 * Passes a view click on to onNoDoubleClick only when more than delayTime milliseconds have passed
 * since the last accepted click, 2000 by default.
 */
package com.qu.playlet.utils

import android.os.SystemClock
import android.view.View

abstract class NoDoubleClickListener:View.OnClickListener{

    //上一次点击控件的时间
    private var lastClickTime: Long = 0
    //ms
    private var delayTime: Int=0

    constructor() {
        delayTime = 2 * 1000
    }

    constructor(delayTime: Int) {
        this.delayTime = delayTime
    }



    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Rejected clicks leave lastClickTime as it is, so with 2000 ms, taps at t, t+1500 and
        // t+2100 run only at t and t+2100.
        if (currentTime - lastClickTime > delayTime) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }

    }

    protected abstract fun onNoDoubleClick(v: View)

}
