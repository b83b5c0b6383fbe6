/*
 * Hosts a welfare screen that shows the user's gold and cash balance plus three task panels
 * (wealRookie, wealLookplaylet, wealEveryday). It turns taps on their tasks into a login prompt, a
 * dialog, a web page, playlet navigation or a rewarded-video claim. onViewCreated wires every
 * panel callback, listens for an RxBus LOGIN_OUT event and launches seven loader objects, each in
 * its own child coroutine. loadData sets the signed-in or signed-out views and asks the view model
 * to load; the suspend collectors below render the flows it exposes. Reward claims all go through
 * loadReward, whose result callback reloads the flow matching the finished task type.
 */
package com.qu.playlet.weal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseActivity
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.base.Constans
import com.qu.playlet.databinding.FragmentHomeWealBinding
import com.qu.playlet.home.model.AddRedPacketData
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.me.activity.WithCashActivity
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.activity.ChowtimeActivity
import com.qu.playlet.weal.activity.ShareActivity
import com.qu.playlet.weal.activity.WealWebActivity
import com.qu.playlet.weal.dialog.AnswerDialog
import com.qu.playlet.weal.dialog.JoinWetchDialog
import com.qu.playlet.weal.dialog.MakeMoneyDialog
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.utils.WealEventUtils
import com.qu.playlet.weal.viewmodel.WealViewModel
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class HomeWealFragment : BaseFragment<FragmentHomeWealBinding>(R.layout.fragment_home_weal) {

    /**
     * Scoped to this fragment by viewModels(), so each fragment instance gets its own
     * WealViewModel and its own flows.
     */
    val wealViewModel by viewModels<WealViewModel>()
    /**
     * Last reward request handed to the rewarded-video flow; task callbacks set it, and loadReward
     * then overwrites it with whatever body it receives, including null.
     */
    private var body: UserReceiveGoldBody? = null
    private var _rewardVerify = false

    private var _everyDayWealData: NewUserWelfareData? = null
    private var _isSecondDialogShow = false//第二次加载广告弹窗

    override fun setStateView(): View {
        return binding.wealView
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setWhiteBackTitle("", View.OnClickListener {
            requireActivity().finish()
        }, false)
        // In audit mode the balance block is hidden and each panel is told through setIsAudit;
        // onViewCreated reads the flag once for these views.
        binding.goldView.isVisible = !wealViewModel.getIsAudit()
        binding.wealRookie.setIsAudit(wealViewModel.getIsAudit())
        binding.wealLookplaylet.setIsAudit(wealViewModel.getIsAudit())
        binding.wealEveryday.setIsAudit(wealViewModel.getIsAudit())
        binding.btnGoLogin.setOnClickListener {
            LoginActivity.startActivity(requireActivity())
        }
        binding.userBlanceView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                WithCashActivity.startActivity(requireActivity())
            }
        })
        // Pair callback: a non-null first is a reward request, run through the login check and
        // then registRewardVideo; a null first means go watch playlets, with second passed along
        // as tips.
        binding.wealRookie.setTaskCallBack {
            if (it.first != null) {
                it.first?.let { vip ->
                    if (!wealViewModel.notLoggedIn()) {
                        LoginActivity.startActivity(requireActivity())
                    } else {
                        registRewardVideo(vip)
                    }
                }
            } else {
                // Inside MainActivity the tab switches in place; under any other activity the
                // fragment finishes that activity with result code 100 and the tips string under
                // the extra "tips".
                if (requireActivity() is MainActivity)
                    (requireActivity() as MainActivity).goPlaylet(it.second)
                else {
                    val intent = Intent()
                    intent.putExtra("tips", it.second)
                    requireActivity().setResult(100, intent)
                    requireActivity().finish()
                }
            }
        }
        binding.wealRookie.signInCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                // Sign-in uses the same reward flow with isSign true; a null sign-in body does
                // nothing.
                it?.let { it1 -> registRewardVideo(it1,true) }
            }
        }
        binding.wealRookie.getGoldCallBack {
        }
        binding.wealRookie.getDrawCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                // The draw task opens a web page in WealWebActivity, forwarding the callback
                // value.
                WealWebActivity.startActivity(requireActivity(),"https://h5.weal-web.example/",it)
            }
        }
        // This panel passes a nullable body directly: non-null starts the reward flow after the
        // login check, null navigates like the rookie task but with no tips, so no extra is set.
        binding.wealLookplaylet.setTaskCallBack {
            it?.let { it1 ->
                if (!wealViewModel.notLoggedIn()) {
                    LoginActivity.startActivity(requireActivity())
                } else {
                    registRewardVideo(it1)
                }
            } ?: let {
                if (requireActivity() is MainActivity)
                    (requireActivity() as MainActivity).goPlaylet()
                else {
                    requireActivity().setResult(100)
                    requireActivity().finish()
                }
            }
        }
        binding.wealEveryday.setMakeMoneyTipsCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                // first selects the step: 0 shows MakeMoneyDialog with a
                // MakeMoneyTipsWelfareUpdate bound to this fragment as dismiss listener, 1 stores
                // second in body and starts the reward video, any other value shows the dialog
                // with no listener. The JoinWetch and JoinQQ callbacks below use the same 0, 1,
                // other scheme.
                when (it.first) {
                    0 -> {
                        MakeMoneyDialog.create(requireActivity().supportFragmentManager)
                            .setDissMissListion(MakeMoneyTipsWelfareUpdate(this)).show()
                    }
                    1 -> {
                        body = it.second
                        body?.let { it1 ->
                            registRewardVideo(it1)
                        }
                    }
                    else -> {
                        MakeMoneyDialog.create(requireActivity().supportFragmentManager).show()
                    }
                }
            }
        }
        binding.wealEveryday.setRedEnvelopeWarCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else if (it.first > -1) {

            } else {
                it.second?.let { it1 ->
                    WealWebActivity.startActivity(
                        requireActivity(),
                        "https://h5.weal-web.example/redrain/",
                        it1
                    )
                }
            }
        }
        // The panel's refresh request reloads only daily welfare.
        binding.wealEveryday.setRefreshDataCallBack {
            wealViewModel.loadDailyWelfare()
        }
        binding.wealEveryday.setFanPointCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                ChowtimeActivity.startActivity(requireActivity())
            }
        }
        binding.wealEveryday.setShareCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                ShareActivity.startActivity(requireActivity())
            }
        }
        binding.wealEveryday.setDayAnswerCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                // 0 calls loadAnswer, and getAnswerData shows a dialog for each Success on the
                // answer flow; 1 claims the reward through a video like the other tasks; other
                // values do nothing.
                when (it.first) {
                    0 -> {
                        wealViewModel.loadAnswer()
                    }
                    1 -> {
                        body = it.second
                        body?.let { it1 ->
                            registRewardVideo(it1)
                        }
                    }
                }
            }
        }
        binding.wealEveryday.setJoinWetchCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                when (it.first) {
                    0 -> {
                        JoinWetchDialog.create(requireActivity().supportFragmentManager)
                            .setDissMissListion(JoinWechatGroupWelfareUpdate(this)).show()
                    }
                    1 -> {
                        body = it.second
                        body?.let { it1 ->
                            registRewardVideo(it1)
                        }
                    }
                    else -> {
                        JoinWetchDialog.create(requireActivity().supportFragmentManager).show()
                    }
                }
            }
        }
        binding.wealEveryday.setJoinQQCallBack {
            if (!wealViewModel.notLoggedIn()) {
                LoginActivity.startActivity(requireActivity())
            } else {
                when (it.first) {
                    0 -> {
                        // For 0 and for other values, app info is fetched with a handler bound to
                        // this fragment: JoinQqGroupWelfareUpdate for 0, JoinQqGroupFromInfo
                        // otherwise.
                        EventUtils.getAppInfoData(JoinQqGroupWelfareUpdate(this))
                    }
                    1 -> {
                        body = it.second
                        body?.let { it1 ->
                            registRewardVideo(it1)
                        }
                    }
                    else -> {
                        EventUtils.getAppInfoData(JoinQqGroupFromInfo(this))
                    }
                }
            }
        }
        binding.wealEveryday.setWatchPlayletCallBack {
            // first false means go watch, with no login check; first true claims the reward only
            // after the login check.
            if (!it.first) {
                if (requireActivity() is MainActivity)
                    (requireActivity() as MainActivity).goPlaylet()
                else {
                    requireActivity().setResult(100)
                    requireActivity().finish()
                }
            } else {
                if (!wealViewModel.notLoggedIn()) {
                    LoginActivity.startActivity(requireActivity())
                } else {
                    body = it.second
                    body?.let { it1 -> registRewardVideo(it1) }
                }
            }
        }

        // 收到刷新通知（true）时重新加载福利数据
        val subscription = RxBus.toObservable(Boolean::class.javaObjectType, RxBus.LOGIN_OUT).observeOn(
            AndroidSchedulers.mainThread()
        ).compose(Live.bindLifecycle(this)).subscribe { isVip ->
            if (isVip)
                loadData()
        }
        addSubscription(subscription)

        // Each collect below suspends for as long as the view's lifecycleScope lives, so every
        // collector needs its own child coroutine. Called one after another, only the first would
        // ever run.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { UserGoldAndCashLoader(this@HomeWealFragment)() }
            launch { UserInfoLoader(this@HomeWealFragment)() }
            launch { NewUserWealLoader(this@HomeWealFragment)() }
            launch { WatchVideoWealLoader(this@HomeWealFragment)() }
            launch { EveryDayWealLoader(this@HomeWealFragment)() }
            launch { AnswerDataLoader(this@HomeWealFragment)() }
            launch { EveryDayWealStatusUpdater(this@HomeWealFragment)() }
        }
    }

    /**
     * Both the reload hook and the first-load hook route to loadData; onLoadData always returns
     * true.
     */
    override fun onReloadData() {
        loadData()
    }

    override fun onLoadData(): Boolean {
        loadData()
        return true
    }

    override fun onBindView(view: View): FragmentHomeWealBinding {
        return FragmentHomeWealBinding.bind(view)
    }

    /**
     * Shows the white back button and hides viewBottom; it touches binding, so it must run only
     * once the view exists.
     */
    fun showBack() {
        binding.titleBar.setShowWhiteBack()
        binding.viewBottom.isVisible = false
    }

    /**
     * Toggles the signed-in and signed-out views, then starts the three welfare loads in every
     * case; the balance load and the tips text happen only when notLoggedIn() returns true.
     */
    fun loadData() {
        if (wealViewModel.notLoggedIn()) {
            binding.notLoginView.isVisible = false
            binding.userBlanceView.isVisible = true
            binding.tvWealTips.isVisible = !wealViewModel.getIsAudit()
            wealViewModel.loadUserGoldAndCash()
            binding.tvWealTips.text = "金币每天凌晨自动兑换成现金发票（${wealViewModel.userData?.withDraw}金币≈1元）"
        } else {
            binding.notLoginView.isVisible = true
            binding.userBlanceView.isVisible = false
            binding.tvWealTips.isVisible = false
        }
        wealViewModel.loadNewUserWelfare()
        wealViewModel.loadWatchVideoWelfare()
        wealViewModel.loadDailyWelfare()
    }

    /**
     * Collects for as long as its scope lives: Loading is ignored, Success and every other result
     * close the loading dialog, and missing gold or cash values show as "0" and "0.00".
     */
    suspend fun getUserGoldAndCash() {
        wealViewModel.userGoldAndCash.collect {
            when (it) {
                is Result.Loading -> {
                }
                is Result.Success -> {
                    hideLoadingDialog()
                    it.data?.apply {
                        binding.tvUserGold.text = (goldNum ?: "0")
                        binding.tvUserCash.text = (cashNum ?: "0.00")
                    }
                }
                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    suspend fun getUserInfoData() {
        wealViewModel.userInfoData.collect {
            when (it) {
                is Result.Loading -> {
                }
                is Result.Success -> {
                    hideLoadingDialog()
                    it.data?.apply {
                        // Writes the gold figures into the shared Constans.addRedPacketData,
                        // savedGoldNum as the first argument and userGoldNum as receiveGoldNum;
                        // non-success results leave the previous value in place.
                        Constans.addRedPacketData =
                            AddRedPacketData(savedGoldNum, receive = receive, receiveGoldNum = userGoldNum)
                    }
                }
                else -> {
                }
            }
        }
    }

    //新人福利
    suspend fun getNewUserWeal() {
        wealViewModel.newUserWelfare.collect {
            when (it) {
                is Result.Loading -> {
                }
                is Result.Success -> {
                    // A Success with null data hides the rookie panel, as does any result that is
                    // neither Loading nor Success.
                    binding.wealRookie.isVisible = it.data != null
                    it.data?.let { item ->
                        binding.wealRookie.setData(item)
                    }
                }
                else -> {
                    binding.wealRookie.isVisible = false
                }
            }
        }
    }

    //时段福利
    suspend fun getWatchVideoWeal() {
        // Only this flow drives the state view returned by setStateView: Loading shows the loading
        // state, Success shows content, and anything else hides the panel and shows the error
        // state.
        wealViewModel.watchVideoWelfare.collect {
            when (it) {
                is Result.Loading -> showLoading()
                is Result.Success -> {
                    showContent()
                    binding.wealLookplaylet.isVisible = it.data != null
                    it.data?.let { item ->
                        binding.wealLookplaylet.setData(item)
                    }
                }
                else -> {
                    binding.wealLookplaylet.isVisible = false
                    showError()
                }
            }
        }
    }

    //每日福利
    suspend fun getEveryDayWeal() {
        wealViewModel.dailyWelfare.collect {
            when (it) {
                is Result.Loading -> {
                }
                is Result.Success -> {
                    binding.wealEveryday.isVisible = it.data != null
                    it.data?.let { item ->
                        _everyDayWealData = item
                        binding.wealEveryday.setData(item)
                    }
                }
                else -> {
                    binding.wealEveryday.isVisible = false
                }
            }
        }
    }

    suspend fun getAnswerData() {
        wealViewModel.answer.collect {
            // Every Success emission opens a new answer dialog. A right answer marks the task done,
            // which reloads daily welfare so the task state refreshes.
            if (it is Result.Success) {
                AnswerDialog.create(requireActivity().supportFragmentManager)
                    .setAnswerData(it.data, AnswerDailyWelfareUpdate(this)).show()
            }
        }
    }

    //更新任务状态
    suspend fun updateEveryDayWealStatus() {
        // A successful task-status update triggers a daily welfare reload so the panel reflects
        // the new status.
        wealViewModel.updateDailyWelfare.collect {
            if (it is Result.Success) {
                wealViewModel.loadDailyWelfare()
            }
        }
    }

    /**
     * Entry point for each reward claim: clears incentiveAd on the body, then starts loadReward
     * with isSecondDialogShow true; a null body is passed on as null.
     */
    fun registRewardVideo(body: UserReceiveGoldBody? = null, isSign: Boolean? = false) {
        body?.incentiveAd = false
        loadReward(true, body, isSign)
    }

    /**
     * Hands WealEventUtils five callbacks in order: show loading, hide loading, a reload of
     * balance and new-user welfare, a result handler and a retry. The result handler always
     * reloads balance and user info; if the pair's first is true, second picks the list to reload.
     * Example: (true, "WATCH_VIDEO_EXTRA_GOLD_COIN") reloads watch-video welfare, (true, an
     * unlisted type) reloads daily welfare, and (false, any type) reloads nothing more.
     */
    private fun loadReward(isSecondDialogShow: Boolean? = false, body: UserReceiveGoldBody? = null, isSign:Boolean? = false) {
        // Overwrites the body field with this call's body, so a retry or any later call replaces
        // what a task callback stored.
        this.body = body
        WealEventUtils.loadReward(isSecondDialogShow ?: false, requireActivity(), body, isSign, { loading() }, { hindLoading() }, {
            wealViewModel.loadUserGoldAndCash()
            wealViewModel.loadNewUserWelfare()
        }, {
            wealViewModel.loadUserGoldAndCash()
            wealViewModel.getUserInfo()
            if (it.first) {
                when (it.second) {
                    "CONTINUOUS_WATCH_VIDEO", "DRAW_MONEY_COIN", "NEW_USER_LIMIT_TIME_GIFT" -> wealViewModel.loadNewUserWelfare()
                    "WATCH_VIDEO_SAVE_RED_ENVELOPE", "WATCH_VIDEO_EXTRA_GOLD_COIN" -> wealViewModel.loadWatchVideoWelfare()
                    // The red-rain type also clears the pending red-rain tips before reloading
                    // daily welfare.
                    Constans.RED_ENVELOPE_RAIN -> {
                        WealEventUtils.removeRedRainTips()
                        wealViewModel.loadDailyWelfare()
                    }
                    else -> {
                        wealViewModel.loadDailyWelfare()
                    }
                }
            }
        }, {
            // The retry calls loadReward with the same body but isSecondDialogShow false and
            // isSign back to its default false, so a retried sign-in is not flagged as sign-in.
            loadReward(false, body)
        })
    }

    /**
     * Requires the host activity to be a BaseActivity; any other host makes this cast throw
     * ClassCastException, and hindLoading below has the same requirement.
     */
    fun loading() {
        (requireActivity() as BaseActivity<*>).loading()
    }

    fun hindLoading() {
        (requireActivity() as BaseActivity<*>).hindLoading()
    }

    /***
     * key为QQ群的加群key
     */
    fun joinQQGroup(key: String): Boolean {
        // Builds a deep-link intent with the key appended to its query and tries to start it; when
        // no installed app handles it, startActivity throws, and the catch shows a toast and
        // returns false.
        val intent = Intent()
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            showToast("未安装手Q或安装的版本不支持")
            false
        }
    }

    companion object {

        var KEY_ISREDRAIN = "isRedRain"

        /**
         * Factory returning a new instance with no arguments set.
         */
        fun create(): HomeWealFragment {
            return HomeWealFragment()
        }
    }
}
