/*
 * Draws an image clipped to a rounded rectangle whose four corners can each have their own radius.
 * The radii come from XML attributes in init or from setRadius. onLayout stores the view size, and
 * onDraw builds the outline from that size and the radii, then clips the canvas before the image
 * is drawn. Values given to setWidth and setHeight last only until the next layout pass.
 */
package com.qu.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.qu.core.R

class RoundImageView : AppCompatImageView {
    private var viewWidth = 0f
    private var viewHeight = 0f

    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var rightBottomRadius = 0
    private var leftBottomRadius = 0

    private var radius = 0
    private var defaultRadius = 0


    fun getViewWidth(): Float {
        return viewWidth
    }

    fun setWidth(width: Float) {
        this.viewWidth = width
    }

    fun getViewHeight(): Float {
        return viewHeight
    }

    fun setHeight(height: Float) {
        this.viewHeight = height
    }

    /**
     * Sets all four corners but not radius, which only init reads.
     */
    fun setRadius(radius: Int){
        leftTopRadius = radius
        rightTopRadius = radius
        rightBottomRadius = radius
        leftBottomRadius = radius
    }

    constructor(context: Context) : this(context,null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        init(context, attrs)

    }

    /**
     * Each corner attribute falls back to defaultRadius (0), and a corner still equal to it then
     * takes the shared radius. With radius 16px and left_top_radius 8px, the top-left corner is 8
     * and the rest are 16. A corner set explicitly to 0 also takes radius.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View)
        radius = array.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius)

        leftTopRadius = array.getDimensionPixelOffset(
            R.styleable.Custom_Round_Image_View_left_top_radius,
            defaultRadius
        )

        rightTopRadius = array.getDimensionPixelOffset(
            R.styleable.Custom_Round_Image_View_right_top_radius,
            defaultRadius
        )

        rightBottomRadius = array.getDimensionPixelOffset(
            R.styleable.Custom_Round_Image_View_right_bottom_radius,
            defaultRadius
        )

        leftBottomRadius = array.getDimensionPixelOffset(
            R.styleable.Custom_Round_Image_View_left_bottom_radius,
            defaultRadius
        )

        if (defaultRadius == leftTopRadius) leftTopRadius = radius
        if (defaultRadius == rightTopRadius) rightTopRadius = radius
        if (defaultRadius == rightBottomRadius) rightBottomRadius = radius
        if (defaultRadius == leftBottomRadius) leftBottomRadius = radius
        array.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        viewWidth = getWidth().toFloat()
        viewHeight = getHeight().toFloat()
    }

    /**
     * Clips only when the corners fit. The larger left radius plus the larger right radius must be
     * at most the width, and the larger top plus larger bottom must be less than the height. With
     * every corner at 16px both sums are 32, so a 100x40 view is rounded and a 30x40 one is drawn
     * unclipped.
     */
    override fun onDraw(canvas: Canvas) {
        val widthRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(
            rightTopRadius,
            rightBottomRadius
        )

        val heightRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(
            leftBottomRadius,
            rightBottomRadius
        )
        if (viewWidth >= widthRadius && viewHeight > heightRadius) {
            // Each corner is a quadratic curve that uses the rectangle's own corner as its control
            // point, traced clockwise from the top edge.
            val path = Path()
            path.moveTo(leftTopRadius.toFloat(), 0f)

            path.lineTo(viewWidth - rightTopRadius, 0f)
            path.quadTo(viewWidth, 0f, viewWidth, rightTopRadius.toFloat())

            path.lineTo(viewWidth, viewHeight - rightBottomRadius)
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight)

            path.lineTo(leftBottomRadius.toFloat(), viewHeight)
            path.quadTo(0f, viewHeight, 0f, viewHeight - leftBottomRadius)


            path.lineTo(0f, leftTopRadius.toFloat())
            path.quadTo(0f, 0f, leftTopRadius.toFloat(), 0f)

            canvas.clipPath(path)
        }

        // Exceptions from the image's own drawing are logged under the tag error and swallowed.
        try {
            super.onDraw(canvas)
        }catch (e: Exception){
            val message = e.message
            Log.e("error", message ?: e.toString())
        }

    }

}
