/*
 * Shows a drama's episodes as a grid, with a row of range tabs above it that stays in step with
 * the grid. setData stores the play data and the current episode. Once the view exists, it asks
 * the DJX service for episode status and fills both adapters from the reply. Tapping a tab scrolls
 * the grid to that range, and tapping an episode passes its index to the changeIndex callback.
 * Scrolling reselects the tab for the visible items, and all tab selection goes through
 * updateDivideSelected.
 */
package com.qu.playlet.playletdetail.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.qu.core.base.BaseFragment
import com.qu.core.utils.GirdItemDecoration
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentWorksBinding
import com.qu.playlet.playletdetail.adapter.EpisodeAdapter
import com.qu.playlet.playletdetail.adapter.EpisodeDivideAdapter
import com.qu.playlet.playletdetail.model.DramaEpisodeDivide
import com.qu.playlet.playletdetail.viewmodel.PlayletDetailViewModel

class WorksFragment(changeIndex: ((Int) -> Unit)? = null) : BaseFragment<FragmentWorksBinding>(R.layout.fragment_works) {
    companion object {
        fun create(changeIndex: ((Int) -> Unit)?=null): WorksFragment {
            return WorksFragment(changeIndex)
        }
    }


    /** 播放数据 */
    private var playData: MutableMap<String,Any>?=null
    private val divideAdapter = EpisodeDivideAdapter() //剧集分集
    private val episodeAdapter = EpisodeAdapter() //剧集选集
    /**
     * When this callback is null, taps on episodes do nothing.
     */
    private var changeIndex: ((Int)->Unit)? = changeIndex
    /**
     * This is a 1-based episode number and starts at episode 1.
     */
    private var playPosition: Int =1

    private val viewModel: PlayletDetailViewModel by viewModels()

    override fun onBindView(view: View): FragmentWorksBinding {
        return FragmentWorksBinding.bind(view)
    }

    override fun setStateView(): View = binding.mainView

    override fun onViewCreated(savedInstanceState: Bundle?) {

        //注册分集适配器
        binding.rvEpisodeDivide.adapter = divideAdapter
        //注册选集适配器
        binding.rvEpisode.adapter = episodeAdapter

        binding.rvEpisode.addItemDecoration(GirdItemDecoration(6, 10F.dp2px(requireActivity())))

        //选集分类点击
        divideAdapter.setOnItemClickListener { adapter, _, position ->
            val episodeDivide = adapter.getItem(position) as DramaEpisodeDivide
            // Tapping the tab that is already selected is ignored, so the grid does not scroll
            // again.
            if (episodeDivide.selected) return@setOnItemClickListener
            updateDivideSelected(position)
            // start is treated as a 1-based episode number, so a tab starting at 31 scrolls to
            // list position 30.
            binding.rvEpisode.smoothScrollToPosition(episodeDivide.start - 1)
        }

        //选集点击
        episodeAdapter.setOnItemClickListener { _, _, position ->
            val episodeVideo = episodeAdapter.getItem(position) ?: return@setOnItemClickListener
            // This passes the episode's own index field, not its position in the adapter.
            changeIndex?.invoke(episodeVideo.index)
        }

        binding.rvEpisode.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()
                    // Once the last item shows, the tab comes from the last position, so the final
                    // range can still be selected. With a step of 30 and 45 items, first visible
                    // 20 and last 44 gives 44/30 = 1 rather than 20/30 = 0.
                    val x = if (lastCompletelyVisibleItemPosition==episodeAdapter.data.size-1) lastCompletelyVisibleItemPosition/viewModel.episodeDivideStep()
                    else layoutManager.findFirstVisibleItemPosition()/viewModel.episodeDivideStep()
                    updateDivideSelected(x)
                }
            }
        })
        // The pager adds this page only once the panel shows; the episodes asked for before load now.
        playData?.let { setData(it, playPosition) }
    }



    fun setData(data: MutableMap<String,Any>,index:Int) {
        playPosition=index
        playData=data
        episodeAdapter.setPlaying(index)
        // Before the view exists, only the state is kept, and onViewCreated calls this again
        // later.
        if (view == null) return
        // Asks the DJX service for the status of the drama whose id is read from the play data
        // under drama_id.
        DJXSdk.service().getEpisodesStatus((playData?.get("drama_id")?.toString() ?: "").toLong(),10,object :IDJXService.IDJXCallback<List<DJXEpisodeStatus>>{
            override fun onError(p0: DJXError) {

                showError()
            }

            // A null list shows nothing and leaves the view as it was.
            override fun onSuccess(p0: List<DJXEpisodeStatus>?, p1: DJXOthers?) {
                if (p0 != null) {
                    showContent()
                    divideAdapter.setNewData(viewModel.createCSJEpisodeDivide(p0))
                    // The service list is copied into a new ArrayList before the adapter gets it.
                    val arrayList =  arrayListOf<DJXEpisodeStatus>()
                    arrayList.addAll(p0)
                    episodeAdapter.setNewData(arrayList)

                    // Posting waits until the new data is laid out before scrolling and selecting
                    // the tab.
                    binding.rvEpisode?.post {
                        // playPosition is the 1-based episode and list positions are 0-based, so
                        // episode 30 is position 29, in divide 0 ("1-30").
                        binding.rvEpisode.scrollToPosition(playPosition - 1)
                        updateDivideSelected((playPosition - 1) / viewModel.episodeDivideStep())
                    }
                }

            }

        })

    }

    /**
     * 更新分集选中
     */
    private fun updateDivideSelected(position: Int) {
        // Every tab's selected flag is rewritten and each tab is refreshed, so at most one tab is
        // selected. A position outside the range leaves none selected.
        divideAdapter.data.forEachIndexed { index, item ->
            item.apply {
                selected = index == position
                divideAdapter.notifyItemChanged(index)
            }
        }
    }



}
