/*
 * Shows a tip text in an inflated layout and hides it 2 seconds after the latest show() call.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.qu.core.R

class TipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val hideTask = Runnable { visibility = GONE }
    private val descText: TextView = LayoutInflater.from(context)
        .inflate(R.layout.layout_tips, this, true)
        .findViewById<TextView>(R.id.tips_desc)!!

    fun show(tips: String) {
        descText.text = tips
        visibility = VISIBLE
        // Cancelling the pending hide restarts the 2000 ms timer on each call.
        removeCallbacks(hideTask)
        postDelayed(hideTask, 2000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hide, so the view keeps its current visibility.
        removeCallbacks(hideTask)
    }

}
