/*
 * Acts as the app's single gateway to the backend and to a small local store. Each suspend method
 * builds its request arguments, calls the matching endpoint on the client in remote inside
 * execute, and maps the reply. A body whose code is 200 becomes Result.Success carrying its data;
 * any other code becomes Result.Failure wrapping response.message. Several calls first read the
 * device's ANDROID_ID through App.instance, and three login calls add a fixed appId literal and an
 * empty seniorInviteCode. One shared instance is reached through the lazy companion get, and the
 * token and search history are kept in DataSP through synchronous getters and setters.
 */
package com.qu.playlet.datasource

import android.provider.Settings
import com.qu.core.base.PageResponse
import com.qu.core.http.Result
import com.qu.core.http.execute
import com.qu.playlet.App
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.datasource.remote.RemoteDataSource
import com.qu.playlet.datasource.remote.api.Service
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Implements RemoteDataSource. The internal constructor limits construction to this module, so
 * code outside it reaches the shared instance through get.
 */
class DataRepository internal constructor() : RemoteDataSource {
    companion object {
        /**
         * Created on the first read of get under a synchronized lazy, so concurrent first callers
         * all receive the same instance. The initializer is DataRepositoryGetLambda.
         */
        val get: DataRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DataRepositoryGetLambda)
    }

    /**
     * The API client that every network method below calls. It is built once, when the repository
     * is constructed, and reused for all requests.
     */
    internal val remote = Service.create()

    /**
     * Sends the fixed id literal and an empty second argument. Only code 200 in the delivered body
     * counts as success; any other code becomes a Failure whose exception message is the server's
     * message.
     */
    override suspend fun getAppInfo(): Result<AppInfoData> {
    return execute {
        val response = remote.getAppInfo("1331572754146803712","")
        // A non-200 code in a body that did arrive is treated as a business failure here. Errors
        // thrown by the call itself happen inside the block and are left to execute.
        if (response.code == 200) {
            Result.Success(response.data)
        } else {
            Result.Failure(Exception(response.message))
        }
    }
}

    override suspend fun login(
    ): Result<LoginData> {
        // The device id is read before execute starts, so this read sits outside the block that
        // wraps the request.
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
    return execute {
        // Passes the device id first and the fixed id literal second. These arguments are
        // positional, so their order must match the Service method's parameters.
        val response = remote.login(deviceId,"1331572754146803712")
        if (response.code == 200) {
            Result.Success(response.data)
        } else {
            Result.Failure(Exception(response.message))
        }
    }
}

    /**
     * Returns the server's Boolean as is. This method does not touch the stored token, so callers
     * that also need it cleared must call saveToken themselves.
     */
    override suspend fun logout(): Result<Boolean> {
    return execute {
        val response = remote.logout()
        if (response.code == 200) {
            Result.Success(response.data)
        } else {
            Result.Failure(Exception(response.message))
        }
    }
}

    /**
     * Passes the code unchanged. No trimming or empty check happens first, so an empty code is
     * sent as an empty value.
     */
    override suspend fun bindInviteCode(code: String): Result<Boolean> {
    return execute {
        val response = remote.bindInviteCode(code)
        if (response.code == 200) {
            Result.Success(response.data)
        } else {
            Result.Failure(Exception(response.message))
        }
    }
}


    override suspend fun getAppSetting(): Result<AppSettingInfo> {
    return execute {
        val response = remote.getAppSetting()
        if (response.code == 200) {
            Result.Success(response.data)
        } else {
            Result.Failure(Exception(response.message))
        }
    }
}

    /**
     * Uses named arguments, so the Service parameter order does not matter here. Besides the
     * authorization code and state, it sends the device id, the fixed literal as appId and an
     * empty seniorInviteCode.
     */
    override suspend fun wechatLogin(
        code: String,
        state: String,
    ): Result<LoginModel> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
    return execute {
        val response = remote.wechatLogin(
            code = code,
            deviceId = deviceId,
            state = state,
            appId = "1331572754146803712",
            seniorInviteCode = ""
        )
        if (response.code == 200) {
            Result.Success(response.data)
        } else {
            Result.Failure(Exception(response.message))
        }
    }
}

    /**
     * Puts all six values as strings into one map sent to loginByPhone, with deviceId taken from
     * the read just above. The map keys must match the names the endpoint expects.
     */
    override suspend fun loginByPhone(phone: String, code: String, state: String):Result<LoginModel> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        val params = mapOf("phone" to phone, "code" to code, "state" to state,"appId" to "1331572754146803712","deviceId" to deviceId,"seniorInviteCode" to "")
        return execute {
            val response = remote.loginByPhone(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * Forwards token, opToken and operator untouched, together with state, the device id, the
     * fixed appId and an empty seniorInviteCode. The map holds seven entries in all.
     */
    override suspend fun oneClickLogin(
        token: String,
        opToken: String,
        operator: String,
        state: String
    ): Result<LoginModel> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        val params = mapOf("token" to token, "opToken" to opToken, "operator" to operator, "state" to state,"deviceId" to deviceId,"appId" to "1331572754146803712","seniorInviteCode" to "")
        return execute {
            val response = remote.oneClickLogin(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * The map carries only phone, code and soleId. Unlike wechatLogin, loginByPhone and
     * oneClickLogin, it has no appId or seniorInviteCode entry.
     */
    override suspend fun weChatLoginOnBindPhone(
        phone: String,
        code: String,
        soleId: String
    ): Result<LoginModel> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        val params = mapOf("phone" to phone, "code" to code, "soleId" to soleId)
        return execute {
            val response = remote.weChatLoginOnBindPhone(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getUserInfo(): Result<UserInfoData> {
        return execute {
            val response = remote.getUserInfo()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * id and platType are passed positionally to the client, so their order must follow the
     * Service signature.
     */
    override suspend fun getVideoDetail(
        id: String,
        platType: Int
    ): Result<VideoDetail> {
        return execute {
            val response = remote.getVideoDetail(id, platType)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * Sends the caller-built body as given. On success the data is a String.
     */
    override suspend fun addPlaylet(body: AddVideoBody): Result<String> {
        return execute {
            val response = remote.addPlaylet(body)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * addLike, cancelLike, addCollect and cancelCollect each wrap the id in a one-entry map keyed
     * "id". They differ only in which endpoint they call.
     */
    override suspend fun addLike(id: String): Result<Boolean> {
        val params = mapOf("id" to id)
        return execute {
            val response = remote.addLike(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun cancelLike(id: String): Result<Boolean> {
        val params = mapOf("id" to id)
        return execute {
            val response = remote.cancelLike(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun addCollect(id: String): Result<Boolean> {
        val params = mapOf("id" to id)
        return execute {
            val response = remote.addCollect(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun cancelCollect(id: String): Result<Boolean> {
        val params = mapOf("id" to id)
        return execute {
            val response = remote.cancelCollect(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * The Int is sent as its decimal text, so 90 becomes "90". No unit conversion happens here.
     */
    override suspend fun addWatchTime(time: Int): Result<Boolean> {
        val params = mapOf("time" to time.toString())
        return execute {
            val response = remote.addWatchTime(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * orders is forwarded exactly as given, alongside the device id read just above.
     */
    override suspend fun addAdRequestCount(orders: String): Result<Boolean> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        val params = mapOf("orders" to orders, "deviceId" to deviceId)
        return execute {
            val response = remote.addAdRequestCount(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun addAdTableScreen(): Result<Boolean> {
        return execute {
            val response = remote.addAdTableScreen()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * redPacketNum is fixed at "1", so each call asks for a single packet for the given videoId.
     * Callers cannot change that count.
     */
    override suspend fun addRedPacket(videoId: String): Result<AddRedPacketData> {
        val params = mapOf("redPacketNum" to "1", "videoId" to videoId)
        return execute {
            val response = remote.addRedPacket(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * All three Ints become strings, so type 1, pageNum 2 and pageSize 20 give {type: "1",
     * pageNum: "2", pageSize: "20"}. The result arrives as a PageResponse of VideoDetail.
     */
    override suspend fun getPlayletHot(
        type: Int,
        pageNum: Int,
        pageSize: Int
    ): Result<PageResponse<VideoDetail>> {
        val params = mapOf(
            "type" to type.toString(),
            "pageNum" to pageNum.toString(),
            "pageSize" to pageSize.toString()
        )
        return execute {
            val response = remote.getPlayletHot(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * type goes straight to the client as a single argument rather than inside a map.
     */
    override suspend fun getPlayletCategoty(type: String): Result<List<PlayletCategotyTypeData>> {
        return execute {
            val response = remote.getPlayletCategoty(type)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * isRecommend is sent as "true" or "false" from Boolean.toString. keyName and categoryId are
     * already strings, so their toString calls return them unchanged, empty values included.
     */
    override suspend fun getPlayletList(
        pageNum: Int,
        pageSize: Int,
        keyName: String,
        categoryId: String,
        isRecommend: Boolean
    ): Result<PageResponse<VideoDetail>> {
        val params = mapOf(
            "pageNum" to pageNum.toString(),
            "pageSize" to pageSize.toString(),
            "keyName" to keyName.toString(),
            "categoryId" to categoryId.toString(),
            "isRecommend" to isRecommend.toString()
        )
        return execute {
            val response = remote.getPlayletList(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * Sends only paging values, so pageNum 1 and pageSize 10 give {pageNum: "1", pageSize: "10"}.
     */
    override suspend fun getSearchHotList(pageNum: Int, pageSize: Int): Result<PageResponse<VideoDetail>> {
        val params = mapOf("pageNum" to pageNum.toString(), "pageSize" to pageSize.toString())
        return execute {
            val response = remote.getSearchHotList(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * The id goes in a one-entry map keyed "id", like the like and collect calls.
     */
    override suspend fun addSearchHot(id: String): Result<Boolean> {
        val params = mapOf("id" to id)
        return execute {
            val response = remote.addSearchHot(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * The key is passed directly, not in a map. On success the data is a list of strings.
     */
    override suspend fun searchKey(key: String): Result<List<String>> {
        return execute {
            val response = remote.searchKey(key)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getAnswer(): Result<AnswerData> {
        return execute {
            val response = remote.getAnswer()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * The business code is forwarded unchanged in a one-entry map under welfareBusinessCode.
     */
    override suspend fun updateDailyWelfare(welfareBusinessCode: String): Result<Boolean> {
        val params = mapOf("welfareBusinessCode" to welfareBusinessCode)
        return execute {
            val response = remote.updateDailyWelfare(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getInviteUser(): Result<InviteUserData> {
        return execute {
            val response = remote.getInviteUser()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getWithDrawInfo(): Result<WithDrawInfoModel> {
        return execute {
            val response = remote.getWithDrawInfo()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * This call and aliPayWithDraw build the same {amount, soleId} map and differ only in endpoint
     * and result type: a WXWithModel here, a Boolean there. amount stays a string, so no numeric
     * parsing or rounding happens in this class.
     */
    override suspend fun addWithDraw(amount: String, soleId: String): Result<WXWithModel> {
        val params = mapOf("amount" to amount, "soleId" to soleId)
        return execute {
            val response = remote.addWithDraw( params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun aliPayWithDraw(amount: String, soleId: String): Result<Boolean> {
        val params = mapOf("amount" to amount, "soleId" to soleId)
        return execute {
            val response = remote.aliPayWithDraw( params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * All four values go into one map with no validation, so an empty id or idCard is sent as an
     * empty string.
     */
    override suspend fun bindAlipayInfo(
        id: String,
        name: String,
        alipayAccount: String,
        idCard: String,
    ): Result<Boolean> {
        val params = mapOf("id" to id, "name" to name, "alipayAccount" to alipayAccount, "idCard" to idCard)
        return execute {
            val response = remote.bindAlipayInfo(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getAlipayInfo(): Result<AlipayInfo> {
        return execute {
            val response = remote.getAlipayInfo()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getWithDrawHistory(
        pageNum: Int,
        startTime: String,
        endTime: String
    ): Result<PageResponse<WithDrawHistoryModel>> {
        // The map holds only pageNum, so the request carries the page number alone, e.g. pageNum 2
        // becomes {pageNum: "2"}.
        val params = mapOf("pageNum" to pageNum.toString())
        return execute {
            val response = remote.getWithDrawHistory(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getUserGoldAndCash(
    ): Result<UserGoldAndCashData> {
        return execute {
            val response = remote.getUserGoldAndCash()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * phone and soleId are sent together in one map. The Boolean result reports only what the
     * server returns.
     */
    override suspend fun sendSmsVerifyCode(phone: String, soleId: String): Result<Boolean> {
        val params = mapOf("phone" to phone, "soleId" to soleId)
        return execute {
            val response = remote.sendSmsVerifyCode(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * If the file does not exist, this returns a Result.Failure at once, before execute and
     * without any request. Otherwise uploadImageRequest runs inside execute and its result is
     * returned.
     */
    override suspend fun uploadImage(file: File): Result<String> {
    if(!file.exists()){
        return Result.Failure(Exception("文件不存在"))
    }
    return execute {
        // Send the file as a multipart form part
        uploadImageRequest(file)
    }
    }

    override suspend fun updateUserInfo(body: UpdateUserInfoBody): Result<Boolean> {
        return execute {
            val response = remote.updateUserInfo(body)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * The welfare flag is passed positionally to the endpoint.
     */
    override suspend fun getNewUserWelfare(welfare: Boolean): Result<NewUserWelfareData> {
        return execute {
            val response = remote.getNewUserWelfare(welfare)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * Writes the device id into the caller's body before sending, so the passed object is changed
     * even if the request then fails. addCashSignIn and receiveGold alter their bodies the same
     * way.
     */
    override suspend fun signIn(body: UserSingnBody): Result<Boolean> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        body.deviceId = deviceId
        return execute {
            val response = remote.signIn(body)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun addCashSignIn(body: UserSingnBody): Result<Boolean> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        body.deviceId = deviceId
        return execute {
            val response = remote.addCashSignIn(body)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * Like signIn, this overwrites any deviceId the caller set on the body with the freshly read
     * value.
     */
    override suspend fun receiveGold(body: UserReceiveGoldBody): Result<Boolean> {
        val deviceId = Settings.System.getString(
            App.instance.contentResolver, Settings.Secure.ANDROID_ID
        )
        body.deviceId = deviceId
        return execute {
            val response = remote.receiveGold(body)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getSoleId(): Result<String> {
        return execute {
            val response = remote.getSoleId()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    /**
     * getWatchVideoWelfare, getDailyWelfare and getEatSubsidy take no arguments and share the
     * NewUserWelfareData result type. Each differs only in the endpoint it calls.
     */
    override suspend fun getWatchVideoWelfare(): Result<NewUserWelfareData> {
        return execute {
            val response = remote.getWatchVideoWelfare()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getDailyWelfare(): Result<NewUserWelfareData> {
        return execute {
            val response = remote.getDailyWelfare()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getEatSubsidy(): Result<NewUserWelfareData> {
        return execute {
            val response = remote.getEatSubsidy()
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getHistoryPageList(
        pageNum: Int,
        keyName: String,
        categoryId: String,
        isRecommend: Boolean
    ): Result<PageResponse<VideoDetail>> {
        // Four entries are sent: pageNum as text, keyName and categoryId as given, and isRecommend
        // as "true" or "false".
        val params = mapOf("pageNum" to pageNum.toString(), "keyName" to keyName.toString(), "categoryId" to categoryId.toString(), "isRecommend" to isRecommend.toString())
        return execute {
            val response = remote.getHistoryPageList(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getCollectPageList(
        pageNum: Int,
        keyName: String,
        categoryId: String,
        isRecommend: Boolean
    ): Result<PageResponse<VideoDetail>> {
        // This map has three entries: pageNum as text, plus keyName and categoryId as given.
        val params = mapOf("pageNum" to pageNum.toString(), "keyName" to keyName.toString(), "categoryId" to categoryId.toString())
        return execute {
            val response = remote.getCollectPageList(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun getMessageList(
        pageNum: Int,
    ): Result<PageResponse<MessageModel>> {
        // Only the page number is sent, so pageNum 3 becomes {pageNum: "3"}.
        val params = mapOf("pageNum" to pageNum.toString())
        return execute {
            val response = remote.getMessageList(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun addFeedBack(
        feedback: String,
        annexUrl: String,
        scenario: String,
        tel: String
    ): Result<Boolean> {
        // All four fields go as strings in one map. Empty values are sent rather than dropped.
        val params = mapOf("feedback" to feedback, "annexUrl" to annexUrl, "scenario" to scenario, "tel" to tel)
        return execute {
            val response = remote.addFeedBack(params)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun delWatchVideoList(deleteList: List<String>): Result<Boolean> {
        return execute {
            // toMutableList copies the list into a new one for DeleteBody, so later changes to the
            // caller's list do not reach the body. An empty list produces an empty DeleteBody, and
            // deleteHistory builds its body the same way.
            val deleteBody = DeleteBody(deleteList.toMutableList())
            val response = remote.delWatchVideoList(deleteBody)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }

    override suspend fun deleteHistory(deleteList: List<String>): Result<Boolean> {
        return execute {
            val deleteBody = DeleteBody(deleteList.toMutableList())
            val response = remote.deleteHistory(deleteBody)
            if (response.code == 200) {
                Result.Success(response.data)
            } else {
                Result.Failure(Exception(response.message))
            }
        }
    }


    /**
     * Synchronous, unlike the network methods. Reads the token stored under "t_k", passing an
     * empty string as the default.
     */
    override fun getToken(): String = DataSP.get().getString("t_k", "")

    /**
     * Overwrites the value under "t_k" and calls save() in the same chain. getToken reads this
     * same key.
     */
    override fun saveToken(token: String) {
        DataSP.get().putString("t_k", token).save()
    }
    /**
     * Search history is held as one String under "search_history". Any splitting into separate
     * entries is left to callers.
     */
    override fun getSearchHistory(): String = DataSP.get().getString("search_history","")

    /**
     * A null argument is passed straight to putString. How the store handles null is decided in
     * DataSP, not here.
     */
    override fun saveSearchHistory(searchHistory: String?) {
        DataSP.get().putString(
            "search_history", searchHistory
        ).save()
    }
}
