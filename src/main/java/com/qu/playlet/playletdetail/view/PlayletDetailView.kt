/*
 * Shows a short-drama player's bottom panel and forwards its three button taps to callbacks set
 * through the trailing setters. setCSJData reads a string-keyed map and setKSData reads a
 * KsContentPage item, and both fill the name, episode subtitle, episode-count button and cover.
 * setVideoData shows the like and follow state and stores the VideoDetail that the like and
 * collect taps pass on. Until setVideoData runs, those taps pass null.
 */
package com.qu.playlet.playletdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.kwad.sdk.api.KsContentPage
import com.qu.core.utils.numberFormat
import com.qu.playlet.R
import com.qu.playlet.databinding.LayoutPlayletBottomViewBinding
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.utils.NoDoubleClickListener

class PlayletDetailView : FrameLayout {

    /**
     * Each callback is held in a single slot that the setters replace, and a tap with no callback
     * set does nothing.
     */
    private var _likeListener: ((data: VideoDetail?) -> Unit)? = null
    private var _collectListener: ((data: VideoDetail?) -> Unit)? = null
    private var _showDetail: (() -> Unit)? = null

    lateinit var binding: LayoutPlayletBottomViewBinding
    private lateinit var mContext: Context
    // 1: CSJ, 2: KS
    private var playletType = 1
    private var videoDetail: VideoDetail? = null

    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot false because init adds binding.root itself, so binding must
        // be assigned before init runs.
        binding = LayoutPlayletBottomViewBinding.inflate(LayoutInflater.from(context), this, false)
        init(context)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutPlayletBottomViewBinding.inflate(LayoutInflater.from(context), this, false)
        init(context)
        mContext = context
    }

    fun init(context: Context) {
        mContext = context

        addView(binding.root)

        // Only this button goes through NoDoubleClickListener, so its tap arrives in
        // onNoDoubleClick instead of a plain lambda.
        binding.btnNumbers.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                _showDetail?.invoke()
            }
        })

        binding.itemPlayLike.setOnClickListener {
            _likeListener?.invoke(videoDetail)
        }

        binding.itemPlayCollection.setOnClickListener {
            _collectListener?.invoke(videoDetail)
        }
    }

    fun setVideoData(videoDetail: VideoDetail) {
        this.videoDetail = videoDetail
        // A null likeNum is shown as numberFormat(0).
        binding.itemPlayDetailLikeCount.text = numberFormat(videoDetail.likeNum?.toInt() ?: 0)
        // Comparing with true makes a null bingeWatching or like show the unselected text and
        // icons.
        binding.itemPlayDetailCollectionCount.text =
            if (videoDetail.bingeWatching == true) "已追" else "追剧"
        binding.ivPlayletLikeIcon.setImageResource(
            if (videoDetail.like == true) R.drawable.icon_playlet_like_select else R.drawable.icon_playlet_like
        )
        binding.ivPlayletCollectIcon.setImageResource(
            if (videoDetail.bingeWatching == true) R.drawable.icon_home_collect_select else R.drawable.icon_home_collect
        )
    }

    fun setCSJData(map: Map<String, Any?>) {
        playletType = 1
        binding.tvPlayletName.text = map["title"]?.toString() ?: ""
        // Missing index, desc or total keys appear as the text null, unlike title, which falls
        // back to an empty string.
        binding.itemPlayDetailSubtitle.setContent("第${map["index"]}集 | ${map["desc"]}")
        binding.btnNumbers.text = "观看完整短剧 · 全${map["total"]}集"
        // Calling toString on a missing key yields the string null, and that string is still
        // handed to Glide.
        val url = map["cover_image"].toString()
        Glide.with(mContext).load(url).into(binding.ivPlayletIcon)
    }

    fun setKSData(item: KsContentPage.ContentItem) {
        playletType = 2
        val data = item.tubeData
        // When tubeData is null, only playletType changes and the panel keeps its previous text
        // and cover.
        if (data != null) {
            binding.tvPlayletName.text = data.tubeName
            binding.itemPlayDetailSubtitle.setContent("第${data.episodeNumber}集 | ${data.videoDesc}")
            binding.btnNumbers.text = "观看完整短剧 · 全${data.totalEpisodeCount}集"
            val url = data.coverUrl
            Glide.with(mContext).load(url).into(binding.ivPlayletIcon)
        }
    }

    fun setCollectCallBack(listener: (data: VideoDetail?) -> Unit) {
        this._collectListener = listener
    }

    fun setLikeCallBack(listener: (data: VideoDetail?) -> Unit) {
        this._likeListener = listener
    }

    fun setShowDetailCallBack(listener: () -> Unit) {
        this._showDetail = listener
    }
}
