/*
 * Exposes short-drama listings to the UI as StateFlows of Result, each filled by a repository call
 * launched in viewModelScope. Kuaishou content takes a longer path: app info is fetched, the
 * Kuaishou SDK is initialised with the returned app id, and a tube page is built once and kept in
 * mKSTubePage for later requests. getKsRecomment publishes a page of tubes on
 * playletKSRecommendData. goDetail looks up a single tube, registers it through addPlaylet and
 * then opens the detail screen. Both Kuaishou paths share the cached page and parameter fields, so
 * whichever runs first decides the video id used to build them.
 */
package com.qu.playlet.playlet.viewmodel

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.App
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.home.model.AddVideoBody
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.utils.ks.KSSdkInitUtil
import com.qu.playlet.utils.ks.TestTubeUtils
import com.talrivel.playlet.utils.EventUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PlayletClassViewModel : ViewModel() {

    /**
     * Every flow starts as Result.Loading, so collectors see a loading state before the first
     * request finishes.
     */
    private val _playletClassData =
        MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val playletClassData: StateFlow<Result<PageResponse<VideoDetail>>> =
        _playletClassData

    private val _playletHotData =
        MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val playletHotData: StateFlow<Result<PageResponse<VideoDetail>>> =
        _playletHotData

    private val _playletNewData =
        MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val playletNewData: StateFlow<Result<PageResponse<VideoDetail>>> =
        _playletNewData

    private val _playletRecommendData =
        MutableStateFlow<Result<PageResponse<VideoDetail>>>(Result.Loading)
    val playletRecommendData: StateFlow<Result<PageResponse<VideoDetail>>> =
        _playletRecommendData

    /**
     * Holds the SDK's KSTubeResult as it is rather than a PageResponse. Both Kuaishou paths also
     * report failures here when they happen before a tube request is sent.
     */
    private val _playletKSRecommendData =
        MutableStateFlow<Result<KSTubeResult>>(Result.Loading)
    val playletKSRecommendData: StateFlow<Result<KSTubeResult>> =
        _playletKSRecommendData


    fun getPlayletRecommend(pageNum: Int) {
        // The flow is reset to Loading before launching so the UI shows progress for each new
        // page. The page size is fixed at 12 and the recommend flag is always true.
        _playletRecommendData.value = Result.Loading
        viewModelScope.launch {
            _playletRecommendData.value = DataRepository.get.getPlayletList(pageNum, 12, "", "", true)
        }
    }

    /**
     * Unlike the other loaders, this one does not reset the flow to Loading first, so collectors
     * keep the previous page until the new result replaces it.
     */
    fun getClassData(categoryId: String, pageNum: Int, isRecommend: Boolean) {
        viewModelScope.launch {
            _playletClassData.value = DataRepository.get.getPlayletList(pageNum, 12, "", categoryId,isRecommend)
        }
    }

    fun getPlayletHotData(pageNum: Int) {
        _playletHotData.value = Result.Loading
        viewModelScope.launch {
            // Hot and new lists use the same repository call and differ only in the first
            // argument, which is 1 here and 2 in getPlayletNewData, with 10 items per page.
            _playletHotData.value = DataRepository.get.getPlayletHot(1, pageNum, 10)
        }
    }

    fun getPlayletNewData(pageNum: Int) {
        _playletNewData.value = Result.Loading
        viewModelScope.launch {
            _playletNewData.value = DataRepository.get.getPlayletHot(2, pageNum, 10)
        }
    }

    fun getKsRecomment(pageNum:Int){
        _playletKSRecommendData.value = Result.Loading
        // Each call fetches app info again; when that fails, the flow moves straight to Failure
        // without touching the SDK.
        EventUtils.getAppInfoData(){ (success, appInfoData) ->
            if (success) {
                App.instance.initKs(appInfoData?.ksAppId?:"YOUR_KS_APP_ID"){
                    // The tube page is built only once and kept in mKSTubePage, so later calls
                    // reuse it and a changed ksVideoId has no effect while this ViewModel lives.
                    if (mKSTubePage == null) {
                        // Every "L" is stripped after trimming, so " 2131L " becomes "2131" and
                        // parses to 2131; any other non-digit text left over makes toLong throw.
                        val videoId = appInfoData?.ksVideoId?.trim()?.replace("L","")?:"21310000005"
                        loadKSParam(videoId.toLong())
                        // loadKSParam can still leave the page null; then Failure is published and
                        // no request is sent.
                        if (mKSTubePage == null) {
                            _playletKSRecommendData.value = Result.Failure(Exception("数据加载失败,请重试～"))
                            return@initKs
                        }
                    }
                    mKSTubePage?.requestTube(pageNum, 12, object : KSTubeLoadListener {
                        override fun onError(code: Int, msg: String?) {
                            Log.d("KS", "onError code:" + code + ", msg:" + msg)
                            _playletKSRecommendData.value = Result.Failure(Exception("数据加载失败,请重试～"))
                        }

                        // A null result is only logged, which leaves the flow in Loading.
                        override fun onSuccess(p0: KSTubeResult?) {
                            Log.d("KS", "onSuccess:" + p0?.tubeList?.size)
                            viewModelScope.launch {
                                p0?.let {
                                    _playletKSRecommendData.value = Result.Success(p0)
                                }
                            }
                        }
                    })
                }
            } else {
                _playletKSRecommendData.value = Result.Failure(Exception("数据加载失败,请重试～"))
            }
        }
    }


    /**
     * Both fields are written only by loadKSParam and shared by getKsRecomment and goDetail; the
     * parameter object is also passed on to the detail screen.
     */
    var mKSTubePage: KsTubePage? = null
    var mKSTubeParam: KSTubeParam? = null
    /**
     * 加载参数
     */
    fun loadKSParam(videoId:Long) {
        //番剧参数
        mKSTubeParam = TestTubeUtils.getKSTubeParam()
        //快手场景
        val kSScene = KSSdkInitUtil.createKSSceneBuilder(videoId)
            .build()
        //快手sdk 加载番剧页面
        mKSTubePage = KsAdSDK.getLoadManager().loadTubePage(kSScene, mKSTubeParam)
    }


    /**
     * Failures before the request are reported on playletKSRecommendData. A failed tube request or
     * addPlaylet shows a short toast message.
     */
    fun goDetail(context:Context,detailId:Long){
        EventUtils.getAppInfoData(){ (success, appInfoData) ->
            if (success) {
                App.instance.initKs(appInfoData?.ksAppId?:"YOUR_KS_APP_ID"){
                    //动态加载场景参数
                    if (mKSTubePage == null) {
                        // The id is parsed the same way as in getKsRecomment, so the same
                        // digits-only rule applies.
                        val videoId = appInfoData?.ksVideoId?.trim()?.replace("L","")?:"21310000005"
                        loadKSParam(videoId.toLong())
                        if (mKSTubePage == null) {
                            _playletKSRecommendData.value = Result.Failure(Exception("数据加载失败,请重试～"))
                            return@initKs
                        }
                    }
                    // The request takes a list of tube ids, but only detailId is sent, so
                    // dramaList is read as holding the wanted tube first.
                    val episodeIdList: ArrayList<Long?> = ArrayList<Long?>()
                    episodeIdList.add(detailId)
                    mKSTubePage?.requestTube(episodeIdList, object : KSTubeLoadListener {
                        override fun onError(code: Int, msg: String) {
                            Log.d("KSDetail", "onError code:" + code + ", msg:" + msg)
                            // viewModelScope dispatches on the main thread, so the toast is shown
                            // there no matter which thread runs the SDK callback.
                            viewModelScope.launch {
                                Toast.makeText(context, "数据加载失败,请重试～", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onSuccess(tubeResult: KSTubeResult) {
                            Log.d("KSDetail", "onSuccess:" + tubeResult)
                            //请求番剧成功 检查剧集列表是否为空
                            val dramaList = tubeResult.tubeList
                            // A null or empty list ends the flow silently, with no toast and no
                            // navigation.
                            if (null == dramaList || dramaList.size <= 0) {
                                return
                            }
                            //取出第一条番剧数据
                            val mSelectedTubeInfo = dramaList[0]
                            viewModelScope.launch {
                                // The chosen tube is registered with the backend before the detail
                                // screen opens; platformType is fixed at 2 and the description is
                                // left empty.
                                val addVideoBody = AddVideoBody(
                                    videoName = mSelectedTubeInfo.tubeName,
                                    videoNum = "${mSelectedTubeInfo.totalEpisodeCount}",
                                    platformType = 2,
                                    thirdVideoId = mSelectedTubeInfo.tubeId,
                                    coverImage =mSelectedTubeInfo.coverUrl,
                                    description = "",
                                    completeStatus = mSelectedTubeInfo.isFinished,
                                    categoryName = mSelectedTubeInfo.secondChannelName
                                )
                                // async followed at once by await runs the call in sequence; this
                                // coroutine suspends until addPlaylet returns.
                                val deferred  = async { DataRepository.get.addPlaylet(addVideoBody) }
                                deferred.await().also {
                                    when (it) {
                                        is Result.Success -> {
                                            // Null watch progress fields become 0 before the tube
                                            // is handed to the detail screen.
                                            mSelectedTubeInfo.watchEpisodeNum = mSelectedTubeInfo?.watchEpisodeNum ?: 0
                                            mSelectedTubeInfo.lastWatchTime = mSelectedTubeInfo?.lastWatchTime ?: 0

                                            //打开详情页
                                            mKSTubeParam?.detailPageMode = 0
                                            // detailPageMode is changed on the shared parameter
                                            // object, so it stays 0 for any later use. If
                                            // loadKSParam never set the parameter, nothing opens.
                                            mKSTubeParam?.let { param ->
                                                KSPlayDetailActivity.startActivity(
                                                    context,
                                                    mSelectedTubeInfo!!,
                                                    param
                                                )
                                            }
                                        }
                                        is Result.Failure -> {
                                            // Only Failure shows a toast; a Loading result falls
                                            // into the empty else branch and does nothing.
                                            Toast.makeText(context, "数据加载失败,请重试～", Toast.LENGTH_SHORT).show()
                                        }
                                        else -> {}
                                    }
                                }

                            }


                        }
                    })

                }
            } else {
                _playletKSRecommendData.value = Result.Failure(Exception("数据加载失败,请重试～"))
            }
        }
    }


}
