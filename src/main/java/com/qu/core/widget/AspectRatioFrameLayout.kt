/*
 * Forces a FrameLayout's height to follow its measured width and an aspectRatio attribute read
 * from XML. A missing or non-positive ratio leaves the normal FrameLayout measurement unchanged.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.qu.core.R

class AspectRatioFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * The ratio is width over height; 0 means no ratio.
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
            // The styled attributes are recycled in finally, so they are released even if reading
            // fails.
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0) {
            // For example, a width of 900 with a ratio of 2 gives an exact height of 450; the
            // fraction is truncated by toInt.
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
