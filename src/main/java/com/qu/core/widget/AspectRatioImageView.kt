/*
 * Derives an ImageView's height from its width and an aspectRatio attribute read from XML, so
 * images keep a fixed shape whatever the parent's height allows. A missing, zero or negative ratio
 * falls back to ImageView's own measurement.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.qu.core.R

class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {
    /**
     * Set only in init; changing it later would not trigger a new layout.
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
            // The width comes from the spec size, so a width of 600 with a ratio of 0.75 yields
            // 800. The height spec is EXACTLY, overriding any height the parent passed.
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
