/*
 * Renders episode tiles, giving the tile whose index equals the stored playing position its own
 * icon state and background.
 */
package com.qu.playlet.playletdetail.adapter

import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R

class EpisodeAdapter() :
    BaseQuickAdapter<DJXEpisodeStatus, BaseViewHolder>(R.layout.item_drama_episode) {

    /**
     * Starts at -1 and is compared with each item's index, not with its adapter position.
     */
    private var _playingPosition = -1

    override fun convert(helper: BaseViewHolder, item: DJXEpisodeStatus) {
        helper.setGone(R.id.iv_playing, _playingPosition == item.index)
            .setText(R.id.item_drama_episode, item.index.toString())
        if (_playingPosition == item.index) {
            helper.setBackgroundRes(R.id.item_drama_episode, R.drawable.solid_corner8_ffeaed)
        } else {
            helper.setBackgroundRes(R.id.item_drama_episode, R.drawable.solid_corner8_f8fbff)
        }
    }

    /**
     * Only stores the value, so the caller must trigger a redraw before the highlight changes.
     */
    fun setPlaying(position: Int) {
        _playingPosition = position
    }
}
