/*
 * A banner view for the novel reader SDK that ignores theme changes and reports as its measure
 * height whatever value the caller last set.
 */
package com.qu.playlet.utils.csj

import android.content.Context
import android.util.AttributeSet

import com.bytedance.sdk.nov.api.widget.AbsNovBannerView

class StoryBannerView(context: Context, attrs: AttributeSet? = null) : AbsNovBannerView(context, attrs) {

    /**
     * Starts at 0, so getRealMeasureHeight returns 0 until setRealMeasureHeight is called.
     */
    private var realMeasureHeight: Int = 0

    override fun updateByTheme(currentThemeColor: Int) {

    }

    override fun getRealMeasureHeight(): Int {
        return realMeasureHeight
    }

    fun setRealMeasureHeight(height: Int) {
        realMeasureHeight = height
    }


}
