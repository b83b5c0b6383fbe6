/*
 * Holds app-wide helpers that run backend calls through DataRepository and report the results
 * through callbacks. It keeps the user_info JSON and the t_k token in DataSP in step with those
 * calls, and sends a playlet to one of two player screens. For playlets that are not platform type
 * 1, goPlayletDetail first fetches app info, then starts the KS SDK, builds the tube page through
 * initKS, requests the tube, registers it with the backend and only then opens
 * KSPlayDetailActivity. mKSTubeParam and mKSTubePage are shared state: initKS writes them and
 * goPlayletDetail reads them.
 */
package com.talrivel.playlet.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import com.qu.core.http.Result
import com.qu.core.utils.RxBus
import com.qu.playlet.App
import com.qu.playlet.base.Constans
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.home.model.AddRedPacketData
import com.qu.playlet.home.model.AddVideoBody
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playletdetail.activity.CSJPlayDetailActivity
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.splash.model.AppInfoData
import com.qu.playlet.splash.model.UserInfoData
import com.qu.playlet.utils.csj.DJXHolder
import com.qu.playlet.utils.ks.KSSdkInitUtil
import com.qu.playlet.utils.ks.TestTubeUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * As an object, there is exactly one instance, so every viewModelScope coroutine here shares one
 * scope that is tied to this instance rather than to any screen. viewModelScope uses
 * Dispatchers.Main.immediate, so all listeners run on the main thread.
 */
object EventUtils : ViewModel() {
    /**
     * initKS writes this. goPlayletDetail sets detailPageMode to 0 on it and passes it to the
     * detail page. While it is null, the KS detail page never opens.
     */
    var mKSTubeParam: KSTubeParam? = null

    //快手短剧页面
    var mKSTubePage: KsTubePage? = null
    /**
     * Fire-and-forget: the result of the call is ignored.
     */
    fun addAdTableScreen() {
        viewModelScope.launch {
            DataRepository.get.addAdTableScreen()
        }
    }

    /**
     * Starting async and awaiting it at once is the same as calling directly. Any result that is
     * not Success, including an error result, reports false.
     */
    fun bindInviteCode(code: String, listener: (Boolean) -> Unit) {
        viewModelScope.launch {
            val bindInviteCodeResult = async {
                DataRepository.get.bindInviteCode(code)
            }
            val result = bindInviteCodeResult.await()
            if (result is Result.Success) {
                listener(true)
            } else {
                listener(false)
            }
        }
    }

    /**
     * Returns the stored login flag itself. No stored user_info gives false, a null flag gives
     * false, and login = true gives true.
     */
    fun notLoggedIn(): Boolean {
        val userInfo = DataSP.get().getString("user_info")
        return if (userInfo.isNullOrEmpty()) {
            false
        } else Gson().fromJson(userInfo, UserInfoData::class.java).login ?: false
    }

    /**
     * Fire-and-forget: the outcome is neither checked nor reported.
     */
    fun addWatchTime(time: Int) {
        viewModelScope.launch {
            DataRepository.get.addWatchTime(time)
        }
    }

    /**
     * Only on Success is Constans.addRedPacketData updated, and this happens before the listener
     * runs. On failure the listener is never called.
     */
    fun addRedPacket(videoId: String, listener: (AddRedPacketData) -> Unit) {
        viewModelScope.launch {
            val addRedPacket = async {
                DataRepository.get.addRedPacket(videoId)
            }
            val result = addRedPacket.await()
            if (result is Result.Success) {
                Constans.addRedPacketData = result.data
                listener(result.data)
            }
        }
    }

    /**
     * Read-modify-write of the whole user_info JSON. If nothing is stored, it returns without
     * creating an entry.
     */
    fun changeUserGold(receive: Boolean, savegoldNum: Int) {
        val userInfo = DataSP.get().getString("user_info")
        if (userInfo.isNullOrEmpty()) return
        val userInfoData = Gson().fromJson(userInfo, UserInfoData::class.java)
        userInfoData.savedGoldNum = savegoldNum
        userInfoData.receive = receive
        DataSP.get().putString("user_info", Gson().toJson(userInfoData)).save()
    }

    /**
     * Replaces both shared fields. goPlayletDetail calls this only while mKSTubePage is null, so
     * the page is built once, with the first ksVideoId it sees.
     */
    fun initKS(videoId: Long) {

        mKSTubeParam = TestTubeUtils.getKSTubeParam()
        val ksScene = KSSdkInitUtil.createKSSceneBuilder(videoId).build()
        mKSTubePage = KsAdSDK.getLoadManager().loadTubePage(ksScene, mKSTubeParam)

    }

    fun goPlayletDetail(context: Context, videoDetail: VideoDetail) {
        // Only platformType exactly 1 takes the CSJ branch. Null, 2 or any other value takes the
        // KS branch, which needs app info first; if that request fails, nothing opens.
        if (videoDetail.platformType == null || videoDetail.platformType != 1) {
            getAppInfoData { appInfo ->
                if (appInfo.first) {
                    // A fixed id is used when app info has no ksAppId.
                    var ksAppId = appInfo.second?.ksAppId ?: "2131000003"
                    App.instance.initKs(ksAppId) {
                        // 快手短剧页面只创建一次
                        if (mKSTubePage == null) {
                            // The id is trimmed and every "L" is removed, so " 123L " becomes
                            // "123", which parses to 123. A null ksVideoId falls back to a fixed
                            // string. Text that is still not numeric makes toLong throw
                            // NumberFormatException.
                            val ksVideoId =
                                (appInfo.second?.ksVideoId
                                    ?.trim()
                                    ?.toString()
                                    ?.replace("L", "")
                                    ?: "21310000005")
                                    .toLong()
                            initKS(ksVideoId)
                        }
                        // A null thirdVideoId is requested as tube id 0.
                        val tubeIdList = ArrayList<Long>()
                        tubeIdList.add(
                            videoDetail.thirdVideoId ?: 0
                        )
                        // 请求短剧信息
                        mKSTubePage?.requestTube(tubeIdList,
                            object : KSTubeLoadListener {
                                // Errors are only logged: no page opens and the caller is not
                                // told.
                                override fun onError(code: Int, msg: String) {
                                    Log.d("KSDetail", "onError code:" + code + ", msg:" + msg)
                                }

                                override fun onSuccess(tubeResult: KSTubeResult) {
                                    Log.d("KSDetail", "onSuccess:" + tubeResult)
                                    val tubeList = tubeResult.tubeList
                                    // Only the first returned tube is used. An empty or null list
                                    // ends the flow silently.
                                    if (tubeList != null && tubeList.size > 0) {
                                        val model: KSTubeChannelData = tubeList.get(0)
                                        viewModelScope.launch {
                                            val addPlaylet = async {
                                                // The tube is registered with the backend as
                                                // platformType 2 before opening. If that fails, the
                                                // detail page is not opened. videoNum carries the
                                                // episode count as text.
                                                DataRepository.get.addPlaylet(
                                                    AddVideoBody(
                                                        videoName = model.tubeName,
                                                        videoNum = model.totalEpisodeCount.toString(),
                                                        platformType = 2,
                                                        thirdVideoId = model.tubeId,
                                                        coverImage = model.getCoverUrl(),
                                                        description = "",
                                                        completeStatus = model.isFinished,
                                                        categoryName = model.secondChannelName,
                                                    )
                                                )
                                            }
                                            val result = addPlaylet.await()
                                            // If backend registration fails, the detail page is
                                            // not opened.
                                            if (result is Result.Success) {
                                                model.watchEpisodeNum = model.watchEpisodeNum
                                                model.lastWatchTime = model.lastWatchTime
                                                // This changes the shared param, so the mode also
                                                // holds for every later use of mKSTubeParam.
                                                mKSTubeParam?.detailPageMode = 0
                                                mKSTubeParam?.let { param ->
                                                    KSPlayDetailActivity.startActivity(
                                                        context,
                                                        model,
                                                        param
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        } else {
            // The CSJ path needs no app info or SDK start here. The drama's id and index from the
            // callback go straight to the detail activity.
            DJXHolder.requestDrama(
                videoDetail.thirdVideoId ?: 0,
            ) {
                CSJPlayDetailActivity.startActivity(
                    context, it.id, it.index, 10, 0
                )
            }
        }
    }

    /**
     * Clears the login flag and t_k, then requests a new login. Only on success is the flag
     * cleared again and t_k stored as "tokenHead token". On failure the listener gets false and
     * t_k stays empty.
     */
    fun loginOut(listener: (Boolean) -> Unit) {

        val userInfo = DataSP.get().getString("user_info")
        if (!userInfo.isNullOrEmpty()) {
            val userInfoData = Gson().fromJson(userInfo, UserInfoData::class.java)
            userInfoData.login = false
            DataSP.get().putString("user_info", Gson().toJson(userInfoData)).save()
        }
        // This runs before the coroutine starts, so any read of t_k while the login request is in
        // flight sees an empty token.
        DataSP.get().putString("t_k", "").save()
        viewModelScope.launch {
            val loginResult = async { DataRepository.get.login() }
            val result = loginResult.await()
            if (result is Result.Success) {
                val userInfo = DataSP.get().getString("user_info")
                if (!userInfo.isNullOrEmpty()) {
                    val userInfoData = Gson().fromJson(userInfo, UserInfoData::class.java)
                    userInfoData.login = false
                    DataSP.get().putString("user_info", Gson().toJson(userInfoData))
                        .save()
                }
                // For example, tokenHead "th" and token "tok" are stored as "th tok".
                DataSP.get().putString(
                    "t_k",
                    "${result.data.tokenHead} ${result.data.token}"
                ).save()
                listener(true)
            } else listener(false)
        }
    }

    /**
     * Posts the same event key and payload as removeCollect, so a subscriber cannot tell the two
     * calls apart from the event alone.
     */
    fun addCollect(data: VideoDetail) {
        RxBus.post(RxBus.PLAYLET_COLLECT_CHANGE, data)
    }

    fun removeCollect(data: VideoDetail) {
        RxBus.post(RxBus.PLAYLET_COLLECT_CHANGE, data)
    }


    /**
     * On Success the callback gets (true, data); on any other result it gets (false, null).
     * goPlayletDetail acts only when the first value is true.
     */
    fun getAppInfoData(callBackAppInfo: (Pair<Boolean, AppInfoData?>) -> Unit) {
        viewModelScope.launch {
            val appInfoResult = async { DataRepository.get.getAppInfo() }
            val result = appInfoResult.await()
            if (result is Result.Success) {
                callBackAppInfo(Pair(true, result.data))

            } else {
                callBackAppInfo(Pair(false, null))
            }
        }
    }

}
