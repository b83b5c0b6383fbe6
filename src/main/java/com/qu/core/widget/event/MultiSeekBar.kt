/*
 * Draws the bar in onDraw from the stored fraction and enabled state; percent and setEnable only
 * store the new value and request a redraw.
 */
package com.qu.core.widget.event

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Rounded progress bar: a light track filled from the left up to percent (0..1). A disabled bar
 * draws its fill in grey.
 */
class MultiSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var _percent = 0f
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD6D0") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused on every draw so that onDraw allocates nothing; it is reset to full size each time
     * because the fill step shrinks its right edge.
     */
    private val rect = RectF()

    fun setEnable(enable: Boolean) {
        isEnabled = enable
        invalidate()
    }

    /**
     * Values outside 0..1 are clamped.
     */
    fun percent(percent: Float) {
        _percent = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives fully round ends.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (_percent > 0f) {
            progressPaint.color = Color.parseColor(if (isEnabled) "#F52626" else "#989898")
            // The fill ends at width times the fraction: a bar 300 px wide at 0.4 fills to x =
            // 120.
            rect.right = width * _percent
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
