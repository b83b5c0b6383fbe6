/*
 * Fills a shape in color_333333 whose top edge is a half-ellipse spanning the full width and whose
 * body reaches the bottom of the view; the path is rebuilt on each size change and only replayed
 * in onDraw.
 */
package com.qu.playlet.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.qu.playlet.R

class ArcView : View {

    private lateinit var paint: Paint

    private lateinit var path: Path

    private lateinit var rectF: RectF

    private var arcRadius: Float = 0F

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, R.color.color_333333)
        paint.style = Paint.Style.FILL

        path = Path()
        rectF = RectF()

        arcRadius = 100f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The arc box is 200 px tall (twice arcRadius) from the top, so the dome peaks at y 0 and
        // meets both sides at y 100 whatever the view height.
        rectF.set(0f, 0f, w.toFloat(), (2 * arcRadius).toInt().toFloat())

        val start = (h - (2 * arcRadius).toInt()) / 2

        path.reset()

        // Because forceMoveTo is false, arcTo joins this start point to (0, 100) with a straight
        // line; for h 300, start is 50, so the outline begins at (0, 150).
        path.moveTo(rectF.left, start + arcRadius)
        path.arcTo(rectF, 180f, 180f, false)
        path.lineTo(rectF.right, h.toFloat())
        path.lineTo(0f, h.toFloat())
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }
}
