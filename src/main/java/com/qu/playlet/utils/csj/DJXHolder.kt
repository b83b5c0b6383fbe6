/*
 * Holds one SDK configuration for the whole app and wraps SDK start-up and single-drama lookups.
 * init runs doInitTask, which installs a toast controller on the shared config, hands that config
 * to DJXSdk.init, then starts the SDK and reports the result to the caller's callback and on
 * RxBus. showToast can be called again later to swap the controller on the same config object.
 */
package com.qu.playlet.utils.csj

import android.app.Application
import android.content.Context
import android.util.Log

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXToastController
import com.bytedance.sdk.djx.DJXToastType
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.qu.core.utils.RxBus

object DJXHolder {
    private const val TAG = "DJXHolder"
    /**
     * This shared instance is what getConfig returns and what showToast changes. doInitTask passes
     * this instance to init.
     */
    private val config =
        DJXSdkConfig.Builder()
            .debug(false)
            .newUser(true)
            .build()

    fun getConfig(): DJXSdkConfig {
        return config
    }

    const val LOCK_SET = 2
    const val FREE_SET = 5
    fun init(application: Application, callback: ((Boolean) -> Unit)?) {
        doInitTask(application, callback)
    }

    private fun doInitTask(application: Application, callback: ((Boolean) -> Unit)?) {
        // The controller is set with isShow false before the config reaches DJXSdk.init, so the
        // SDK gets false for every toast but one from the start.
        showToast(false)

        DJXSdk.init(
            application,
            "SDK_Setting_5712660.json",
            config
        )
        DJXSdk.start { isSuccess, msg, loginCheckInfo ->
            Log.d(TAG, "doInitTask: $isSuccess, $msg, $loginCheckInfo")
            // Callers receive only the success flag; msg only reaches the log. Bus 10001 tells a
            // feed created before the start to build its widget now.
            callback?.invoke(isSuccess)
            RxBus.post(RxBus.PLAYLET_CSJ_INIT, isSuccess)
            if (!isSuccess) {
                "初始化失败：$msg"
            }
        }

    }

    fun showToast(isShow: Boolean? = false) {
        config.setToastController(object : IDJXToastController() {
            override fun onToast(
                context: Context?,
                message: String?,
                type: DJXToastType?
            ): Boolean {
                // This one message always returns true whatever isShow is; every other message
                // returns isShow, with null treated as false.
                if(message == "解锁异常，奖励已保留，请稍后重试"){
                    return true
                }
                return isShow ?: false
            }
        })
    }

    fun requestDrama(id: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(
            listOf(id),
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                    // Only the first drama of the result reaches callback, and a null or empty
                    // list, or a null first item, means callback is never called.
                    data?.takeIf { it.isNotEmpty() }?.let {
                        it.first()?.let {
                            Log.d("DefaultDrawListener", "request success, $it")
                            callback(it)
                        }
                    }
                }

                // Errors are only logged and callback is not invoked, so callers cannot count on
                // hearing back.
                override fun onError(error: DJXError) {
                    Log.d("DefaultDrawListener", "request error, ${error.msg}")
                }
            })
    }
}
