/*
 * Wraps the drama detail player's callbacks. Each event runs the base class's handling first and
 * then goes to the wrapped listener with the same arguments. When no listener is given, the base
 * class alone sees it. Nothing is changed, filtered or stored on the way, so the wrapped listener
 * gets the events in the order the player raises them.
 */
package com.talrivel.playlet.utils.csj

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

/**
 * Drama detail listener that hands every event on to the given listener, if any.
 */
class DefaultDramaListener(private val listener: IDJXDramaListener?) : IDJXDramaListener() {

    /**
     * Position and time pass through untouched; this wrapper neither clamps nor converts them.
     */
    override fun onDJXSeekTo(position: Int, time: Long) {
        super.onDJXSeekTo(position, time)
        listener?.onDJXSeekTo(position, time)
    }

    override fun onDJXPageChange(index: Int, map: Map<String, Any>?) {
        super.onDJXPageChange(index, map)
        listener?.onDJXPageChange(index, map)
    }

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        super.onDJXVideoPlay(map)
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoPause(map: Map<String, Any>?) {
        super.onDJXVideoPause(map)
        listener?.onDJXVideoPause(map)
    }

    override fun onDJXVideoContinue(map: Map<String, Any>?) {
        super.onDJXVideoContinue(map)
        listener?.onDJXVideoContinue(map)
    }

    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
        super.onDJXVideoCompletion(map)
        listener?.onDJXVideoCompletion(map)
    }

    override fun onDJXVideoOver(map: Map<String, Any>?) {
        super.onDJXVideoOver(map)
        listener?.onDJXVideoOver(map)
    }

    override fun onDJXClose() {
        super.onDJXClose()
        listener?.onDJXClose()
    }

    override fun onDJXRequestStart(map: Map<String, Any>?) {
        super.onDJXRequestStart(map)
        listener?.onDJXRequestStart(map)
    }

    /**
     * A failed request reaches the wrapped listener with the same code, message and map, after the
     * base class has handled it.
     */
    override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
        super.onDJXRequestFail(code, msg, map)
        listener?.onDJXRequestFail(code, msg, map)
    }

    override fun onDJXRequestSuccess(list: List<Map<String, Any>>?) {
        super.onDJXRequestSuccess(list)
        listener?.onDJXRequestSuccess(list)
    }

    override fun onDramaSwitch(map: Map<String, Any>?) {
        super.onDramaSwitch(map)
        listener?.onDramaSwitch(map)
    }

    override fun onDramaGalleryShow(map: Map<String, Any>?) {
        super.onDramaGalleryShow(map)
        listener?.onDramaGalleryShow(map)
    }

    override fun onDramaGalleryClick(map: Map<String, Any>?) {
        super.onDramaGalleryClick(map)
        listener?.onDramaGalleryClick(map)
    }

    override fun onRewardDialogShow(map: Map<String, Any>?) {
        super.onRewardDialogShow(map)
        listener?.onRewardDialogShow(map)
    }

    /**
     * The action string is passed on as given, null included; this wrapper does not interpret it.
     */
    override fun onUnlockDialogAction(action: String?, map: Map<String, Any>?) {
        super.onUnlockDialogAction(action, map)
        listener?.onUnlockDialogAction(action, map)
    }

    /**
     * This is the one event that skips the base class. It returns the wrapped listener's view, or
     * null when no listener was given, so the base class is never asked for a view of its own.
     */
    override fun createCustomView(parent: ViewGroup?, map: Map<String, Any>?): View? {
        return listener?.createCustomView(parent, map)
    }

    override fun onDurationChange(current: Long) {
        super.onDurationChange(current)
        listener?.onDurationChange(current)
    }
}
