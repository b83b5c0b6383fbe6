/*
 * Sets up the application process: it tracks a few activities, picks up an invite code from the
 * clipboard, and starts the ad, crash-report and WebSocket clients. onCreate stores the singleton
 * and registers lifecycle callbacks. On each resume outside the splash screen, those callbacks
 * schedule a clipboard read that decodes and binds the invite code. The init methods report
 * success or failure through a (Boolean) -> Unit callback. Callers must run initWebSocket
 * (directly or through initSdk) before onWebSocketDestroy, because both use the same lateinit
 * client.
 */
package com.qu.playlet

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig
import com.qu.core.utils.logE
import com.qu.playlet.base.Constans
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.activity.WithCashActivity
import com.qu.playlet.me.activity.WithCashHistoryActivity
import com.qu.playlet.splash.SplashActivity
import com.qu.playlet.utils.QDSkinManager
import com.qu.playlet.utils.csj.CsjAdHolder
import com.qu.playlet.utils.csj.DJXHolder
import com.qu.playlet.utils.websocket.MyWebSocketListener
import com.qu.playlet.utils.websocket.WebSocketClient
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.sigmob.windad.WindCustomController
import com.tb.mob.TbManager
import com.tb.mob.config.TbInitConfig
import com.tencent.bugly.crashreport.CrashReport
import com.talrivel.playlet.utils.EventUtils
import com.zyq.easypermission.EasyPermissionHelper
import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONObject

class App : Application() {

    /**
     * Filled only by onActivityCreated and emptied by onActivityDestroyed, finishActivity and
     * finishAllActivity, so it holds only the activity types that onActivityCreated lets in.
     */
    private val activities = LinkedList<Activity>()
    /**
     * Assigned only in initWebSocket; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webSocketClient: WebSocketClient
    private lateinit var myWebSocketListener: MyWebSocketListener

    companion object {

        var TAG :String = "___playlet"

        /**
         * Set in onCreate; any access before the Application is created throws.
         */
        lateinit var instance: App
        /**
         * Written only in the onDpSuccess callback of initQbSDK, with the result of
         * DJXHolder.init.
         */
        var initCSJSuccess :Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        QDSkinManager.install(this)
        EasyPermissionHelper.getInstance().init(this)
        // Only the created, destroyed and resumed hooks do work; the rest are left empty.
        this.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only WithCashActivity and WithCashHistoryActivity instances are kept, so exit
                // and finishActivity can reach just those screens.
                if (activity is WithCashActivity || activity is WithCashHistoryActivity)
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

                // Runs on every resume while the "f_t" flag is true and the activity is not
                // SplashActivity, so each such resume posts a new read.
                if (DataSP.get().getBoolean("f_t") && activity !is SplashActivity){
                    // The read runs one second after the resume on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { readAndClearClipboard() },
                        1000
                    )
                }


             }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {


            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

        })
    }

    /**
     * Reads the first clipboard item as Base64 text, decodes it as UTF-8 JSON and takes its
     * "inviteCod" string into Constans.inviteCode.
     */
    fun readAndClearClipboard() {
        val clipBoard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        if (clipBoard!!.hasPrimaryClip()) {
            val clipData = clipBoard.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                val textToCopyFromClipboard: CharSequence? = item.text
                // Empty or non-text clips are skipped without touching the clipboard.
                if (textToCopyFromClipboard!=null &&textToCopyFromClipboard.isNotEmpty()){
                    try {
                        val inviteCode = item.text.toString()
                        // Text that is not valid Base64 throws here and goes to the catch, so the
                        // clipboard stays unchanged.
                        val decoded = Base64.decode(inviteCode, Base64.DEFAULT)
                        val plainText = String(decoded, Charsets.UTF_8)
                        Log.e("剪切板","剪切板内容"+plainText)
                        // A JSON object without a string "inviteCod" also throws and ends in the
                        // catch before the clipboard is cleared.
                        val json = JSONObject(plainText)
                        val inviteCoded = json.getString("inviteCod")
                        Constans.inviteCode = inviteCoded
                        Log.e("剪切板","邀请码内容"+ Constans.inviteCode)
                        // The clip is overwritten with empty text only after a successful parse,
                        // so later resumes do not read the same code again.
                        clipBoard.setPrimaryClip(ClipData.newPlainText("", ""))
                        //未登录
                        if (EventUtils.notLoggedIn()){
                            if (!Constans.inviteCode.isNullOrEmpty()){
                                // The stored code is reset to "" only in the callback that
                                // bindInviteCode runs.
                                EventUtils.bindInviteCode( Constans.inviteCode){
                                    Constans.inviteCode = ""
                                }
                            }
                        }

                    }catch (e :Exception){
                        Log.e("剪切板","剪切板内容解析失败")

                    }

                }
            }
        } else {
            Log.e("剪切板","剪切板为空")
        }
    }

    fun hasHomeActity(): Boolean {
        // Returns true only if a MainActivity is in the tracked list, which holds just the types
        // added in onActivityCreated.
        for (activity in activities) {
            if (activity is MainActivity) return true
        }
        return false
    }

    /**
     * Compares exact classes, so subclasses of cls do not match; it finishes and removes at most
     * the first match.
     */
    fun finishActivity(cls: Class<*>) {
        for (activity in activities) {
            if (activity.javaClass == cls) {
                activity.finish()
                activities.remove(activity)
                // Leaving the loop right after remove keeps the LinkedList iterator from being
                // used after the list changed.
                break
            }
        }
    }

    private fun finishAllActivity() {
        // Finishes every tracked activity and then clears the list, so onActivityDestroyed later
        // finds nothing left to remove.
        for (activity in activities) activity.finish()
        activities.clear()
    }

    /**
     * 应用退出
     */
    fun exit() {
        finishAllActivity()
    }

    /**
     * Connects the WebSocket first and then starts Bugly crash reporting with the configured app
     * id.
     */
    fun initSdk() {
        "+++initSdk+++".logE()
        initWebSocket()

        CrashReport.initCrashReport(this, Constans.bugly_AppId, true)
    }
    /**
     * Configures the aggregate ad SDK with appId and reports the init outcome through adSdk.
     */
    fun initQbSDK(appId  :String,adSdk:(Boolean) -> Unit){

        "趣变SDK开始初始化".logE()

        // Holds a single entry that sets personal_ads_type to "0"; it is pushed into TTAdSdk
        // before TbManager starts.
        val jsonArray = JSONArray()
        try {
                val jsonObject1 = JSONObject()
                jsonObject1.put("name", "personal_ads_type")
                jsonObject1.put("value", "0")
                jsonArray.put(jsonObject1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TTAdSdk.updateAdConfig( TTAdConfig.Builder().data(jsonArray.toString()).build())

        val models = TbInitConfig.Builder()
            .appId(appId)
            .csjCustomController(object : TTCustomController() {
                override fun isCanUseWifiState(): Boolean {
                    return false
                }

                override fun isCanUseWriteExternal(): Boolean {
                    return false
                }

                override fun getDevOaid(): String? {
                    return null
                }

                override fun getDevImei(): String? {
                    return null
                }

                override fun getAndroidId(): String? {
                    return null
                }

                override fun isCanUseLocation(): Boolean {
                    return false
                }

                override fun getTTLocation(): LocationProvider? {
                    return null
                }

                override fun alist(): Boolean {
                    return false
                }

                override fun isCanUsePhoneState(): Boolean {
                    return false
                }

                override fun isCanUseAndroidId(): Boolean {
                    return false
                }

            })
            .sigmobController(object : WindCustomController() {

                override fun isCanUseAppList(): Boolean {
                    return false
                }
            })
            .ksCustomController(object : KsCustomController() {

                override fun canReadInstalledPackages(): Boolean {
                    return false
                }


                override fun canUseMacAddress(): Boolean {
                    return false
                }

                override fun canUsePhoneState(): Boolean {
                    return false
                }
            })
            .toast2log(1)
            .supportMultiProcess(false) //是否支持多进程使用
            .build()


        // onFail and onSuccess each report to adSdk; onDpSuccess instead records its result in
        // initCSJSuccess.
        TbManager.init(this, models, object : TbManager.IsInitListener {
            override fun onFail(s: String) {
                Log.i(TAG, "趣变-initFail---$s")
                adSdk.invoke(false)
            }

            override fun onSuccess() {
                // These Mobads switches are applied only after a successful init, before adSdk is
                // told true.
                MobadsPermissionSettings.setPermissionReadDeviceID(false) // 关闭READ_PHONE_STATE权限的授权开关

                MobadsPermissionSettings.setPermissionLocation(true) // 开启定位权限的授权开关

                MobadsPermissionSettings.setPermissionStorage(false) // 关闭读取外部存储权限的授权开关

                "趣变SDK完成".logE()

                adSdk.invoke(true)
              }

            override fun onDpSuccess() {
                DJXHolder.init(instance){
                    initCSJSuccess = it
                }
            }

        })
    }

    /**
     * Chains two inits: DJXHolder starts only after CsjAdHolder succeeds, and its result becomes
     * the reported value; a CsjAdHolder failure reports false right away.
     */
    fun initCSJ(adSdk: (Boolean) -> Unit){
        CsjAdHolder.init(
            "CSJ_APP_ID",
            instance,
            object : TTAdSdk.Callback {
                override fun success() {
                    DJXHolder.init(instance) {
                        adSdk.invoke(it)
                    }
                }

                override fun fail(code: Int, msg: String) {
                    Log.e("DJXHolder", "初始化失败+code$code,msg$msg")
                    adSdk.invoke(false)
                }
            })
    }

    fun initKs(ksAppId  :String,adSdk:(Boolean) -> Unit){

        // Builds a debug-mode Kuaishou config whose start callback forwards success or failure to
        // adSdk.
        val config: SdkConfig = SdkConfig.Builder()
            .appId(ksAppId)
            .appName("test-android-sdk")
            .showNotification(true)
            .debug(true)
            .setStartCallback(object : KsInitCallback{
                override fun onSuccess() {
                    //sdk初始化成功
                    adSdk.invoke(true)
                    Log.i(TAG,"start success")
                }
                override fun onFail(code: Int, msg: String?) {
                    //sdk初始化失败
                    adSdk.invoke(false)

                }
            })
            .build()
        // start follows init, and the callback in the config fires only after start runs.
        KsAdSDK.init(this, config)
        KsAdSDK.start()


    }
    fun initWebSocket() {
        "initWebSocket".logE()
        webSocketClient = WebSocketClient.get()
        // The URL can be replaced through the playlet.wsUrl system property; otherwise the
        // built-in default address is used.
        val wsUrl = System.getProperty("playlet.wsUrl", "ws://chat.example/chat")
        // The listener receives the same client and URL it is connected with.
        myWebSocketListener = MyWebSocketListener(webSocketClient, wsUrl)
        webSocketClient.connect(wsUrl, myWebSocketListener)
    }

    fun onWebSocketDestroy(){
        // Throws if initWebSocket has not run yet, since webSocketClient is lateinit.
        webSocketClient.disconnect()
    }
}
