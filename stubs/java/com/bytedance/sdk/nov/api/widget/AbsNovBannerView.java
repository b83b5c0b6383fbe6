// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner the app places in the reader. */
public abstract class AbsNovBannerView extends FrameLayout {
    public AbsNovBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void updateByTheme(int currentThemeColor);

    public abstract int getRealMeasureHeight();
}
