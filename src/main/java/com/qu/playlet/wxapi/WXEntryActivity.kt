/*
 * Handles WeChat SDK callbacks in an activity. On creation it loads app info asynchronously,
 * builds an API for the returned app id and passes the launching intent to it, with this activity
 * as the handler. onResp reports the result over RxBus under LOGIN_SUCCESS, posting the SendAuth
 * code on a successful login and an empty string otherwise, then finishes.
 */
package com.qu.playlet.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.qu.core.utils.RxBus
import com.qu.playlet.utils.showToast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.talrivel.playlet.utils.EventUtils

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Stays null until getAppInfoData succeeds, so an intent that arrives before then is not
     * handled.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventUtils.getAppInfoData { response ->
            if (response.first) {
                api = WechatApiManager.getApi(
                    this@WXEntryActivity,
                    response.second?.weChatAppId ?: ""
                )
                // 处理登录授权回调等
                api?.handleIntent(intent, this)
            } else {
                showToast("微信信息获取失败,请稍后重试！")
                // The empty payload marks failure, the same signal onResp sends for an error
                // response.
                RxBus.post(RxBus.LOGIN_SUCCESS, "")
                this@WXEntryActivity.finish()
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.errCode == 0) { //成功
            if (baseResp.type == 1) {//登陆
                RxBus.post(
                    RxBus.LOGIN_SUCCESS,
                    (baseResp as SendAuth.Resp).code!!
                )
            }
            this@WXEntryActivity.finish()
        } else {
            RxBus.post(RxBus.LOGIN_SUCCESS, "")
            this@WXEntryActivity.finish()
        }
    }
}
