/*
 * Sizes a CardView from its width and the aspectRatio attribute (width divided by height). The
 * ratio is read once from the layout attributes. When it is positive, the height is derived from
 * the width and forced exactly; otherwise measurement is left to CardView.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.qu.core.R

class AspectRatioCardViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {
    /**
     * Stays 0 when the attribute is missing, which turns the ratio sizing off.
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
            // With a width of 1080 and a ratio of 1.5, the height is 720. The parent's height
            // constraint is ignored.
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
