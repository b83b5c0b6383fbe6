/*
 * Sits between the drama feed and a screen's feed listener. Every overridden event runs the base
 * class and then the screen's listener. Video starts are also counted toward a full-screen
 * interstitial. Here the screen listener is required, so each event reaches it.
 */
package com.talrivel.playlet.utils.csj

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.qu.playlet.utils.LoadAdUtils

/**
 * Feed listener that hands every event on to the screen's listener and, after each
 * slideNumShowAd distinct dramas have played, shows a full-screen interstitial (0 turns it off).
 * showLoading and hindLoading run around the interstitial's loading.
 */
class DefaultDrawListener(
    private val activity: Activity,
    private val slideNumShowAd: Int,
    private val listener: IDJXDrawListener,
    private val showLoading: () -> Unit,
    private val hindLoading: () -> Unit
) : IDJXDrawListener() {

    override fun createCustomView(container: ViewGroup?, map: MutableMap<String, Any>?): View? {
        return listener.createCustomView(container, map)
    }

    /**
     * The play is forwarded before the ad step, so the screen sees it even when an interstitial
     * follows. Without a map or a drama_id entry the method returns early and this play is not
     * counted. Otherwise LoadAdUtils.changePagerVideo gets slideNumShowAd and the id, with a block
     * that loads the interstitial through the activity and the two loading callbacks.
     */
    override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
        super.onDJXVideoPlay(map)
        listener.onDJXVideoPlay(map)
        val dramaId = map?.get("drama_id")?.toString() ?: return
        LoadAdUtils.changePagerVideo(slideNumShowAd, dramaId) {
            LoadAdUtils.loadinsertScreenFullAd(activity, showLoading, hindLoading, {}, {})
        }
    }

    override fun onDJXVideoPause(map: MutableMap<String, Any>?) {
        super.onDJXVideoPause(map)
        listener.onDJXVideoPause(map)
    }

    override fun onDJXVideoContinue(map: MutableMap<String, Any>?) {
        super.onDJXVideoContinue(map)
        listener.onDJXVideoContinue(map)
    }

    override fun onDurationChange(current: Long) {
        super.onDurationChange(current)
        listener.onDurationChange(current)
    }

    override fun onDJXPageChange(position: Int, map: MutableMap<String, Any>?) {
        super.onDJXPageChange(position, map)
        listener.onDJXPageChange(position, map)
    }

    override fun onDJXRequestFail(errorCode: Int, errorMsg: String?, map: MutableMap<String, Any>?) {
        super.onDJXRequestFail(errorCode, errorMsg, map)
        listener.onDJXRequestFail(errorCode, errorMsg, map)
    }
}
