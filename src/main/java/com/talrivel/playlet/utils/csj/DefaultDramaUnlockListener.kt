package com.talrivel.playlet.utils.csj

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

/**
 * Unlock listener for the drama widgets. With a listener given, every step goes to it; without
 * one, an unlock request is confirmed at once with the ad method for unlockSet episodes.
 */
class DefaultDramaUnlockListener(
    private val unlockSet: Int,
    private val listener: IDJXDramaUnlockListener?
) : IDJXDramaUnlockListener {

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String, Any>?
    ) {
        if (listener != null) {
            listener.unlockFlowStart(drama, callback, map)
        } else {
            callback.onConfirm(
                DJXDramaUnlockInfo(drama.id, unlockSet, DJXDramaUnlockMethod.METHOD_AD, false)
            )
        }
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String, Any>?
    ) {
        listener?.unlockFlowEnd(drama, errCode, map)
    }

    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        listener?.showCustomAd(drama, callback)
    }
}
