/*
 * Shows the episodes of one KS SDK tube as a row of divides (episode ranges) above a grid of
 * episode numbers. setData stores the page, the channel data and the 1-based playing episode. It
 * also loads at once if the view already exists; otherwise onViewCreated does the load. loadData
 * asks the page for episode numbers, then builds the divides through the view model and fills both
 * adapters. After that it scrolls to the playing episode and selects its divide. Tapping a divide
 * scrolls the grid, scrolling the grid reselects the divide, and tapping an episode passes its
 * number to the constructor callback.
 */
package com.qu.playlet.playletdetail.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeLoadListener
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeResult
import com.qu.core.base.BaseFragment
import com.qu.core.utils.GirdItemDecoration
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentWorksBinding
import com.qu.playlet.playletdetail.adapter.EpisodeDivideAdapter
import com.qu.playlet.playletdetail.adapter.KSEpisodeAdapter
import com.qu.playlet.playletdetail.model.DramaEpisodeDivide
import com.qu.playlet.playletdetail.viewmodel.PlayletDetailViewModel
import com.qu.playlet.utils.showToast

/**
 * 快手内容的剧集
 */
class KSWorksFragment(private val _changeIndex: ((Int) -> Unit)? = null) :
    BaseFragment<FragmentWorksBinding>(R.layout.fragment_works) {

    companion object {

        /**
         * The callback may be null, in which case episode taps change nothing outside the episode
         * list.
         */
        fun create(_changeIndex: ((Int) -> Unit)? = null): KSWorksFragment {
            return KSWorksFragment(_changeIndex)
        }
    }

    private var _mKSTubePage: KsTubePage? = null
    private var _mTubeChannelData: KSTubeChannelData? = null

    private val divideAdapter = EpisodeDivideAdapter()
    private val episodeAdapter = KSEpisodeAdapter()

    /**
     * Holds the 1-based episode to show; the default of 1 makes a load before setData scroll to
     * position 0.
     */
    private var _playPostion = 1

    private val viewModel: PlayletDetailViewModel by viewModels()

    override fun onBindView(view: View) = FragmentWorksBinding.bind(view)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        //剧集列表
        binding.rvEpisodeDivide.adapter = divideAdapter
        binding.rvEpisode.adapter = episodeAdapter
        binding.rvEpisode.addItemDecoration(
            GirdItemDecoration(
                6,
                dp2px(10f, requireActivity())
            )
        )
        divideAdapter.setOnItemClickListener { adapter, view, position ->
            val item: DramaEpisodeDivide =
                adapter.getItem(position) as DramaEpisodeDivide
            // Tapping the divide that is already selected does nothing, so it neither scrolls nor
            // refreshes rows again.
            if (item.selected) return@setOnItemClickListener
            updateDivideSelected(position)
            // start is the 1-based first episode of this divide, one past its adapter position.
            binding.rvEpisode.smoothScrollToPosition(item.start - 1)
        }
        //点击剧集
        episodeAdapter.setOnItemClickListener { adapter, view, position ->
            val episode: Int? = episodeAdapter.getItem(position)
            if (episode != null) {
                // The episode number from the list is passed on, not the adapter position.
                _changeIndex?.invoke(episode)
            }
        }
        //列表滚动监听
        binding.rvEpisode.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //滚动列表，选中集数
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Both positions come from the partly visible lookups, so a row cut off at an
                    // edge still counts.
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()
                    val firstCompletelyVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    // At the end of the list the last visible item picks the divide, so the final
                    // divide can be selected even when its first row never reaches the top.
                    // Otherwise the first visible item decides. For example, with a step of 30 and
                    // first visible position 45, divide 1 is selected.
                    val curDivideIndex =
                        if (lastCompletelyVisibleItemPosition == episodeAdapter.data.size - 1) {
                            lastCompletelyVisibleItemPosition / viewModel.episodeDivideStep()
                        } else {
                            firstCompletelyVisibleItemPosition / viewModel.episodeDivideStep()
                        }
                    // This runs on every scroll callback, including the smooth scroll started by a
                    // divide tap, so the selection follows the list while it moves.
                    updateDivideSelected(curDivideIndex)
                }
            }
        })

        loadData()
    }

    /**
     * 初始化选中状态
     */
    fun setData(mKSTubePage: KsTubePage, mTubeChannelData: KSTubeChannelData, index: Int) {
        // The 1-based episode to scroll to once episodes load.
        _playPostion = index
        _mKSTubePage = mKSTubePage
        _mTubeChannelData = mTubeChannelData
        episodeAdapter.setPlaying(index)
        episodeAdapter.notifyDataSetChanged()
        // A page created before this call loaded nothing; onViewCreated loads a later one.
        if (view != null) loadData()
    }

    /**
     * 选中目标值
     */
    private fun updateDivideSelected(position: Int) {
        // Marks only the row at position and clears all others, notifying each row; an index
        // outside the list leaves no divide selected.
        divideAdapter.data.forEachIndexed { index, dramaEpisodeDivide ->
            dramaEpisodeDivide.selected = index == position
            divideAdapter.notifyItemChanged(index)
        }
    }

    fun loadData() {
        showLoading()
        // The request is sent only when both values from setData are present.
        _mTubeChannelData?.let { _mTubeChannelData ->
            _mKSTubePage?.let { _mKSTubePage ->
                _mKSTubePage.requestTubeEpisodeNumList(
                    _mTubeChannelData,
                    object : KSTubeEpisodeLoadListener {
                        override fun onError(code: Int, msg: String) {
                            Log.d("KSWorksFragment", "onError code:$code, msg:$msg")
                            showToast("请求失败错误：$code-$msg")
                            showError()
                        }

                        override fun onSuccess(tubeResult: KSTubeEpisodeResult) {
                            Log.d("KSWorksFragment", "onSuccess:$tubeResult")
                            showContent()
                            val episodesShow = tubeResult.tubeEpisodeNumList
                            val episodesItems:MutableList<Int> = mutableListOf()
                            // The same mutable copy is used to build the divides and as the
                            // episode adapter's data.
                            episodesItems.addAll(episodesShow!!)
                            val divides = viewModel.createKSEpisodeDivide(episodesItems)
                            divideAdapter.setNewData(divides)
                            episodeAdapter.setNewData(episodesItems)

                            // Posting defers the scroll until after the current message, once both
                            // adapters hold the new data.
                            binding.rvEpisode?.post {
                                binding.rvEpisode.scrollToPosition(_playPostion - 1)
                                // For example, with playing episode 35 and a step of 30, the list
                                // scrolls to position 34 and divide 34 / 30 = 1 is selected.
                                updateDivideSelected((_playPostion - 1) / viewModel.episodeDivideStep())
                            }
                        }
                    })
            }
        }
    }

    /**
     * Hands binding.mainView to the base class as the fragment's state view.
     */
    override fun setStateView(): View = binding.mainView
}
