/*
 * Gives every screen a common base: it inflates the subclass's view binding, sets up skinning, the
 * status bar, an optional page-state view and a loading dialog, then hands control to
 * onViewCreated. In onCreate it subscribes to token-change and socket-message events on the RxBus
 * and keeps those subscriptions in one CompositeSubscription, which onDestroy clears. The loading
 * dialog and the disableAllClick flag work as a pair: while the dialog is up, dispatchTouchEvent
 * swallows every touch, and a timer hides the dialog after 5000 ms. The keyboard flag, set only
 * once initKeyBoardListener has run, lets dispatchTouchEvent hide the soft keyboard on taps
 * outside the focused input.
 */
package com.qu.core.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

import com.github.mminng.pagestate.PageStateManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.solnozo.base.LoadingDialogManager
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qu.core.R
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.core.utils.logE
import com.qu.playlet.App
import com.qu.playlet.MainActivity
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.base.Constans
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.me.activity.MessageActivity
import com.qu.playlet.me.activity.WithCashActivity
import com.qu.playlet.me.activity.WithCashHistoryActivity
import com.qu.playlet.playletdetail.activity.CSJPlayDetailActivity
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.splash.SplashActivity
import com.qu.playlet.utils.QDSkinManager
import com.qu.playlet.utils.SoftKeyBoardListener
import com.qu.playlet.utils.websocket.MessageCotentModel
import com.qu.playlet.utils.websocket.WebSocketMessageModel
import com.qu.playlet.weal.activity.WealActivity
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.utils.WealEventUtils
import com.talrivel.playlet.utils.EventUtils
import com.zyq.easypermission.EasyPermissionHelper

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Stays null unless setStateView returns a view, so showLoading, showContent, showEmpty,
     * showError and showCustom then do nothing.
     */
    private var _pageState: PageStateManager? = null
    lateinit var _loadingDialog: LoadingDialogManager

    /**
     * Runs on the main looper so the delayed hide touches the dialog on the UI thread.
     */
    private val loadingHandler = Handler(Looper.getMainLooper())

    /**
     * A single instance is kept so removeCallbacks can cancel the pending hide, both on a new show
     * and in onDestroy.
     */
    private val hideLoadingRunnable = Runnable { hindLoading() }

    lateinit var binding: VB
        protected set
    lateinit var context: Context
        protected set

    var _isNight = false

    /**
     * While true, dispatchTouchEvent returns true at once, so the window consumes every touch
     * without dispatching it.
     */
    private var disableAllClick = false
    var skinManager: QMUISkinManager? = null

    /**
     * Only changes after initKeyBoardListener has been called; until then it stays false and the
     * keyboard handling in dispatchTouchEvent is skipped.
     */
    var keyboardIsShown = false

    private var systemMsgPopup: PopupWindow? = null

    /**
     * Holds the two bus subscriptions from onCreate and any a subclass adds through
     * addSubscription; onDestroy clears them all.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()
    val loginOutDialog = ConfirmDialog.create(supportFragmentManager)

    abstract fun onCreateView(): VB
    abstract fun onViewCreated(savedInstanceState: Bundle?)
    open fun setStateView(): View? = null
    open fun onReloadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        val layoutInflater = LayoutInflater.from(this)
        // Must come before super.onCreate: a LayoutInflater accepts only one factory, and
        // AppCompat installs its own during onCreate if none is set yet.
        LayoutInflaterCompat.setFactory2(layoutInflater, QMUISkinLayoutInflaterFactory(this, layoutInflater))
        super.onCreate(savedInstanceState)
        skinManager = QMUISkinManager.defaultInstance(this)
        // The status bar is not styled for SplashActivity; on other screens the font is dark only
        // when skin 1 is active.
        if(this !is SplashActivity) ImmersionBar.with(this).reset().transparentStatusBar()
            .statusBarDarkFont(QDSkinManager.getCurrentSkin() == 1).autoStatusBarDarkModeEnable(true, 0.3f).init()
        // The binding is created before context and _loadingDialog are set, so a subclass's
        // onCreateView must not use either of them.
        binding = onCreateView()
        setContentView(binding.root)
        context = this
        _loadingDialog = LoadingDialogManager(supportFragmentManager)
        setStateView()?.let {
            // Wraps the subclass's chosen view so it can be swapped for loading, empty, error or
            // custom layouts; the reload click on those layouts calls onReloadData.
            _pageState = PageStateManager.Builder(it)
                .setLoadingLayout(R.layout.layout_page_state_loading)
                .setEmptyLayout(R.layout.layout_page_state_empty, R.id.page_state_empty_icon, R.id.page_state_empty_text, R.id.page_state_empty_click)
                .setErrorLayout(R.layout.layout_page_state_error, R.id.page_state_error_icon, R.id.page_state_error_text, R.id.page_state_error_click)
                .setCustomLayout(R.layout.layout_page_state_error_dark, R.id.page_state_error_click_dark)
                .build()
            _pageState?.setReloadListener {
                onReloadData()
            }
        }
        // Runs after the binding, loading dialog and page state exist, so subclasses can use all
        // of them here.
        onViewCreated(savedInstanceState)


        // A token change carries a message; an empty or null message is ignored.
        addSubscription(
            RxBus.toObservable(String::class.java, RxBus.CHANGE_TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this, keepWhileStopped = false))
                .subscribe {
                    if (it.isNullOrEmpty()) return@subscribe
                    if (this is WithCashActivity || this is WithCashHistoryActivity) {
                        // On the two withdrawal screens a token change exits the whole app instead
                        // of offering a re-login.
                        App.instance.exit()
                    } else {
                        // A second event while the dialog is added (shown or about to be) is
                        // dropped, so logout runs once per dialog.
                        if (!loginOutDialog.isAdded) {
                            Log.e("LoginTips", "弹出重新登录弹窗")
                            //退出登录，移除红包雨提示
                            WealEventUtils.removeRedRainTips()
                            // Logout starts before the dialog shows; only a true result posts
                            // LOGIN_OUT to the bus.
                            EventUtils.loginOut { result ->
                                if (result) {
                                    RxBus.post(RxBus.LOGIN_OUT, true)
                                }
                            }
                            loginOutDialog
                                .setTitle("提示！！")
                                .setMessage("\n$it\n")
                                .setPositiveButton("重新登陆")
                                .setCanceled(false)
                                .show()
                            // Commits the show now so isAdded is already true when the next token
                            // event arrives.
                            supportFragmentManager.executePendingTransactions()
                        }
                    }
                }
        )

        addSubscription(
            RxBus.toObservable(WebSocketMessageModel::class.java, RxBus.SOCKET_MESSAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this, keepWhileStopped = false))
                .subscribe {
                    // Socket messages are ignored on the splash screen.
                    if (this@BaseActivity is SplashActivity) return@subscribe
                    when (it?.type) {
                        "RED_RAIN" -> { //红包雨
                            // The red-rain tips appear only on these four screens, and only when
                            // the binding's root is a FrameLayout to attach them to.
                            if((this@BaseActivity is MainActivity
                                || this@BaseActivity is WealActivity
                                || this@BaseActivity is CSJPlayDetailActivity
                                || this@BaseActivity is KSPlayDetailActivity)
                                && binding.root is FrameLayout) WealEventUtils.showRedRainTips(binding.root as FrameLayout,this@BaseActivity)
                        }
                        "ANNOUNCEMENT" -> { //系统公告
                            try {
                                // The content is JSON; a parse failure or any other exception is
                                // swallowed, and nothing is shown.
                                val content = Gson().fromJson(it.content, MessageCotentModel::class.java)
                                // On MessageActivity the list is reloaded instead of showing a
                                // popup over the screen that already lists the messages.
                                if(this@BaseActivity !is MessageActivity){
                                    this@BaseActivity.showSystemMeessgPopupWindow(content)
                                }else{
                                    this@BaseActivity.onReloadData()
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // When returning to one of the four red-rain screens, the tips are shown again while
        // WealEventUtils reports them as showing.
        if((this@BaseActivity is MainActivity
                    || this@BaseActivity is WealActivity
                    || this@BaseActivity is CSJPlayDetailActivity
                    || this@BaseActivity is KSPlayDetailActivity)
                    && WealEventUtils.isShowRedRainTips) {
            //页面返回也显示红包雨
            WealEventUtils.showRedRainTips(binding.root as FrameLayout,this@BaseActivity)
        }
    }

    fun registRewardVideo(reward: UserReceiveGoldBody? = null, isSign: Boolean? = false) {
        // Clears incentiveAd on the given body before loading; a null body skips this.
        reward?.incentiveAd = false
        loadReward(true, reward, isSign)
    }


    private fun loadReward(reSet: Boolean? = false, reward: UserReceiveGoldBody? = null, isSign: Boolean? = false) {
        // Passes reSet through with null read as false; the first two callbacks drive the loading
        // dialog, the fourth removes the red-rain tips when the pair's second value equals
        // RED_ENVELOPE_RAIN, and the fifth loads again with reSet false.
        WealEventUtils.loadReward(reSet ?: false, this@BaseActivity, reward, isSign,
            { loading() },
            { hindLoading() },
            { },
            {
                if (it.second.equals(Constans.RED_ENVELOPE_RAIN))
                    WealEventUtils.removeRedRainTips()
            },
            { loadReward(false, reward, isSign) }
        )
    }




    fun loading() {
        // Blocks all touches until the dialog goes away, either through hindLoading or through the
        // dismiss listener set below.
        disableAllClick = true
        showLoadingDialog()
        _loadingDialog.setDissMissListion {
            disableAllClick = false
        }
    }

    fun hindLoading() {
        // Touches come back at once, even if the hide is delayed.
        disableAllClick = false
        hideLoadingDialog()
    }

    private fun showSystemMeessgPopupWindow(messgaeCount: MessageCotentModel) {
        val systemMsgWindow: View = LayoutInflater.from(this).inflate(com.qu.playlet.R.layout.layout_system_msg, null)
        // Passing false makes the popup non-focusable, so the screen under it keeps input focus.
        val window = PopupWindow(systemMsgWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        val tvTitle = systemMsgWindow.findViewById<TextView>(com.qu.playlet.R.id.tv_system_msg_title)
        val tvCount = systemMsgWindow.findViewById<TextView>(com.qu.playlet.R.id.tv_system_msg_count)
        tvTitle!!.text = messgaeCount.title
        tvCount!!.text = messgaeCount.text
        window.isOutsideTouchable = false
        window.showAtLocation(findViewById<View>(android.R.id.content), Gravity.TOP, 0, 0)
        // Only the latest popup is kept, so onDestroy can dismiss it.
        systemMsgPopup = window
        // A tap on the popup closes it and opens the message list.
        systemMsgWindow.setOnClickListener {
            window.dismiss()
            MessageActivity.startActivity(this)
        }
        // Closes the popup after 5000 ms if it is still showing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (window.isShowing) window.dismiss()
        }, 5000)
    }

    override fun onStart() {
        super.onStart()
        // Skin changes are applied only while the activity is started; onStop unregisters it.
        skinManager?.register(this)
    }

    override fun onStop() {
        super.onStop()
        skinManager?.unRegister(this)
    }

    override fun onDestroy() {
        // Subscriptions are cleared first so no bus event reaches this activity while it is being
        // torn down.
        subscriptions.clear()
        systemMsgPopup?.let { if (it.isShowing) it.dismiss() }
        systemMsgPopup = null
        // Cancels a pending delayed hide so hindLoading does not run after the activity is
        // destroyed.
        loadingHandler.removeCallbacks(hideLoadingRunnable)
        super.onDestroy()
        _loadingDialog.close()
    }


    /** Each call moves the hide, and the return of touches, to 5000 ms after this show. */
    fun showLoadingDialog() {
        loadingHandler.removeCallbacks(hideLoadingRunnable)
        _loadingDialog.show()
        loadingHandler.postDelayed(hideLoadingRunnable, 5000)
    }

    fun hideLoadingDialog() {
        _loadingDialog.hide()
    }

    fun showLoading() {
        _pageState?.showLoading()
    }

    fun showContent() {
        _pageState?.showContent()
    }

    protected fun showEmpty(message: String = "当前暂无数据~", @DrawableRes iconResId: Int = 0) {
        _pageState?.showEmpty(message, iconResId)
    }

    protected fun showError(message: String = "加载失败", @DrawableRes iconResId: Int = 0) {
        _pageState?.showError(message, iconResId)
    }

    protected fun showCustom() {
        _pageState?.showCustom()
    }

    protected fun openKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun closeKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun changeKeyboard(show: Boolean, view: View) {
        // On API 30 and above the window's platform controller is used; below that the compat
        // controller is taken from the given view, and a null controller makes the call a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (show) {
                window.insetsController?.show(WindowInsets.Type.ime())
            } else {
                window.insetsController?.hide(WindowInsets.Type.ime())
            }
        } else {
            val controller: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(view)
            if (show) {
                controller?.show(WindowInsetsCompat.Type.ime())
            } else {
                controller?.hide(WindowInsetsCompat.Type.ime())
            }
        }
    }

    /**
     * 键盘出现 移动空间的高度
     * @param keyboardHeight
     */
    protected open fun keyBoardShowBoard(keyboardHeight: Int) {

    }

    /**
     * 键盘隐藏
     * @param keyboardHeight
     */
    protected open fun keyBoardHideBoard(keyboardHeight: Int) {

    }

    /**
     * 获取状态栏的高度
     * @return
     */
    protected fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the framework's status bar dimension by name; when it is not found the result
        // stays 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    fun initKeyBoardListener() {
        // Keeps keyboardIsShown in step with the keyboard and forwards the height to the two
        // overridable hooks.
        SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardIsShown = true
                keyBoardShowBoard(height)
            }

            override fun keyBoardHide(height: Int) {
                keyboardIsShown = false
                keyBoardHideBoard(height)
            }
        })
    }

    fun setDisableAllClick(disableAllClick: Boolean) {
        this.disableAllClick = disableAllClick
    }

    open fun onConfigurationChangedRefreshData() {

    }

    protected open fun autoHideSoftKeyBoard(): Boolean {
        return false
    }

    /**
     * 收起键盘
     * @param token
     */
    fun hideSoftInput(token: IBinder) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(
            token,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * Returns true when [v] is an EditText and the touch lies outside its bounds.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Bounds come from the window position; for example, left 20, top 300, width 200 and
        // height 50 count as inside only when 20 < x < 220 and 300 < y < 350, so a touch exactly
        // on an edge is treated as outside.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true reports every touch as consumed, so nothing below the window sees it
        // while loading.
        if (disableAllClick) return disableAllClick
        if (keyboardIsShown) {   //键盘弹出时执行此处代码
            try {
                // The auto-hide path runs only on ACTION_UP and only when the subclass enables it;
                // any ACTION_DOWN goes to the else branch instead.
                if (autoHideSoftKeyBoard() && ev != null && ev.action == MotionEvent.ACTION_UP) {
                    val v = currentFocus
                    // 点击非输入框区域，使输入框失去焦点
                    if (v != null) {
                        // Dispatches first so any focus change caused by this tap has happened
                        // before the checks below.
                        val ret = super.dispatchTouchEvent(ev)
                        var newV = currentFocus
                        if (newV == null) {
                            newV = v
                        }
                        // If focus stayed on the same view, a tap inside its on-screen bounds
                        // keeps the keyboard open.
                        if (newV === v) {
                            val rect = Rect()
                            val location = IntArray(2)
                            v.getLocationOnScreen(location)
                            // Calls Rect.set(left, top, right, bottom); a view at (100, 400) that
                            // is 300 wide and 80 tall gives the rect 100, 400, 400, 480.
                            rect[location[0], location[1], location[0] + v.width] = location[1] + v.height
                            if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                                return ret
                            }
                        } else if (newV is EditText) { //焦点移动到新的输入框
                            return ret
                        }

                        // 让输入框失去焦点
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Any other tap hides the keyboard and clears focus, and the result of the
                        // earlier dispatch is returned so the event is not dispatched twice.
                        imm.hideSoftInputFromWindow(newV.windowToken, 0)
                        newV.clearFocus()
                        return ret
                    }
                } else if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                    val v = currentFocus
                    // On press, the keyboard is hidden when the focused view is an EditText and
                    // the touch falls outside it; the event is still dispatched below.
                    if (isShouldHideInput(v, ev)) {
                        if (keyboardIsShown && v != null) {
                            v.windowToken?.let { hideSoftInput(it) }
                        }
                    }
                }
                return super.dispatchTouchEvent(ev)
            } catch (throwable: Throwable) {
                (throwable.message ?: "").logE()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * 保持屏幕长亮
     * @param isKeep
     */
    fun keepScreenLongLight(isKeep: Boolean) {
        if (isKeep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigurationChangedRefreshData()
        Log.i("onConfigurationChangedData", "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp:" + newConfig.screenWidthDp)
        // Skin switching on a configuration change runs only when the stored is_night preference
        // is true.
        if (DataSP.get().getBoolean("is_night")) {
            // System night mode selects skin 2; leaving night mode goes back to skin 1 only if
            // skin 2 was active, so any other skin is kept.
            if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                QDSkinManager.changeSkin(2)
            } else {
                if (QDSkinManager.getCurrentSkin() == 2) {
                    QDSkinManager.changeSkin(1)
                }
            }
            // The status bar is restyled so its font matches the skin that is now current.
            ImmersionBar.with(this).reset().transparentStatusBar()
                .statusBarDarkFont(QDSkinManager.getCurrentSkin() == 1)
                .autoStatusBarDarkModeEnable(true, 0.3f).init()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is forwarded to EasyPermissionHelper after the framework has
        // handled it.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this@BaseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
