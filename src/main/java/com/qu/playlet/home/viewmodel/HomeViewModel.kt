/*
 * Backs the home screen's short-drama playback. Plain server calls (detail, like, collect) each
 * push Loading and then the repository result into their own StateFlow. The Ks SDK paths share one
 * tube page, scene and tube param held in mutable fields. Each Ks path fetches app info through
 * EventUtils, initialises the SDK with its app id, builds the tube page through loadKSParam if it
 * does not exist yet, and then asks the page for tubes. The detail paths also register the drama
 * with the server through addPlaylet before opening a content page or an activity.
 */
package com.qu.playlet.home.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.Pair
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import com.qu.core.http.Result
import com.qu.playlet.App
import com.qu.playlet.base.viewModel.BaseViewModel
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.home.model.AddVideoBody
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.utils.ks.KSSdkInitUtil
import com.qu.playlet.utils.ks.TestTubeUtils
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Every public StateFlow starts at Loading, so a collector sees Loading until the first request of
 * that kind finishes.
 */
class HomeViewModel : BaseViewModel() {

    //侧滑播放中添加收藏结果
    private val _addLike = MutableStateFlow<Result<Boolean>>(Result.Loading)
    val addLike: StateFlow<Result<Boolean>> = _addLike

    //侧滑播放中取消收藏结果
    private val _cancelLike = MutableStateFlow<Result<Boolean>>(Result.Loading)
    val cancelLike: StateFlow<Result<Boolean>> = _cancelLike

    //侧滑播放中添加追剧结果
    private val _collect = MutableStateFlow<Result<Boolean>>(Result.Loading)
    val collect: StateFlow<Result<Boolean>> = _collect

    //侧滑播放中取消追剧结果
    private val _cancelCollect = MutableStateFlow<Result<Boolean>>(Result.Loading)
    val cancelCollect: StateFlow<Result<Boolean>> = _cancelCollect

    //侧滑播放中视频详情结果
    private val _videoDetail = MutableStateFlow<Result<VideoDetail>>(Result.Loading)
    val videoDetail: StateFlow<Result<VideoDetail>> = _videoDetail

    //侧滑播放中快手视频详情结果
    private val _ksVideoDetail = MutableStateFlow<Result<Pair<VideoDetail, KsContentPage.ContentItem>>>(Result.Loading)
    val ksVideoDetail: StateFlow<Result<Pair<VideoDetail, KsContentPage.ContentItem>>> = _ksVideoDetail

    //快手侧滑播放推荐结果
    private val _playletKSRecommendData = MutableStateFlow<Result<KSTubeResult>>(Result.Loading)
    val playletKSRecommendData: StateFlow<Result<KSTubeResult>> = _playletKSRecommendData

    //快手侧滑播放视频详情结果
    private val _playletKSDetailData = MutableStateFlow<Result<KsContentPage>>(Result.Loading)
    val playletKSDetailData: StateFlow<Result<KsContentPage>> = _playletKSDetailData

    /**
     * Set by getHomeKSRecomment to the first tube returned; the coroutine it launches reads this
     * field again and passes it to loadTubeContentPage, so it decides which drama's content page
     * is published.
     */
    var channelData: KSTubeChannelData? = null
    /**
     * Built by loadKSParam when a Ks path finds it null, and replaced by getHomeKSRecomment after
     * a successful addPlaylet; requests and listener registration go through whichever instance is
     * current, and each is skipped while it is null.
     */
    var mKSTubePage: KsTubePage? = null
    /**
     * Kept from loadKSParam so getHomeKSRecomment can rebuild the tube page with the same scene.
     */
    var scene: KsScene? = null
    /**
     * The coroutine started by the latest getHomeKSRecomment success; each new getHomeKSRecomment
     * call cancels it before sending its own request.
     */
    private var _job: Job? = null
    /**
     * Counter for getHomeKSRecomment; only the callback holding the latest value acts, so with
     * calls 1 and 2 in flight a late success for call 1 is dropped.
     */
    private var _requestId = 0

    fun getVideoDetail(id: String, platType: Int) {
        // Resetting to Loading before each request lets a result equal to the previous one still
        // reach collectors, since StateFlow skips a value equal to its current one.
        _videoDetail.value = Result.Loading

        viewModelScope.launch {
            _videoDetail.value = DataRepository.get.getVideoDetail(id, platType)
        }
    }

    /**
     * Makes the same server request as getVideoDetail, but pairs the VideoDetail with the content
     * item the SDK entered so the UI gets both at once. Any non-Success result becomes a Failure
     * with a fixed message, and the repository's own error is not passed on.
     */
    fun getKSVideoDetail(id: String, platType: Int, ksEnteritem: KsContentPage.ContentItem) {
        _ksVideoDetail.value = Result.Loading
        viewModelScope.launch {
            val async = async {
                DataRepository.get.getVideoDetail(id, platType)
            }
            // async followed at once by await runs in sequence, so the result is the same as
            // calling the repository directly.
            val await = async.await()
            when (await) {
                is Result.Success -> {
                    _ksVideoDetail.value = Result.Success(Pair.create(await.data, ksEnteritem))
                }

                else -> {
                    _ksVideoDetail.value = Result.Failure(Exception("详情获取失败~"))
                }
            }
        }
    }

    /**
     * addLike, cancelLike, addCollect and cancelCollect follow one pattern, each writing only its
     * own flow, so a like and a collect in flight never overwrite each other; two calls of the
     * same kind share one flow, and whichever finishes later wins.
     */
    fun addLike(id: String) {
        _addLike.value = Result.Loading

        viewModelScope.launch {
            _addLike.value = DataRepository.get.addLike(id)
        }
    }

    fun cancelLike(id: String) {
        _cancelLike.value = Result.Loading

        viewModelScope.launch {
            _cancelLike.value = DataRepository.get.cancelLike(id)
        }
    }

    fun addCollect(id: String) {
        _collect.value = Result.Loading

        viewModelScope.launch {
            _collect.value = DataRepository.get.addCollect(id)
        }
    }

    fun cancelCollect(id: String) {
        _cancelCollect.value = Result.Loading

        viewModelScope.launch {
            _cancelCollect.value = DataRepository.get.cancelCollect(id)
        }
    }

    /**
     * Order matters: the tube param and the scene, built from videoId, must both exist before
     * loadTubePage receives them; if loadTubePage yields null, callers see it through mKSTubePage.
     */
    fun loadKSParam(videoId: Long) {
        //创建加载入参
        this.mKSTubeParam = TestTubeUtils.getKSTubeParam()
        //构造场景入参
        this.scene = KSSdkInitUtil.createKSSceneBuilder(videoId).build()
        //获取TubePage
        this.mKSTubePage = KsAdSDK.getLoadManager().loadTubePage(scene, mKSTubeParam)
    }

    /**
     * Shared by all Ks paths. getHomeKSRecomment sets detailPageMode to 1 and
     * disableShowTubePanelEntry to true, goDetail sets detailPageMode to 0, and these values stay
     * on the object for later page loads.
     */
    var mKSTubeParam: KSTubeParam? = null

    /**
     * Fetches page pageNum of recommended tubes, 12 per page, and publishes the KSTubeResult to
     * playletKSRecommendData.
     */
    fun getKsRecomment(pageNum: Int) {
        //获取快手短剧播放ID
        EventUtils.getAppInfoData {
            // it.first reports whether the app info was fetched; on false the flow gets a Failure
            // and the SDK is not touched.
            if (it.first) {
                val data = it.second
                //初始化快手平台
                App.instance.initKs(data?.ksAppId ?: "2131000003") {
                    //快手SDK数据请求
                    _playletKSRecommendData.value = Result.Loading

                    // The page is built only once here; later calls reuse it.
                    if (mKSTubePage == null) {
                        // Surrounding spaces and every 'L' are stripped before parsing, so " 123L
                        // " becomes 123; the fixed string is used when no video id is present.
                        val playletKSVideoId = data?.ksVideoId?.trim()?.replace("L", "") ?: "21310000005"
                        loadKSParam(playletKSVideoId.toLong())
                        // loadKSParam can leave the page null; return@initKs ends just this
                        // callback, so no request is sent.
                        if (mKSTubePage == null) {
                            _playletKSRecommendData.value = Result.Failure(Exception("数据加载失败,请重试～"))
                            return@initKs
                        }
                    }
                    mKSTubePage?.requestTube(
                            pageNum,
                            12,
                            object : KSTubeLoadListener {
                                override fun onError(code: Int, msg: String?) {
                                    Log.d("KSRecommendData", "onError code:" + code + ", msg:" + msg)
                                    _playletKSRecommendData.value = Result.Failure(Exception(msg))
                                }

                                override fun onSuccess(tubeResult: KSTubeResult?) {
                                    Log.d("KSRecommendData", "onSuccess:" + tubeResult?.tubeList?.size)
                                    // A null result is only logged, and the flow keeps Loading.
                                    if (tubeResult != null) {
                                        _playletKSRecommendData.value = Result.Success(tubeResult)
                                    }
                                }
                            }
                    )
                }
            } else {
                _playletKSRecommendData.value = Result.Failure(Exception("数据加载失败,请重试～"))
            }
        }
    }

    /**
     * Forwards SDK page and video events to the given lambdas through listeners built by
     * KSSdkInitUtil, passing _slideNumShowAd through unchanged; it acts on the current
     * mKSTubePage, so nothing is registered while that is null.
     */
    fun initContentPageListener(context: Activity,
                                _slideNumShowAd: Int,
                                onPageEnter: (ksEnteritem: KsContentPage.ContentItem?) -> Unit,
                                onPageResume: (ksEnteritem: KsContentPage.ContentItem?) -> Unit,
                                onPagePause: (ksEnteritem: KsContentPage.ContentItem?) -> Unit,
                                onPageLeave: (ksEnteritem: KsContentPage.ContentItem?) -> Unit,
                                onVideoPlayStart: () -> Unit,
                                onVideoPlayPaused: () -> Unit,
                                onVideoPlayResume: () -> Unit,
                                onVideoPlayCompleted: () -> Unit,
                                onVideoPlayError: () -> Unit) {
        this.mKSTubePage?.setPageListener(
                KSSdkInitUtil.getPageListener(context,
                        _slideNumShowAd,
                        { onPageEnter(it) },
                        { onPageResume(it) },
                        { onPagePause(it) },
                        { onPageLeave(it) }
                )
        )
        this.mKSTubePage?.setVideoListener(
                KSSdkInitUtil.getVideoListener({ onVideoPlayStart() },
                        { onVideoPlayPaused() },
                        { onVideoPlayResume() },
                        { onVideoPlayCompleted() },
                        { onVideoPlayError() })
        )
        this.mKSTubePage?.setPageInteractListener(
                object : KsTubePage.InteractListener {
                    override fun onTubeChannelClick(channelData: KSTubeChannelData) {
                        Log.d("KSVIDEO", "onTubeChannelClick: " + channelData)
                    }

                    // Blocks an item exactly when its tube data is marked locked.
                    override fun isNeedBlock(item: KsContentPage.ContentItem): Boolean {
                        return item.tubeData.isLocked
                    }

                    // Only logs the item.
                    override fun showAdIfNeeded(activity: Activity,
                                                item: KsContentPage.ContentItem,
                                                callback: KsTubePage.RewardCallback) {
                        Log.d("KSVIDEO", "showAdIfNeeded: " + item)
                    }
                }
        )
    }

    /**
     * Requests the single tube for detailId and registers it with the server through addPlaylet.
     * It then rebuilds the tube page in detail mode and publishes its content page to
     * playletKSDetailData. An SDK error, an empty list or a failed addPlaylet publishes nothing.
     */
    fun getHomeKSRecomment(detailId: Long) {
        //获取快手短剧播放ID
        EventUtils.getAppInfoData {
            if (it.first) {
                val data = it.second

                //初始化快手平台
                App.instance.initKs(data?.ksAppId ?: "2131000003") {
                    if (mKSTubePage == null) {
                        val playletKSVideoId = data?.ksVideoId?.trim()?.replace("L", "") ?: "21310000005"
                        loadKSParam(playletKSVideoId.toLong())
                    }
                    // Cancels the previous call's addPlaylet coroutine, so two detail loads cannot
                    // both go on to publish.
                    this._job?.cancel()
                    val requestId = ++_requestId
                    //快手SDK数据请求
                    val items = ArrayList<Long>()
                    items.add(detailId)
                    mKSTubePage?.requestTube(
                            items,
                            object : KSTubeLoadListener {
                                override fun onError(code: Int, msg: String) {
                                    Log.d("KSDetail", "onError code:" + code + ", msg:" + msg)
                                }

                                override fun onSuccess(tubeResult: KSTubeResult) {
                                    Log.d("KSDetail", "onSuccess:" + tubeResult)
                                    // A newer call has already incremented _requestId, so this
                                    // result is stale.
                                    if (requestId != _requestId) return
                                    if (tubeResult.tubeList != null && tubeResult.tubeList.size > 0) {
                                        // Only the first tube is used, matching the single id
                                        // placed in items.
                                        this@HomeViewModel.channelData = tubeResult.tubeList[0]
                                        this@HomeViewModel._job = viewModelScope.launch {
                                            // Reads the field again inside the coroutine and stops
                                            // if it has become null.
                                            val currentData = channelData ?: return@launch
                                            // Built from the tube's fields in the constructor's
                                            // positional order, with 2 and the empty string passed
                                            // as fixed values.
                                            val videoBody =
                                                currentData.run {
                                                    AddVideoBody(
                                                        tubeName,
                                                        "$totalEpisodeCount",
                                                        2,
                                                        tubeId,
                                                        coverUrl,
                                                        "",
                                                        isFinished,
                                                        secondChannelName
                                                    )
                                                }
                                            val asyncResult = async {
                                                DataRepository.get.addPlaylet(videoBody)
                                            }
                                            when (asyncResult.await()) {
                                                is Result.Success -> {
                                                    currentData.watchEpisodeNum = currentData.watchEpisodeNum
                                                    currentData.lastWatchTime = currentData.lastWatchTime
                                                    // Changes the shared param before the reload, so the
                                                    // new page opens with detailPageMode 1 and no panel
                                                    // entry; goDetail later resets detailPageMode to 0
                                                    // but leaves disableShowTubePanelEntry true.
                                                    mKSTubeParam?.detailPageMode = 1
                                                    mKSTubeParam?.disableShowTubePanelEntry = true
                                                    // From here on mKSTubePage points at the page from
                                                    // this load, and initContentPageListener acts on
                                                    // this instance.
                                                    mKSTubePage =
                                                        KsAdSDK.getLoadManager().loadTubePage(scene, mKSTubeParam)
                                                    val contentPage =
                                                        mKSTubePage?.loadTubeContentPage(channelData)
                                                    // A null content page leaves playletKSDetailData
                                                    // unchanged.
                                                    if (contentPage != null) {
                                                        _playletKSDetailData.value =
                                                            Result.Success(contentPage)
                                                    }
                                                }

                                                is Result.Failure -> {
                                                }

                                                else -> {
                                                }
                                            }


                                        }
                                    }
                                }
                            }
                    )


                }

            }
        }
    }

    /**
     * Follows the same request-and-register path as getHomeKSRecomment but without stale-request
     * tracking. On success it opens KSPlayDetailActivity with the tube and the shared param. It
     * shows a toast on an SDK error or a failed addPlaylet.
     */
    fun goDetail(context: Context, detailId: Long) {
        //获取快手短剧播放ID
        EventUtils.getAppInfoData {
            if (it.first) {
                val data = it.second

                //初始化快手平台
                App.instance.initKs(data?.ksAppId ?: "2131000003") {
                    if (mKSTubePage == null) {
                        val playletKSVideoId = data?.ksVideoId?.trim()?.replace("L", "") ?: "21310000005"
                        loadKSParam(playletKSVideoId.toLong())
                    }
                    //快手SDK数据请求
                    val items = ArrayList<Long>()
                    items.add(detailId)
                    mKSTubePage?.requestTube(
                            items,
                            object : KSTubeLoadListener {
                                override fun onError(code: Int, msg: String) {
                                    Log.d("KSDetail", "onError code:" + code + ", msg:" + msg)
                                    // Launched in viewModelScope so the toast runs on its
                                    // main-thread dispatcher rather than on the SDK callback's
                                    // thread.
                                    viewModelScope.launch {
                                        Toast.makeText(context, "数据加载失败,请重试～", Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onSuccess(tubeResult: KSTubeResult) {
                                    Log.d("KSDetail", "onSuccess:" + tubeResult)
                                    if (tubeResult.tubeList != null && tubeResult.tubeList.size > 0) {
                                        // A local value rather than the channelData field, so this
                                        // path leaves getHomeKSRecomment's state alone.
                                        val channelData = tubeResult.tubeList[0]
                                        viewModelScope.launch {
                                            val videoBody =
                                                channelData.run {
                                                    AddVideoBody(
                                                        tubeName,
                                                        "$totalEpisodeCount",
                                                        2,
                                                        tubeId,
                                                        coverUrl,
                                                        "",
                                                        isFinished,
                                                        secondChannelName
                                                    )
                                                }

                                            val asyncResult = async {
                                                DataRepository.get.addPlaylet(videoBody)
                                            }
                                            when (asyncResult.await()) {
                                                is Result.Success -> {
                                                    channelData.watchEpisodeNum = channelData.watchEpisodeNum
                                                    channelData.lastWatchTime = channelData.lastWatchTime
                                                    // The shared param is switched to mode 0 just before
                                                    // it goes to the activity.
                                                    mKSTubeParam?.detailPageMode = 0
                                                    // If no param was ever built, the activity is not
                                                    // started and no message is shown.
                                                    mKSTubeParam?.let {
                                                        KSPlayDetailActivity.startActivity(context, channelData!!, it)
                                                    }
                                                }

                                                is Result.Failure -> {
                                                    Toast.makeText(context, "数据加载失败,请重试～", Toast.LENGTH_SHORT).show()
                                                }
                                                else -> {
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                    )


                }

            }
        }
    }

}
