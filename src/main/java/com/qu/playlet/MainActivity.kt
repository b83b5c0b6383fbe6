/*
 * Hosts the app's bottom-tab main screen, a ViewPager2 whose pages and tab buttons `initData`
 * rebuilds from the teenager-mode flag and the view model's audit flag. `navigation` keeps the
 * selected tab, the current page and the status-bar style in step. `_currentPage` is shared state:
 * shortcuts, saved state and RxBus events set it, and `initData` applies it through its final
 * `navigation` call. Startup also binds a pending invite code, registers two launcher shortcuts
 * and requests app settings, whose result may open an update dialog. While the collect page's
 * delete bar is visible, tab clicks are ignored and back closes that edit mode.
 */
package com.qu.playlet

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gyf.immersionbar.ImmersionBar
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.base.Constans
import com.qu.playlet.collect.HomeCollectFragment
import com.qu.playlet.databinding.ActivityMainBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.home.HomeFragment
import com.qu.playlet.me.HomeMyFragment
import com.qu.playlet.me.activity.SettingActivity
import com.qu.playlet.me.dialog.UpdateAppDialog
import com.qu.playlet.playlet.HomePlayletFragment
import com.qu.playlet.splash.viewmodel.SplashViewModel
import com.qu.playlet.utils.DownloadAppUtils
import com.qu.playlet.utils.QDPreferenceManager
import com.qu.playlet.utils.checkClientVersionGeRequireVersion
import com.qu.playlet.weal.HomeWealFragment
import com.qu.playlet.weal.model.UserReceiveGoldBody
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

/**
 * Gets its binding from `onCreateView` and registers RxBus streams through `addSubscription`, both
 * inherited from `BaseActivity`.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Intent extra that both `onViewCreated` and `onNewIntent` read: 0 opens the settings
         * screen and 1 selects position 2. `createShortcut` writes the same key as a literal.
         */
        private const val KEY_TYPE = "key_type"
    }

    private var homePlayletFragment: HomePlayletFragment? = null
    private var homeWealFragment: HomeWealFragment? = null
    private var homeCollectFragment: HomeCollectFragment? = null
    private var homeFragment: HomeFragment? = null
    private var homeMyFragment: HomeMyFragment? = null

    /**
     * Index into `fragments`, not a fixed tab. The same number names different pages in normal,
     * audit and teenager mode.
     */
    var _currentPage = 0
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private var exitTime = 0L

    var ft: FragmentTransaction? = null

    /**
     * Page list that the ViewPager2 adapter reads directly, so it must only change inside
     * `initData` before a new adapter is set.
     */
    val fragments = mutableListOf<Fragment>()

    private val homeViewModel: SplashViewModel by viewModels()
    /**
     * Kept in the same order as `fragments`, so index i selects tab i in `navigation`.
     */
    private val _bottomTabView = mutableListOf<FrameLayout>()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs on an intent delivered to this running instance. Pages already exist here, so type
        // 1 navigates at once instead of only setting `_currentPage`.
        if (intent != null && intent.hasExtra(KEY_TYPE)) {
            var type = intent.getIntExtra(KEY_TYPE, 0)
            when (type) {
                0 -> {
                    SettingActivity.startActivity(this)
                }
                1 -> {
                    navigation(2)
                }
            }
        }

    }

    override fun onCreateView() = ActivityMainBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {

        // A stored invite code is bound only for a user who is not logged in. The callback clears
        // it so a later start does not bind it again.
        if (homeViewModel.notLoggedIn() && !Constans.inviteCode.isNullOrEmpty()) {
            homeViewModel.bindInviteCode(Constans.inviteCode) {
                Constans.inviteCode = ""
            }
        }

        _isNight = QDPreferenceManager.getInstance(context)?.skinIndex == 2

        // Type 1 only sets `_currentPage` here because the fragments do not exist yet; `initData`
        // ends with `navigation(_currentPage)`, which applies it.
        if (intent.hasExtra(KEY_TYPE)) {
            // A shortcut starts this screen without the splash, which starts the SDKs after the agreement.
            if (DataSP.get().getBoolean("f_t")) App.instance.initSdk()
            var type = intent.getIntExtra(KEY_TYPE, 0)
            Log.e("跳转", type.toString())
            when (type) {
                0 -> {
                    SettingActivity.startActivity(this)
                }
                1 -> {
                    _currentPage = 2
                }
            }
        }
        // `initView` runs before `initData` so icons and the status bar use the `_isNight` value
        // computed above. `initData` then builds the pages and navigates.
        initView()
        initData(DataSP.get().getBoolean("is_teenager", false))

        binding.btnHomeTab.setOnClickListener {
            // While the collect page's delete bar is shown, tab switching is blocked; back press
            // or the collect page ends that mode.
            if (binding.bottomCollectOrDeleteView.isVisible) {
                return@setOnClickListener
            }
            navigation(0)
        }

        binding.btnPlayletTab.setOnClickListener {
            if (binding.bottomCollectOrDeleteView.isVisible) {
                return@setOnClickListener
            }
            // In teenager mode the playlet page is the first page, so this tab maps to 0.
            navigation(if (!DataSP.get().getBoolean("is_teenager", false)) 1 else 0)
        }

        binding.btnWealTab.setOnClickListener {
            if (binding.bottomCollectOrDeleteView.isVisible) {
                return@setOnClickListener
            }
            navigation(2)
        }

        binding.btnCollectTab.setOnClickListener {
            if (binding.bottomCollectOrDeleteView.isVisible) {
                return@setOnClickListener
            }
            // Collect is at index 3 normally, at 2 in audit mode (no weal page) and at 1 in
            // teenager mode (only playlet before it).
            navigation(if (!DataSP.get().getBoolean("is_teenager", false)) if (!homeViewModel.isAudit) 3 else 2 else 1)
        }

        binding.btnMeTab.setOnClickListener {
            if (binding.bottomCollectOrDeleteView.isVisible) {
                return@setOnClickListener
            }
            // Me is last: index 4 normally, 3 in audit mode and 2 in teenager mode, matching the
            // order `initData` adds fragments.
            navigation(if (!DataSP.get().getBoolean("is_teenager", false)) if (!homeViewModel.isAudit) 4 else 3 else 2)
        }

        binding.btnDelete.setOnClickListener {
            homeCollectFragment?.delete()
        }

        binding.btnCollect.setOnClickListener {

        }

        // The shortcuts are registered on every creation.
        createShortcut()

        // The result arrives through `appSettingData`, which is collected further down.
        homeViewModel.getAppSetting()

        // Skin change: 1 means day mode, anything else night mode
        addSubscription(
            RxBus.toObservable(java.lang.Integer::class.java, RxBus.UIMODEL_CHANGE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    // A null payload also counts as night, because `null != 1`.
                    _isNight = it?.toInt() != 1

                    // Only icons and the status bar are refreshed; the pages are not rebuilt.
                    initView()
                }
        )

        // Reward video request
        addSubscription(
            RxBus.toObservable(UserReceiveGoldBody::class.java, RxBus.WEAL_DRAW)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this, keepWhileStopped = false))
                .subscribe {
                    it?.let {
                        // Index 2 is the weal page only in normal mode, so the identity check
                        // keeps collect or me pages at index 2 from being mistaken for it.
                        // Otherwise the activity handles the request itself.
                        if (_currentPage == 2 && homeWealFragment != null && fragments.getOrNull(2) === homeWealFragment) {
                            homeWealFragment?.registRewardVideo(it)

                        } else {
                            registRewardVideo(it)
                        }
                    }
                }
        )

        // Teenager mode switched: rebuild the tabs
        addSubscription(
            RxBus.toObservable(java.lang.Boolean::class.java, RxBus.IS_TEENAGER)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    // Page indices shift when the mode changes (normal home 0, teenager playlet
                    // 0), so the old index is dropped before rebuilding.
                    _currentPage = 0
                    initView()
                    initData(DataSP.get().getBoolean("is_teenager", false))
                }
        )

        lifecycleScope.launch {
            launch {
                // Runs for the life of `lifecycleScope`. Loading and failure results are ignored.
                homeViewModel.appSettingData.collect { result ->
                    when (result) {
                        is Result.Loading -> {}
                        is Result.Success -> {
                            // A null `updateAppVersion` becomes an empty string before the
                            // comparison with "1.1.0". The dialog appears only when that check
                            // returns true.
                            if (checkClientVersionGeRequireVersion(
                                    "1.1.0",
                                    result.data.updateAppVersion?:""
                                )
                            ) {

                                // Removes any earlier download at `<external Downloads
                                // dir>/<fileName>.apk` before the dialog offers a new one. With no
                                // external storage the path starts with "null/".
                                DownloadAppUtils.deleteFile(
                                    getExternalFilesDir(
                                        Environment.DIRECTORY_DOWNLOADS
                                    )?.absolutePath + "/" + DownloadAppUtils.fileName + ".apk"
                                )

                                UpdateAppDialog.create(supportFragmentManager, result.data).show()

                            }

                        }
                        is Result.Failure -> {}
                    }
                }
            }
        }


    }

    fun initData(isTeenager: Boolean) {
        // Both lists are rebuilt from scratch so their indices stay aligned with each other.
        _bottomTabView.clear()
        fragments.clear()

        if (!isTeenager) {
            binding.btnHomeTab.isVisible = true
            // Audit mode hides the weal tab and leaves out its fragment below, so every later
            // index moves down by one.
            binding.btnWealTab.isVisible = !homeViewModel.isAudit

            _bottomTabView.add(binding.btnHomeTab)
            _bottomTabView.add(binding.btnPlayletTab)

            if (!homeViewModel.isAudit) {
                _bottomTabView.add(binding.btnWealTab)
            }
        } else {

            binding.btnHomeTab.isVisible = false
            binding.btnWealTab.isVisible = false

            _bottomTabView.add(binding.btnPlayletTab)
        }

        // Collect and me are always the last two tabs, which gives 5 pages normally, 4 in audit
        // mode and 3 in teenager mode.
        _bottomTabView.add(binding.btnCollectTab)
        _bottomTabView.add(binding.btnMeTab)

        if (!isTeenager) {
            homeFragment = HomeFragment.create()
            homeFragment?.let { fragments.add(it) }

            homePlayletFragment = HomePlayletFragment.create()
            homePlayletFragment?.let { fragments.add(it) }

            if (!homeViewModel.isAudit) {
                homeWealFragment = HomeWealFragment.create()
                homeWealFragment?.let { fragments.add(it) }
            }

        } else {
            homePlayletFragment = HomePlayletFragment.create()
            homePlayletFragment?.let { fragments.add(it) }
        }

        homeCollectFragment = HomeCollectFragment.create()
        homeCollectFragment?.let { fragments.add(it) }

        homeMyFragment = HomeMyFragment.create()
        homeMyFragment?.let { fragments.add(it) }

        // Detaching the old adapter first makes ViewPager2 drop the pages of the previous mode
        // before the new list is attached.
        binding.homeViewpager.adapter = null

        binding.homeViewpager.isUserInputEnabled = false
        // The limit equals the page count, so every page stays created. User swiping is off, so
        // only tab clicks and `navigation` change pages.
        binding.homeViewpager.offscreenPageLimit = fragments.size
        binding.homeViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            // Returns the prebuilt instance, so the fields such as `homeCollectFragment` refer to
            // the fragment actually shown.
            override fun createFragment(position: Int) = fragments[position]
        }

        // Re-applies `_currentPage`, which is 0 after a mode switch or 2 after a type 1 shortcut.
        navigation(_currentPage)

    }

    fun initView() {
        // Dark status-bar text is used only off page 0 in day mode; `navigation` refines this for
        // page 0.
        ImmersionBar.with(this)
            .reset()
            .transparentStatusBar()
            .statusBarDarkFont(_currentPage != 0 && !_isNight)
            .autoStatusBarDarkModeEnable(true, 0.3f)
            .init()

        // Each tab icon is a selector drawable, and `navigation` chooses the state through
        // `isSelected`. Only the day or night set is swapped here.
        binding.ivHomeTab.setImageResource(if (!_isNight) R.drawable.main_home_select_bg else R.drawable.main_home_night_select_bg)
        binding.ivPlayletTab.setImageResource(if (!_isNight) R.drawable.main_playlet_select_bg else R.drawable.main_playlet_night_select_bg)
        binding.ivWealTab.setImageResource(if (!_isNight) R.drawable.main_weal_select_bg else R.drawable.main_weal_night_select_bg)

        binding.ivCollectTab.setImageResource(if (!_isNight) R.drawable.main_collect_select_bg else R.drawable.main_collect_night_select_bg)
        binding.ivMeTab.setImageResource(if (!_isNight) R.drawable.main_me_select_bg else R.drawable.main_me_night_select_bg)

    }

    /**
     * Public height of the bottom bar, read through this activity; it is 0 before layout.
     */
    val bottomNavHeight: Int
        get() = binding.bottomNavView.height

    /**
     * Read-only view of `_currentPage` for callers outside this activity.
     */
    val position: Int
        get() = _currentPage

    private fun navigation(position: Int) {
        // Exactly one tab gets `isSelected`. A position past the end of the list leaves none
        // selected.
        _bottomTabView.forEachIndexed { index, frameLayout ->
            frameLayout.isSelected = position == index
        }
        binding.homeViewpager.setCurrentItem(position, false)
        _currentPage = position
        // On page 0 the text stays light while the home fragment's own `currentPage` is 1,
        // otherwise it follows day or night. Other pages always follow day or night without auto
        // dark mode.
        if (position == 0) {
            ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(if (homeFragment?.currentPage == 1) false else !_isNight)
                .autoStatusBarDarkModeEnable(true, 0.3f)
                .init()
        } else {
            ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(!_isNight)
                .init()
        }
    }

    /**
     * Goes to position 0, which is the home page normally and the playlet page in teenager mode. A
     * non-empty tip is then shown in `tipsView`.
     */
    fun goPlaylet(tips: String? = "") {
        if (_currentPage != 0) {
            navigation(0)
        }
        if (!tips.isNullOrEmpty()) {
            binding.tipsView.show(tips)
        }
    }

    // There is no book page, so the book list's "find books" button opens the first page.

    fun goWeal() {
        if (_currentPage != 2) {
            navigation(2)
        }
    }

    fun showBottomDeleteView(isShowCollectAll: Boolean) {
        // The delete button is always shown, and the collect-all button only when the caller asks
        // for it.
        binding.bottomCollectOrDeleteView.isVisible = true
        binding.btnCollect.isVisible = isShowCollectAll
        binding.btnDelete.isVisible = true

    }

    fun hintBottomDeleteView() {
        binding.bottomCollectOrDeleteView.isVisible = false
    }

    override fun onBackPressed() {
        if (binding.bottomCollectOrDeleteView.isVisible) {
            // With the delete bar open, back asks the collect page to leave edit mode instead of
            // leaving the screen.
            homeCollectFragment?.hintEdit()
        } else {
            // Two presses within 2000 ms exit. A press at t=5000 after one at t=4000 exits, but
            // one at t=6500 only shows the toast again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChangedRefreshData() {
        homeMyFragment?.loadBannerAd()
    }

    fun createShortcut() {
        // Dynamic launcher shortcuts need API 25 (N_MR1); on older devices nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            //设置动态快捷方式

            val context = this
            val shortcutIntent = Intent(context, MainActivity::class.java)
            // Both flags are set so a shortcut restarts the task with a fresh copy of this screen
            // carrying the new `key_type`.
            shortcutIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            shortcutIntent.action = Intent.ACTION_VIEW
            shortcutIntent.putExtra("key_type", 0);
            val shortcut: ShortcutInfoCompat =
                ShortcutInfoCompat.Builder(
                    context,
                    "short1"
                )
                    .setShortLabel(getString(R.string.logo_tab_one))
                    .setIcon(IconCompat.createWithResource(context, R.drawable.icon_me_setting))
                    .setIntent(shortcutIntent)
                    .build()


            val shortcutIntent2 = Intent(context, MainActivity::class.java)
            shortcutIntent2.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            shortcutIntent2.action = Intent.ACTION_VIEW
            shortcutIntent2.putExtra("key_type", 1);
            val shortcut2: ShortcutInfoCompat =
                ShortcutInfoCompat.Builder(
                    context,
                    "short2"
                )
                    .setShortLabel(getString(R.string.logo_tab_two))
                    .setIcon(IconCompat.createWithResource(context, R.drawable.icon_home_weal))
                    .setIntent(shortcutIntent2)
                    .build()

            // Both shortcuts are added in one call under the ids "short1" and "short2".
            ShortcutManagerCompat.addDynamicShortcuts(
                context,
                mutableListOf(shortcut, shortcut2)
            )


        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated activity reopens the same page index.
        outState.putInt("currentPage", _currentPage)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key falls back to page 0. `navigation` runs again here because `initData`
        // already ran in `onViewCreated` with the old value.
        _currentPage = savedInstanceState.getInt("currentPage", 0)
        navigation(_currentPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The app-level WebSocket is torn down when this screen is destroyed.
        App.instance.onWebSocketDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result whose request and result codes are both 100 counts. A missing "tips" extra
        // becomes empty, so no tip is shown.
        if (requestCode == 100 && resultCode == 100) {
            goPlaylet(data?.getStringExtra("tips")?:"")
        }
    }


}
