/*
 * Makes a LinearLayout's height depend on its width through the aspectRatio attribute. The value
 * is read once at construction. At measure time, a positive ratio replaces the height spec with an
 * exact, width-derived one before LinearLayout lays out its children.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.qu.core.R

class AspectRatioLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * The ratio is width over height and stays 0 if the attribute is absent.
     */
    private var aspectRatio = 0f

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AspectRatioView,
            0,
            0
        )
        try {
            aspectRatio = typedArray.getFloat(R.styleable.AspectRatioView_aspectRatio, 0f)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0) {
            // A width of 720 with a ratio of 16/9 gives a height of 405. Children are then laid
            // out within that exact height.
            val height = (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt()
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
