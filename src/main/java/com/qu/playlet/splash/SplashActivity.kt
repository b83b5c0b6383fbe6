/*
 * Runs the launch screen: it shows branding, records an invite code from a view link, and gates
 * startup on an agreement dialog whose acceptance is remembered under the "f_t" flag. Once the
 * user has agreed, splashInitSdk picks guest or normal mode from the stored "t_k" token and the
 * app id check. loadsplash then asks SplashViewModel to log in, stores the play-duration globals,
 * fetches app info, initializes the Qb SDK and loads a TbManager splash ad into splashContainer.
 * Each failure branch in that chain, and the ad's dismissal, ends in startMainActivity. A true bus
 * event with id 10007 restarts the chain.
 */
package com.qu.playlet.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.qu.core.base.BaseActivity
import com.qu.core.utils.RxBus
import com.qu.core.utils.Live
import com.qu.core.utils.getScreenHeight
import com.qu.core.utils.logE
import com.qu.core.utils.px2dp
import com.qu.playlet.App
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.base.Constans
import com.qu.playlet.databinding.ActivitySplashBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.splash.dialog.AgreementDialog
import com.qu.playlet.splash.viewmodel.SplashViewModel
import com.tb.mob.TbManager
import com.tb.mob.bean.Position
import com.tb.mob.config.TbSplashConfig
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private var _firstArgee = false//第一次同意

    private val splashViewModel by viewModels<SplashViewModel>()

    override fun onCreateView(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Replacing the stored intent before parsing keeps getIntent in step with the link that
     * brought the running activity forward, so a new invite code overwrites the old one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .reset()
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        binding.ivSplashIcon.setImageResource(R.drawable.icon_ak_splash_icon)
        binding.ivSplashBg.setImageResource(R.drawable.icon_splash_bg)
        binding.tvAppName.setTextColor(ContextCompat.getColor(this@SplashActivity,R.color.color_404040))
        binding.tvTips.setTextColor(ContextCompat.getColor(this@SplashActivity,R.color.color_404040))
        binding.tvTips.visibility = View.VISIBLE
        binding.tvVersion.setTextColor(ContextCompat.getColor(this@SplashActivity,R.color.color_333333))
        // The link is read before the agreement check, so the invite code is captured even if the
        // user later declines and the screen finishes.
        handleIntent(intent)
        binding.tvVersion.text = "版本 v1.1.0"
        // Returning users skip the dialog; the flag is only written after an explicit acceptance
        // below.
        if (DataSP.get().getBoolean("f_t")){
            _firstArgee = true
            App.instance.initSdk()
            splashInitSdk()
        }else{
            AgreementDialog.create(supportFragmentManager) {
                if (it) {
                    _firstArgee = true
                    DataSP.get().putBoolean("f_t",true).save()
                    App.instance.initSdk()
                    //初始化登录
                    splashInitSdk()
                }else{
                    finish()//被拒绝，销毁当前页面
                }
            }.show()
        }

        //授权同意通知
        addSubscription(
            RxBus.toObservable(Boolean::class.javaObjectType, 10007)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    // Only a true payload re-runs the login chain; events arrive on the main
                    // thread because the chain touches views, and the subscription is bound to
                    // this activity's lifecycle.
                    if (it) {
                        splashInitSdk()
                    }
                }
        )
    }

    fun splashInitSdk(){
        // 判断用户是否登录
        val token = DataSP.get().getString("t_k")
        // A null or empty token means no session, so startup goes straight to guest login.
        if (token.isNullOrEmpty()) {
            //走游客模式
            loadsplash(true)
        }else{
            //判断appid是否不同
            if (changeUserAppId()){
                //退出登录,切换为游客模式
                EventUtils.loginOut(){
                    // Continues in guest mode only when logout succeeds; otherwise opens the main screen.
                    if (it){
                        loadsplash(true)
                    } else {
                        startMainActivity()
                    }
                }
            }else{
                //正常模式
                loadsplash(false)
            }

        }
    }

    //isLogin是否是游客登录
    fun loadsplash(isLogin:Boolean){
        // Each later step runs only inside the previous step's callback, so the order login, app
        // info, SDK init, ad is fixed. Durations are saved before app info is fetched, so they are
        // set on every path that continues past login: a null playSecond gives 30 and 30000, and
        // playSecond 45 gives 45 and 45000.
        splashViewModel.splashLogin(isLogin){
            //全局保存用户播放时长
            Constans.progressDuration = it.playSecond ?: 30
            //全局保存用户毫秒时长
            Constans.progressAllDuration = (it.playSecond ?: 30)*1000L
            // appInfo.first reports whether the request succeeded and appInfo.second carries the
            // data; a true first with a null second still opens MainActivity.
            EventUtils.getAppInfoData { appInfo ->
                if (appInfo.first){
                    if (appInfo.second == null) startMainActivity()
                    appInfo.second?.let {appInfo ->
                        App.instance.initQbSDK(appInfo.qbAppId ?: "1831584999812386830-1") {
                            if (it) {
                                loadSplash(appInfo.splashScreenAdId ?:  "1831585457096380465")
                            } else {
                                startMainActivity()
                            }
                        }
                    }
                } else {
                    startMainActivity()
                }
            }
        }
    }

    /**
     * Returns true only when an id was stored earlier and differs from the current constant; a
     * first run or a matching id returns false, and in every case the constant is put under
     * "user_appid" for the next comparison.
     */
    fun changeUserAppId():Boolean{
        val saveId = DataSP.get().getString("user_appid")
        val newId = "1331572754146803712"
        //存储下最新的appId
        DataSP.get().putString("user_appid",newId)
        // 如果存在保存id，且与最新id不同，返回结果为true，否则返回结果为false
        return !saveId.isNullOrEmpty() && saveId != newId
    }

    private fun handleIntent(intent: Intent) {
        // Only ACTION_VIEW intents are parsed; other launches leave Constans.inviteCode untouched.
        if (Intent.ACTION_VIEW == intent.action) {
            // 从 Intent 中提取 Uri
            val appLinkData: Uri? = intent.data
            appLinkData?.let {
                val inviteCode = it.getQueryParameter("inviteCod")
                // A missing parameter or the literal text "null" both store an empty code:
                // "?inviteCod=null" gives "", "?inviteCod=AB12" gives "AB12".
                Constans.inviteCode = if(inviteCode == null || inviteCode.equals("null")) "" else inviteCode.toString()
            }
        }
    }

    fun loadSplash(codeId: String) {
        logE("开始加载开屏")
        // The ad is rendered into splashContainer, sized to the full screen height converted from
        // pixels to dp.
        val config = TbSplashConfig.Builder()
            .codeId(codeId)
            .container(binding.splashContainer)
            .viewHigh(px2dp(getScreenHeight(this).toFloat(), this))
            .build()
        TbManager.loadSplash(
            config,
            this,
            object : TbManager.SplashLoadListener {
                // A load failure falls back to MainActivity after the default 1.5 s delay.
                override fun onFail(msg: String) {
                    startMainActivity()
                }

                // The ad already held the screen, so MainActivity opens at once without the delay.
                override fun onDismiss() {
                    startMainActivity(false)
                }

                override fun onExposure(tbPosition: Position) {
                    logE("开屏展示成功")
                    binding.splashContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SplashActivity,
                            R.color.color_000000
                        )
                    )
                }

                override fun onClicked() {

                }

                override fun onTick(millisUntilFinished: Long) {
                }
            },
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Runs in lifecycleScope, so the wait and launch are cancelled if the activity is destroyed
     * first; finish removes the splash so Back does not return here.
     */
    private fun startMainActivity(needDelay: Boolean = true) {
        lifecycleScope.launch {
            if (needDelay) {
                delay(1500)
            }
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
