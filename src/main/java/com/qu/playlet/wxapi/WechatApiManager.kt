/*
 * Wraps WeChat SDK calls for login, sharing a web page or an image, opening customer-service chat
 * and opening a merchant transfer view. Each action first calls EventUtils.getAppInfoData. Only
 * inside that callback does it build a fresh IWXAPI for the returned app id, check the client,
 * fill a request and send it. If the app info fails, it only shows a toast. The login code comes
 * back through WXEntryActivity, not through this object.
 */
package com.qu.playlet.wxapi

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.qu.playlet.utils.showToast
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talrivel.playlet.utils.EventUtils
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Model：微信通用接口
 */
object WechatApiManager {
    /**
     * Values for shareWetch's type. Only TIMELINE is tested, so any other value, WECHAT included,
     * shares to a chat session.
     */
    const val WECHAT = 1
    const val TIMELINE = 2
    var appId: String = ""

    /**
     * Creates and registers a new IWXAPI on every call, with signature checking turned on. An
     * empty id is passed through unchanged when the app info has none.
     */
    fun getApi(context: Context, appId: String): IWXAPI {
        val api = WXAPIFactory.createWXAPI(context, appId, true)
        api.registerApp(appId)
        return api
    }

    /**
     * 登陆
     */
    fun wetchLogin(context: Context, listener: ((Boolean) -> Unit)) {
        EventUtils.getAppInfoData { response ->
            if (response.first) {
                val api = getApi(context, response.second?.weChatAppId ?: "")?.also { api ->
                    if (!api.isWXAppInstalled) {
                        showToast("您还未安装微信客户端！")
                        // Leaves the whole callback, so no request is sent and the listener is
                        // never called when the client is missing.
                        return@getAppInfoData
                    }
                }
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // The SDK returns the state string unchanged in the auth response.
                req.state = "app_wechat"
                api?.sendReq(req)
                // True means the request was handed to the SDK, whatever sendReq returned. The
                // auth code itself arrives later over RxBus.
                listener.invoke(true)
            } else {
                showToast("微信信息获取失败,请稍后重试！")
            }
        }
    }

    /**
     * 分享网页
     */
    fun shareWeb(
        context: Context, title: String?, des: String?, url: String?, bitmap: Bitmap?
    ) {
        EventUtils.getAppInfoData { response ->
            if (response.first) {
                val api = getApi(context, response.second?.weChatAppId ?: "")?.also { api ->
                    if (!api.isWXAppInstalled) {
                        showToast("您还未安装微信客户端！")
                        return@getAppInfoData
                    }
                }
                val webpage = WXWebpageObject()
                webpage.webpageUrl = url
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = des
                // Without a bitmap the page is shared with no thumbnail.
                if (bitmap != null) {
                    msg.setThumbImage(bitmap)
                }
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("webpage")
                req.message = msg
                // Web pages always go to a chat session, never to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession
                api?.sendReq(req)
            } else {
                showToast("微信信息获取失败,请稍后重试！")
            }
        }
    }

    /**
     * 分享图片
     */
    fun shareWetch(context: Context, type: Int, bmp: Bitmap) {
        EventUtils.getAppInfoData { response ->
            if (response.first) {
                val api = getApi(context, response.second?.weChatAppId ?: "")?.also { api ->
                    if (!api.isWXAppInstalled) {
                        showToast("您还未安装微信客户端！")
                        return@getAppInfoData
                    }
                }
                val imgObj = WXImageObject(bmp)
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj
                //设置缩略图
                val thumb = Bitmap.createScaledBitmap(bmp, bmp.width / 10, bmp.height / 10, true)
                // The caller's bitmap is recycled here, so the caller must not use it after this
                // call.
                bmp.recycle()
                // Passing true also recycles the thumbnail once it has been encoded.
                msg.thumbData = bmpToByteArray(thumb, true)
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("img")
                req.message = msg
                req.scene =
                    if (type == TIMELINE) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                api?.sendReq(req)
            } else {
                showToast("微信信息获取失败,请稍后重试！")
            }
        }
    }

    fun wetchKF(context: Context) {
        EventUtils.getAppInfoData { response ->
            if (response.first) {
                val api = getApi(context, response.second?.weChatAppId ?: "")?.also { api ->
                    if (!api.isWXAppInstalled) {
                        showToast("您还未安装微信客户端！")
                        return@getAppInfoData
                    }
                }
                // Below this fixed supported-API level, nothing is sent and no message is shown.
                if (api!!.getWXAppSupportAPI() >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_CORP_ID"
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    api.sendReq(req)
                }
            } else {
                showToast("微信信息获取失败,请稍后重试！")
            }
        }
    }

    /**
     * 调起转账
     */
    fun wetchWithCash(
        context: Context,
        packageInfo: String,
        listener: ((Boolean) -> Unit)
    ) {
        EventUtils.getAppInfoData { response ->
            if (response.first) {
                // Unlike the other actions, there is no installed check; the only gate is the API
                // level below.
                val api = getApi(context, response.second?.weChatAppId ?: "")
                // When the level is too low, a toast is shown and the listener is never invoked.
                if ((api?.wxAppSupportAPI ?: 0) < 620889344) {
                    showToast("您还未安装最新版本微信客户端！")
                    return@getAppInfoData
                }
                val req = WXOpenBusinessView.Req()
                req.businessType = "requestMerchantTransfer"
                req.query = packageInfo
                Log.e("微信转账确认参数", packageInfo)
                // The listener receives sendReq's result, or false when api is null.
                listener.invoke(api?.sendReq(req) ?: false)
            } else {
                showToast("微信信息获取失败,请稍后重试！")
            }
        }
    }

    /**
     * URL 编码
     */
    fun urlEncode(value: String): String {
        //第二个参数用于指定按照哪种编码格式进行转码
        return URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
    }

    /**
     * 构建事务
     */
    private fun buildTransaction(type: String?): String {
        // A "webpage" type at 1700000000000 ms gives "webpage1700000000000", and a null type gives
        // the timestamp alone. Two calls with the same type in the same millisecond produce the
        // same string.
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * Bitmap To Bytes
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            // Recycling comes after compress has written the pixels into the stream, so the
            // encoded bytes stay valid.
            bmp.recycle()
        }

        val result = output.toByteArray()
        try {
            // The result has already been copied out, so a failure while closing cannot change the
            // returned bytes.
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
