/*
 * Supplies the footer layout and view ids for the adapter library's load-more row, and spins a
 * loading icon while more data is loading.
 */
package com.qu.playlet.playlet.view

import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.qu.playlet.App
import com.qu.playlet.R

class PlayletLoadMoreView : LoadMoreView() {
    /**
     * Loaded on the first bind and reused for every later bind.
     */
    var loadAnimation: Animation? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_playlet_load_more
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view
    }

    override fun convert(holder: BaseViewHolder?) {
        Log.e("加载状态", "${getLoadMoreStatus()}")
        if (loadAnimation == null) {
            loadAnimation = AnimationUtils.loadAnimation(App.instance, com.qu.core.R.anim.loading_animation)
        }
        val view = holder?.getView<ImageView>(R.id.iv_loading)
        // The icon animates only in the loading state and is cleared in every other state, so it
        // stops once a load ends or fails. super.convert then switches the footer views to match
        // the status.
        if (getLoadMoreStatus() == LoadMoreView.STATUS_LOADING) {
            view?.startAnimation(loadAnimation)
        } else {
            view?.clearAnimation()
        }
        super.convert(holder)
    }
}
