/*
 * Declares the app's Retrofit HTTP API, where each suspend method maps to one relative endpoint,
 * and create() builds the client stack that every call passes through. A request goes through
 * HttpUrlInterceptor, then ResponseBodyInterceptor, then the body logger. Its reply is decoded by
 * BodyConverterFactory into a BaseResponse, BaseResponseList or BasePageResponse wrapper. Because
 * ResponseBodyInterceptor checks each JSON reply for special codes before conversion, account
 * events reach RxBus whichever method made the call. Callers must run these methods in a
 * coroutine, and a non-2xx status throws instead of returning a wrapper.
 */
package com.qu.playlet.datasource.remote.api

import com.qu.core.base.BasePageResponse
import com.qu.core.base.BaseResponse
import com.qu.core.base.BaseResponseList
import com.qu.core.http.BodyConverterFactory
import com.qu.core.utils.logI
import com.qu.playlet.home.model.AddRedPacketData
import com.qu.playlet.home.model.AddVideoBody
import com.qu.playlet.home.model.DeleteBody
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.login.model.LoginModel
import com.qu.playlet.me.model.AlipayInfo
import com.qu.playlet.me.model.AppSettingInfo
import com.qu.playlet.me.model.MessageModel
import com.qu.playlet.me.model.UpdateUserInfoBody
import com.qu.playlet.me.model.WXWithModel
import com.qu.playlet.me.model.WithDrawHistoryModel
import com.qu.playlet.me.model.WithDrawInfoModel
import com.qu.playlet.playlet.model.PlayletCategotyTypeData
import com.qu.playlet.splash.model.AppInfoData
import com.qu.playlet.splash.model.LoginData
import com.qu.playlet.splash.model.UserInfoData
import com.qu.playlet.weal.model.AnswerData
import com.qu.playlet.weal.model.InviteUserData
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserGoldAndCashData
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.model.UserSingnBody
import com.talrivel.playlet.datasource.remote.api.HttpUrlInterceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface Service {
    companion object {
        /**
         * Builds a fresh OkHttpClient and Retrofit on each call, so callers that invoke it
         * repeatedly get separate connection pools rather than a shared one.
         */
        fun create(): Service {
            // Interceptors run in the order they are added. The logger sits innermost, so it shows
            // the request after HttpUrlInterceptor has changed it and the response before
            // ResponseBodyInterceptor rebuilds its body. Connect, read and write each time out
            // after 30000 ms, and OkHttp retries failed connections.
            val client = OkHttpClient.Builder()
                .addInterceptor(HttpUrlInterceptor())
                .addInterceptor(ResponseBodyInterceptor())
                .addInterceptor(
                    HttpLoggingInterceptor {
                        // Level BODY prints full request and response bodies, including login and
                        // withdrawal payloads, through logI.
                        logI(it)
                    }.setLevel(HttpLoggingInterceptor.Level.BODY)
                )
                .connectTimeout(30000L,TimeUnit.MILLISECONDS)
                .readTimeout(30000L,TimeUnit.MILLISECONDS)
                .writeTimeout(30000L,TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
            // Relative paths below resolve against this base URL. Paths starting with "/" resolve
            // from the host root, which gives the same URL only because the base has no path
            // segment.
            val retrofit = Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .client(client)
                .addConverterFactory(BodyConverterFactory.create())
                .build()
           // Retrofit returns a proxy for this interface that builds each request from the
           // method's annotations.
           return  retrofit.create(Service::class.java)
        }
    }

    /**
     * Both query values are required; an empty seniorInviteCode is still sent as an empty
     * parameter rather than dropped.
     */
    @GET("user/user/getAppInfo")
    suspend fun getAppInfo(
        @Query("appId") appId: String,
        @Query("seniorInviteCode") seniorInviteCode: String
    ): BaseResponse<AppInfoData>

    /**
     * Sends no parameters and returns the id as a plain String inside BaseResponse.
     */
    @GET("user/user/getSoleId")
    suspend fun getSoleId(
    ): BaseResponse<String>


    /**
     * Device id and app id travel as query parameters on a GET, so they appear in the URL and in
     * the log.
     */
    @GET("user/user/login")
    suspend fun login(
        @Query("deviceId") deviceId: String,
        @Query("appId") appId: String
    ): BaseResponse<LoginData>


    @GET("user/user/getUserInfo")
    suspend fun getUserInfo(
    ): BaseResponse<UserInfoData>

    /**
     * Retrofit URL-encodes query values such as code and state; like getAppInfo, this call also
     * carries the invite code.
     */
    @GET("user/user/backAuth")
    suspend fun wechatLogin(
        @Query("code") code: String,
        @Query("deviceId") deviceId: String,
        @Query("state") state: String,
        @Query("appId") appId: String,
        @Query("seniorInviteCode") seniorInviteCode: String
    ): BaseResponse<LoginModel>

    /**
     * Map bodies default to an empty map, which is still handed to BodyConverterFactory and sent.
     * The keys the server expects are not fixed by the signature, so callers must supply them.
     */
    @POST("user/user/weChatLoginOnBindPhone")
    suspend fun weChatLoginOnBindPhone(@Body body: Map<String, String> = mapOf()): BaseResponse<LoginModel>

    /**
     * Shares the LoginModel result with wechatLogin, weChatLoginOnBindPhone and oneClickLogin.
     */
    @POST("user/user/loginByPhone")
    suspend fun loginByPhone(@Body body: Map<String, String> = mapOf()): BaseResponse<LoginModel>

    //获取用户金币和现金
    @GET("user/welfareCenter/getUserGoldAndCash")
    suspend fun getUserGoldAndCash(
    ): BaseResponse<UserGoldAndCashData>

    /**
     * The Boolean is written into the URL as "true" or "false".
     */
    @GET("user/welfareCenter/getNewUserWelfare")
    suspend fun getNewUserWelfare(
        @Query("welfare") welfare: Boolean
    ): BaseResponse<NewUserWelfareData>


    //绑定邀请码
    @GET("user/user/bindInviteCode")
    suspend fun bindInviteCode(
        @Query("code") code: String
    ): BaseResponse<Boolean>

    /**随机问题*/
    @GET("user/answer/get")
    suspend fun getAnswer(
    ): BaseResponse<AnswerData>

    /**用户签到**/
    @POST("user/userOperate/signIn")
    suspend fun signIn(@Body body: UserSingnBody): BaseResponse<Boolean>

    /**日常福利*/
    @GET("user/welfareCenter/getDailyWelfare")
    suspend fun getDailyWelfare(
    ): BaseResponse<NewUserWelfareData>

    //用户接收金币
    @POST("user/userOperate/receiveGold")
    suspend fun receiveGold(@Body body: UserReceiveGoldBody): BaseResponse<Boolean>


    /**
     * Returns the same NewUserWelfareData wrapper as the new-user and daily welfare calls, so one
     * model serves several welfare sections.
     */
    @GET("user/welfareCenter/getWatchVideoWelfare")
    suspend fun getWatchVideoWelfare(
    ): BaseResponse<NewUserWelfareData>

    @GET("user/welfareCenter/getEatSubsidy")
    suspend fun getEatSubsidy(
    ): BaseResponse<NewUserWelfareData>

    /**
     * Unlike the welfare calls around it, it decodes into InviteUserData.
     */
    @GET("user/welfareCenter/getInviteUser")
    suspend fun getInviteUser(
    ): BaseResponse<InviteUserData>

    //签到
    @POST("/user/userOperate/addCashSignIn")
    suspend fun addCashSignIn(@Body body: UserSingnBody): BaseResponse<Boolean>

    //更新每日福利
    @POST("user/userOperate/updateDailyWelfare")
    suspend fun updateDailyWelfare(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    //获取剧类型
    @GET("user/videoCategory/getAll")
    suspend fun getPlayletCategoty(
        @Query("type") type: String?
    ): BaseResponseList<PlayletCategotyTypeData>

    /**
     * Uses the front/web prefix rather than user/ and decodes its reply only as a Boolean wrapper.
     */
    @POST("front/web/videoType/findVideoTypeList")
    suspend fun getChoiceType(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     * Paged endpoints decode into BasePageResponse; paging and filter fields travel in the map
     * body, not as query parameters.
     */
    @POST("user/video/list")
    suspend fun getPlayletList(@Body body: Map<String, String> = mapOf()): BasePageResponse<VideoDetail>

    @POST("user/video/searchHot")
    suspend fun getSearchHotList(@Body body: Map<String, String> = mapOf()): BasePageResponse<VideoDetail>

    /**
     * Has the same VideoDetail page shape as getPlayletList, so callers can share list handling.
     */
    @POST("user/video/hot")
    suspend fun getPlayletHot(@Body body: Map<String, String> = mapOf()): BasePageResponse<VideoDetail>

    /**
     * The Kotlin parameter platform is sent under the query name platType; the annotation name,
     * not the Kotlin name, is what goes on the wire.
     */
    @GET("user/video/getVideoDetail")
    suspend fun getVideoDetail(
        @Query("id") id: String,
        @Query("platType") platform: Int
    ): BaseResponse<VideoDetail>

    //登出
    @GET("user/user/logout")
    suspend fun logout(
    ): BaseResponse<Boolean>

    /**收藏相关*/
    @POST("user/userOperate/watchVideo")
    suspend fun addCollect(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     * Counterpart of addCollect above; both take a map body and return a Boolean wrapper.
     */
    @POST("user/userOperate/cancelWatchVideo")
    suspend fun cancelCollect(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     * Lists collected items as VideoDetail pages; delWatchVideoList below removes them.
     */
    @POST("user/userOperatorRecord/getWatchVideoList")
    suspend fun getCollectPageList(@Body body: Map<String, String> = mapOf()): BasePageResponse<VideoDetail>

    /**
     * Takes a typed DeleteBody rather than a map, so the shape of the delete request is set by
     * that model.
     */
    @POST("user/userOperatorRecord/delWatchVideoList")
    suspend fun delWatchVideoList(@Body deleteBody: DeleteBody): BaseResponse<Boolean>

    /**点赞相关*/
    @POST("user/userOperate/like")
    suspend fun addLike(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     * Counterpart of addLike, with the same map body and Boolean result.
     */
    @POST("user/userOperate/cancelLike")
    suspend fun cancelLike(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /** 历史相关*/
    @POST("user/videoHistoryRecord/getPageList")
    suspend fun getHistoryPageList(@Body body: Map<String, String> = mapOf()): BasePageResponse<VideoDetail>

    /**
     * Like delWatchVideoList, it deletes through a DeleteBody, here against history records.
     */
    @POST("user/videoHistoryRecord/delete")
    suspend fun deleteHistory(@Body deleteBody: DeleteBody): BaseResponse<Boolean>

    /**搜索相关*/
    @POST("user/userOperate/hotSearch")
    suspend fun addSearchHot(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**更新用户信息*/
    @POST("user/user/updateInfo")
    suspend fun updateUserInfo(@Body body: UpdateUserInfoBody): BaseResponse<Boolean>

    /**获取平台支持*/
    @GET("user/appSetting/getAllSetting")
    suspend fun getAppSetting(
    ): BaseResponse<AppSettingInfo>

    /**获取短信验证码*/
    @POST("user/user/sendSmsVerifyCode")
    suspend fun sendSmsVerifyCode(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**手机一键登陆*/
    @POST("/user/user/oneClickLogin")
    suspend fun oneClickLogin(@Body body: Map<String, String> = mapOf()): BaseResponse<LoginModel>

    /**更新登陆数据*/
    @GET("user/user/updateLogin")
    suspend fun updateLogin(): BaseResponse<Boolean>

    /**
     * Takes no parameters, so the request carries nothing beyond what the interceptors add.
     */
    @GET("user/userOperate/addAdTableScreen")
    suspend fun addAdTableScreen(): BaseResponse<Boolean>

    /**发广告上报*/
    @POST("user/userOperate/addAdRequestCount")
    suspend fun addAdRequestCount(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>


    /**
     * 新增剧
     */
    @POST("user/video/add")
    suspend fun addPlaylet(@Body body: AddVideoBody): BaseResponse<String>

    //上传图片
    @Multipart
    @POST("user/user/uploadAvatar")
    suspend fun uploadImage(@Part("file") desc: RequestBody, @Part file: MultipartBody.Part): BaseResponse<String>

    /**获取提现信息*/
    @GET("/user/withdrawal/getWithDrawInfo")
    suspend fun getWithDrawInfo(
    ): BaseResponse<WithDrawInfoModel>

    /**获取提现历史*/
    @POST("/user/withdrawal/getPageList")
    suspend fun getWithDrawHistory(@Body body: Map<String, String> = mapOf()): BasePageResponse<WithDrawHistoryModel>

    /**获取广告冲吗领取红包*/
    @POST("/user/userOperate/addRedPacket")
    suspend fun addRedPacket(@Body body: Map<String, String> = mapOf()): BaseResponse<AddRedPacketData>

    /**
     * 提现*/
    @POST("/user/withdrawal/add")
    suspend fun addWithDraw(@Body body: Map<String, String> = mapOf()): BaseResponse<WXWithModel>

    /**
     * 提现*/
    @POST("/user/withdrawal/aliPayWithDraw")
    suspend fun aliPayWithDraw(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     * 获取系统消息*/
    @POST("user/message/getList")
    suspend fun getMessageList(@Body body: Map<String, String> = mapOf()): BasePageResponse<MessageModel>


    /**
     * 添加观看时长*/
    @POST("user/userOperate/addWatchTime")
    suspend fun addWatchTime(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     * 意见反馈*/
    @POST("user/feedBack/addFeedBack")
    suspend fun addFeedBack(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     *绑定支付宝*/
    @POST("/user/user/bindAlipayInfo")
    suspend fun bindAlipayInfo(@Body body: Map<String, String> = mapOf()): BaseResponse<Boolean>

    /**
     *获取支付宝信息*/
    @GET("/user/user/getAlipayInfo")
    suspend fun getAlipayInfo(): BaseResponse<AlipayInfo>

    /**
     *搜索关键字*/
    @GET("/user/video/searchKey")
    suspend fun searchKey(@Query("key") key: String): BaseResponse<List<String>>

}
