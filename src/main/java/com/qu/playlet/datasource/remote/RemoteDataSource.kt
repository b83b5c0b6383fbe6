/*
 * Declares the contract the app uses for server calls and for a few locally kept values. Most
 * members are suspend functions, so they must run inside a coroutine. They report their outcome
 * through Result, with the payload on success, so callers branch on success or failure per call.
 * Paged queries return a PageResponse, and every paged method takes a page number, with some also
 * taking a page size. A few members are plain non-suspend get and save pairs for search history
 * and the token; they are meant for quick reads and writes rather than network work.
 */
package com.qu.playlet.datasource.remote

import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.playlet.home.model.AddRedPacketData
import com.qu.playlet.home.model.AddVideoBody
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
import java.io.File

/**
 * 文件名: RemoteDataSource
 * 描述: 远程数据源
 */
interface RemoteDataSource {
    //登陆
    suspend fun login(): Result<LoginData>
    //获取用户信息
    suspend fun getUserInfo(): Result<UserInfoData>
    //登出
    suspend fun logout(): Result<Boolean>
    //新用户福利
    suspend fun getNewUserWelfare(welfare : Boolean): Result<NewUserWelfareData>
    //观看福利接口
    suspend fun getWatchVideoWelfare(): Result<NewUserWelfareData>
    //领取每日福利拆红包
    suspend fun getDailyWelfare(): Result<NewUserWelfareData>
    //每日福利更新
    suspend fun updateDailyWelfare(welfareBusinessCode :String): Result<Boolean>
    //领取吃饭补贴
    suspend fun getEatSubsidy(): Result<NewUserWelfareData>
    //答题
    suspend fun getAnswer(): Result<AnswerData>
    //视频播放添加视频时长
    suspend fun addWatchTime(time : Int): Result<Boolean>
    //获取剧目列表
    suspend fun getPlayletList(
        pageNum: Int,
        pageSize: Int,
        keyName: String,
        categoryId: String,
        isRecommend: Boolean
    ): Result<PageResponse<VideoDetail>>
    //添加点赞
    suspend fun addLike(id : String): Result<Boolean>
    //取消点赞
    suspend fun cancelLike(id : String): Result<Boolean>
    //添加收藏
    suspend fun addCollect(id : String): Result<Boolean>
    //取消收藏
    suspend fun cancelCollect(id : String): Result<Boolean>
    //搜索热搜关键字列表
    suspend fun getSearchHotList(pageNum: Int,pageSize: Int): Result<PageResponse<VideoDetail>>
    //热搜点击添加数量
    suspend fun addSearchHot(id : String): Result<Boolean>
    //添加红包
    suspend fun addRedPacket(videoId : String): Result<AddRedPacketData>
    //搜索记录
    fun getSearchHistory(): String?
    //保存搜索记录
    fun saveSearchHistory(searchHistory: String?)

    /**
     * A suspend call that takes a UserSingnBody and returns the outcome as Result<Boolean>.
     * addCashSignIn below accepts the same body type and returns the same type. This lets a caller
     * build one body and send it to either method.
     */
    suspend fun signIn(body: UserSingnBody): Result<Boolean>

    /**
     * This is not suspend and returns a non-null String. Any implementation must therefore give
     * back a value even when nothing has been saved yet. Code outside a coroutine can also read it
     * directly.
     */
    fun getToken(): String

    /**
     * This is the write side of getToken and is also non-suspend, so any storage work an
     * implementation does runs on the caller's thread. Its parameter is non-null, unlike
     * saveSearchHistory, which accepts null.
     */
    fun saveToken(token: String)
    //搜索
    suspend fun searchKey(key: String): Result<List<String>>
    //添加剧目
    suspend fun addPlaylet(body: AddVideoBody): Result<String>
    //获取应用信息
    suspend fun getAppInfo(): Result<AppInfoData>
    //批量删除历史
    suspend fun deleteHistory(deleteList: List<String>): Result<Boolean>
    //签到
    suspend fun addCashSignIn(body: UserSingnBody): Result<Boolean>
    //邀请用户人数
    suspend fun getInviteUser(): Result<InviteUserData>
    //微信登陆
    suspend fun wechatLogin(code: String, state : String): Result<LoginModel>
    //获取用户金币与现金
    suspend fun getUserGoldAndCash(): Result<UserGoldAndCashData>
    //领取金币与现金
    suspend fun receiveGold(body: UserReceiveGoldBody): Result<Boolean>
    //绑定邀请码
    suspend fun bindInviteCode(code: String): Result<Boolean>
    //获取邀请码
    suspend fun getSoleId(): Result<String>
    //发送短信验证码
    suspend fun sendSmsVerifyCode(phone: String,soleId : String): Result<Boolean>
    //手机号登陆
    suspend fun loginByPhone(phone: String,code: String, state: String): Result<LoginModel>
    //微信登陆未绑定
    suspend fun weChatLoginOnBindPhone(phone: String,code: String,soleId: String): Result<LoginModel>
    //微信提现json数据
    suspend fun addWithDraw(amount: String,soleId: String): Result<WXWithModel>
    //获取提现信息
    suspend fun getWithDrawInfo(): Result<WithDrawInfoModel>
    //查询历史提现
    suspend fun getWithDrawHistory(pageNum: Int,
                                   startTime: String,
                                   endTime: String
    ): Result<PageResponse<WithDrawHistoryModel>>
    //获取剧目类别集合
    suspend fun getPlayletCategoty(type : String): Result<List<PlayletCategotyTypeData>>
    //上传图片
    suspend fun uploadImage(file: File): Result<String>
    //获取消息列表
    suspend fun getMessageList(pageNum: Int): Result<PageResponse<MessageModel>>
    //一键登陆
    suspend fun oneClickLogin(
        token: String,
        opToken: String,
        operator: String,
        state: String
    ): Result<LoginModel>
    //历史记录
    suspend fun getHistoryPageList(
        pageNum: Int,
        keyName: String,
        categoryId: String,
        isRecommend: Boolean
    ): Result<PageResponse<VideoDetail>>

    //收藏记录
    suspend fun getCollectPageList(
        pageNum: Int,
        keyName: String,
        categoryId: String,
        isRecommend: Boolean
    ): Result<PageResponse<VideoDetail>>

    //删除历史或收藏记录
    suspend fun delWatchVideoList(deleteList: List<String>): Result<Boolean>

    //修改用户信息
    suspend fun updateUserInfo(body: UpdateUserInfoBody): Result<Boolean>

    //添加意见反馈
    suspend fun addFeedBack(
        feedback: String,
        annexUrl: String,
        scenario: String,
        tel: String
    ): Result<Boolean>

    //应用配置信息
    suspend fun getAppSetting(): Result<AppSettingInfo>
    //视频详情
    suspend fun getVideoDetail(
        id: String,
        platType: Int
    ): Result<VideoDetail>

    //热门剧目列表
    suspend fun getPlayletHot(
        type: Int,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResponse<VideoDetail>>

    //广告列表进入
    suspend fun addAdTableScreen(): Result<Boolean>
    //广告请求数据
    suspend fun addAdRequestCount(
        orders: String
    ): Result<Boolean>

    //支付宝提现
    suspend fun aliPayWithDraw(
        amount: String,
        soleId: String
    ): Result<Boolean>
    //绑定支付宝信息
    suspend fun bindAlipayInfo(
        id: String,
        name: String,
        alipayAccount: String,
        idCard: String
    ): Result<Boolean>

    //获取支付宝信息
    suspend fun getAlipayInfo(): Result<AlipayInfo>
}
