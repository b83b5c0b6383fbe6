package com.qu.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : AppCompatTextView {
    private var gradient: LinearGradient? = null
    private var matrix: Matrix? = null

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    /**
     * The gradient shader is used for plain drawText, with x at 0 and the baseline at half the
     * view height. The invalidate() call asks for another frame, so onDraw keeps running while the
     * view is shown.
     */
    override fun onDraw(canvas: Canvas) {
        val paint: Paint = getPaint()
        paint.setShader(gradient)
        paint.getShader().setLocalMatrix(matrix)
        canvas.drawText(
            text.toString(),
            0f,
            (getHeight() / 2).toFloat(),
            paint
        )
        invalidate()
    }

    /**
     * The gradient runs black to white to black across the view width. The matrix keeps it at the
     * left edge, so with w = 200 it spans x 0 to 200. CLAMP gives points left of the start the first
     * colour.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val colors = intArrayOf(
            Color.BLACK,
            Color.WHITE,
            Color.BLACK
        )
        val positions = floatArrayOf(0f, 0.5f, 1f)
        gradient = LinearGradient(
            0f, 0f,
            w.toFloat(),
            0f,
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        matrix = Matrix()
        matrix!!.setTranslate(0f, 0f)
    }
}
