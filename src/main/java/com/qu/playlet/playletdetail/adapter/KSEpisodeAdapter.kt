/*
 * Renders plain integer episode numbers as tiles, marking the number equal to the stored playing
 * position with the icon and highlight background.
 */
package com.qu.playlet.playletdetail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R

class KSEpisodeAdapter() : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_drama_episode) {

    /**
     * Compared with the item value itself, so it holds an episode number rather than a list
     * position.
     */
    private var _playingPosition = -1

    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.setGone(R.id.iv_playing, _playingPosition == item)
            .setText(R.id.item_drama_episode, item.toString())
        if (_playingPosition == item) {
            helper.setBackgroundRes(R.id.item_drama_episode, R.drawable.solid_corner8_ffeaed)
        } else {
            helper.setBackgroundRes(R.id.item_drama_episode, R.drawable.solid_corner8_f8fbff)
        }
    }

    fun setPlaying(position: Int) {
        _playingPosition = position
    }
}
