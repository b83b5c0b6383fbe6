/*
 * Shows the user's withdrawable balance and a three-column grid of withdrawal amounts, and lets
 * the user pick an amount and a payout channel. onViewCreated sets up the grid and its click gate,
 * starts one collector per view-model flow and asks for the withdrawal info; each collector drives
 * the loading dialog and updates the screen. The collectors and the click handler share
 * _withDrawInfoModel, _selectIndex, _selectData and the countdown timer. Successful withdrawals, a
 * finished sign-in dialog and a finished WeChat payout all call getWithDrawInfo again, so the
 * balance, grid and countdown are rebuilt from fresh data.
 */
package com.qu.playlet.me.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.span.Spanny
import com.qu.core.utils.GirdItemDecoration
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.databinding.ActivityWithCashBinding
import com.qu.playlet.me.dialog.BindPayTypeDialog
import com.qu.playlet.me.dialog.ChangePhoneDialog
import com.qu.playlet.me.dialog.WithCashTypeDialog
import com.qu.playlet.me.model.WithDrawData
import com.qu.playlet.me.model.WithDrawInfoModel
import com.qu.playlet.me.viewmodel.WithCashViewModel
import com.qu.playlet.utils.QDPreferenceManager
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.dialog.SignDialog
import com.qu.playlet.wxapi.WechatApiManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import rx.android.schedulers.AndroidSchedulers

class WithCashActivity : BaseActivity<ActivityWithCashBinding>() {
    companion object {
        /**
         * Opens the screen from any activity; no extras are passed, because all data is loaded
         * after creation.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WithCashActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val withCashViewModel by viewModels<WithCashViewModel>()
    var adapter = CashAdapter()
    /**
     * Adapter position of the highlighted amount, or -1 when nothing is highlighted; it is reset
     * to -1 on every info refresh and after every withdrawal result.
     */
    var _selectIndex = -1
    /**
     * Item behind the last grid click, set before the click passes its checks, so it may point to
     * an item that was rejected.
     */
    private var _selectData: WithDrawData? = null

    /**
     * Only one timer is kept, so a refresh can cancel the previous countdown before starting a new
     * one.
     */
    private var countDown: CountDownTimer? = null
    /**
     * Latest withdrawal info; the click gate reads its sign-in, lock and next-date fields.
     */
    var _withDrawInfoModel: WithDrawInfoModel? = null


    override fun onCreateView(): ActivityWithCashBinding {
        return ActivityWithCashBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Skin index 2 is treated as night mode, which hides the top view and changes the title
        // bar styling.
        _isNight = QDPreferenceManager.getInstance(context)?.skinIndex == 2
        binding.topView.visibility = if (_isNight) View.GONE else View.VISIBLE
        binding.titleBar.setRightTitle("提现", {
            finish()
        }, "历史记录", {
            WithCashHistoryActivity.startActivity(this)
        }, !_isNight)
        // Spacing uses 3 columns with a 10 dp gap, converted to pixels for the current density.
        binding.rvCash.addItemDecoration(GirdItemDecoration(3, dp2px(10F, context)))
        binding.rvCash.adapter = adapter
        // Checks run in a fixed order, and any failed check returns before the highlight changes:
        // the lock and sign-in rules for positions other than 0, then the pending countdown, then
        // a bound phone.
        adapter.setOnItemClickListener { _, _, position ->
            val item = this.adapter.getItem(position)
            _selectData = item

            // Position 0 skips the lock and sign-in checks; every later amount needs lock to be
            // true.
            if (position >= 1) {
                val lock = item?.lock ?: false
                if (!lock) {
                    showToast("未满足提现条件")
                    return@setOnItemClickListener
                }
                // If no info has loaded yet, the sign-in checks are skipped and only the later
                // checks apply.
                val model = _withDrawInfoModel
                if (model != null) {
                    val signIn = model.isSignIn
                    val withDrawStatus = _selectData?.withDrawStatus ?: false
                    // A missing or false sign-in flag, or a false withdrawStatus on the item,
                    // requests the new-user welfare data; withDrawSign then shows the sign-in
                    // dialog instead of starting a withdrawal.
                    if (signIn == null || !signIn) {
                        withCashViewModel.getNewUserWelfare()
                        return@setOnItemClickListener
                    }
                    if (!withDrawStatus) {
                        withCashViewModel.getNewUserWelfare()
                        return@setOnItemClickListener
                    }
                }
            }
            // A non-zero next date means the countdown is still running; the timer's onFinish sets
            // it to 0, which lets this check pass.
            if ((_withDrawInfoModel?.nextWithDrawDate ?: 0L) != 0L) {
                showToast("未到提现时间，请稍后重试")
                return@setOnItemClickListener
            }
            // Without a phone number the user is sent to the phone dialog before any withdrawal is
            // offered.
            val phone = withCashViewModel.userData?.phone
            if (phone.isNullOrEmpty()) {
                ChangePhoneDialog.create(supportFragmentManager).show()
                return@setOnItemClickListener
            }

            // A second click on the highlighted item does nothing, so the channel dialog is not
            // opened twice for the same amount.
            if (position == _selectIndex) return@setOnItemClickListener
            // Clears the old highlight before setting the new one; with _selectIndex at -1 this
            // looks up position -1.
            val vehicleEntity = this.adapter.getItem(_selectIndex)
            vehicleEntity?.select = false
            this.adapter.notifyItemChanged(_selectIndex)
            this._selectData?.select = true
            this.adapter.notifyItemChanged(position)
            _selectIndex = position
            // Channel 0 calls addWithDraw and any other channel calls aliPayWithDraw; a missing
            // amount is sent as "0".
            _selectData?.let { data ->
                WithCashTypeDialog.create({
                    if (it == 0) {
                        withCashViewModel.addWithDraw(data.amount ?: "0")
                    } else {
                        withCashViewModel.aliPayWithDraw(data.amount ?: "0")
                    }
                }, {
                    // Cancelling the dialog clears every highlight, so the next click on the same
                    // item is not ignored by the same-position check.
                    _selectIndex = -1
                    this.adapter.data.forEach {
                        it.select = false
                    }
                    this.adapter.notifyDataSetChanged()
                }, {
                    BindPayTypeDialog.create(supportFragmentManager).show()
                }, {
                    withCashViewModel.getAlipayInfo()
                }, supportFragmentManager).show()
            }
        }
        loadData()
        // Each collect suspends for as long as its flow runs, so every flow gets its own child
        // coroutine; collected one after another, only the first would ever be read.
        // lifecycleScope cancels them all when the activity is destroyed.
        lifecycleScope.launch {
            launch { getWithDrawInfo() }
            launch { wxaddWithDraw() }
            launch { aliaddWithDraw() }
            launch { withDrawSign() }
            launch { getAliPayInfo() }
        }

        // A true logout event closes this screen; bindLifecycle ties the subscription to the
        // activity's lifecycle.
        addSubscription(
            RxBus.toObservable(Boolean::class.javaObjectType, RxBus.LOGIN_OUT)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe { isRefresh ->
                    if (isRefresh) finish()
                }
        )

        // When the Alipay binding changes elsewhere, the Alipay info is fetched again, and
        // getAliPayInfo then reopens the binding dialog with it.
        addSubscription(
            RxBus.toObservable(String::class.java, RxBus.CHANGE_ALI_PAYINFO)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    withCashViewModel.getAlipayInfo()
                }
        )
    }

    /**
     * Only triggers the request; the result arrives through the withDrawInfo flow collected in
     * getWithDrawInfo.
     */
    fun loadData() {
        withCashViewModel.getWithDrawInfo()
    }


    /**
     * Formats milliseconds as HH:MM:SS, for example 3725000 ms gives 01:02:05. Hours wrap at 24,
     * so 90000000 ms (25 h) shows as 01:00:00.
     */
    @SuppressLint("DefaultLocale")
    fun millisToHMS(millis: Long): String {
        val time = String.format(
            "%02d:%02d:%02d",
            (millis / (1000 * 60 * 60)) % 24,
            (millis / (1000 * 60)) % 60,
            (millis / 1000) % 60
        )
        return time
    }

    /**
     * Builds a two-part label: fixed prompt text in black and the time in orange, both at 12 dp.
     */
    @SuppressLint("SetTextI18n")
    fun setNextWithDrawTime(time: String) {
        val spannable = Spanny()
            .append(
                "下次可提现倒计时:",
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_000000)),
                AbsoluteSizeSpan(dp2px(12F, context))
            )
            .append(
                time,
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f28347)),
                AbsoluteSizeSpan(dp2px(12F, context))
            )
        binding.tvWithCashTime.text = spannable
    }

    @SuppressLint("SetTextI18n")
    suspend fun getWithDrawInfo() {
        // Runs until the coroutine is cancelled. Loading shows the dialog; every other result
        // hides it, but only Success changes the screen.
        withCashViewModel.withDrawInfo.collect { result ->
            when (result) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    _withDrawInfoModel = result.data
                    // The grid is replaced below, so the old highlight index would no longer match
                    // any item.
                    _selectIndex = -1
                    val spannable = Spanny()
                        .append(
                            result.data.cashNum ?: "",
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2b2b2b)),
                            StyleSpan(Typeface.BOLD),
                            AbsoluteSizeSpan(dp2px(20F, context))
                        )
                        .append(
                            "元",
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2b2b2b)),
                            AbsoluteSizeSpan(dp2px(12F, context))
                        )
                    binding.tvUserCash.text = spannable

                    val history = Spanny()
                        .append(
                            result.data.withDrawAmount ?: "",
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2b2b2b)),
                            StyleSpan(Typeface.BOLD),
                            AbsoluteSizeSpan(dp2px(20F, context))
                        )
                        .append(
                            "元",
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2b2b2b)),
                            AbsoluteSizeSpan(dp2px(12F, context))
                        )
                    binding.tvUserHistoryCash.text = history

                    // nextWithDrawDate is read as seconds and multiplied by 1000 for the timer.
                    // For example, 90 becomes 90000 ms, shown as 00:01:30 and counted down once
                    // per second.
                    if ((result.data.nextWithDrawDate ?: 0L) > 0L) {
                        binding.tvWithCashTime.visibility = View.VISIBLE
                        // The label is set right away because CountDownTimer's first tick does not
                        // come at once after start.
                        setNextWithDrawTime(millisToHMS((result.data.nextWithDrawDate ?: 0L) * 1000))
                        // Cancels any earlier timer so two timers never write to the same label
                        // after a refresh.
                        countDown?.cancel()
                        countDown =
                            object : CountDownTimer((result.data.nextWithDrawDate ?: 0L) * 1000, 1000L) {
                                override fun onTick(millisUntilFinished: Long) {
                                    setNextWithDrawTime(millisToHMS(millisUntilFinished))
                                }

                                // On finish the label is hidden and the stored next date is set to
                                // 0, which reopens the click gate without another request.
                                override fun onFinish() {
                                    binding.tvWithCashTime.visibility = View.GONE
                                    _withDrawInfoModel?.nextWithDrawDate = 0L
                                }
                            }
                        countDown?.start()
                    } else {
                        binding.tvWithCashTime.visibility = View.GONE
                    }
                    // Replaces the grid contents with the amounts from this response.
                    adapter.setNewData(result.data.withdrawInfo)
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Collects the Alipay info result; a non-null Success opens the binding dialog already filled
     * with that info, and a null payload only hides the loading dialog.
     */
    suspend fun getAliPayInfo() {
        withCashViewModel.getAliPayInfo.collect { result ->
            when (result) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    result.data?.let {
                        BindPayTypeDialog.create(supportFragmentManager)
                            .setAiPayInfo(it).show()
                    }
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Handles results of the addWithDraw flow. Success and Failure both clear the selection first,
     * so the grid never keeps a highlight for a request that has finished.
     */
    suspend fun aliaddWithDraw() {
        withCashViewModel.addWithDraw.collect { result ->
            when (result) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    _selectData = null
                    _selectIndex = -1
                    adapter.data.forEach {
                        it.select = false
                    }
                    adapter.notifyDataSetChanged()
                    // Only a true result counts as accepted: it shows a confirmation dialog and
                    // refreshes the balance. A false or null result shows a failure toast.
                    if (result.data == true) {
                        ConfirmDialog.create(supportFragmentManager)
                            .setTitle("提醒")
                            .setMessage("您的提现申请已提交，系统将自动审核，通过后将转入您绑定的个人账号中。\n请注意查看！")
                            .setPositiveButton("确认")
                            .setCanceled(true)
                            .show()
                        withCashViewModel.getWithDrawInfo()
                    } else
                        showToast("提现失败请稍后重试~")
                }

                is Result.Failure -> {
                    hideLoadingDialog()
                    _selectData = null
                    _selectIndex = -1
                    adapter.data.forEach {
                        it.select = false
                    }
                    adapter.notifyDataSetChanged()
                    // Shows the exception message from the failed request.
                    showToast(result.exception.message)
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Handles the WeChat withdrawal result. The selection is cleared the same way as for the other
     * channel, but a result that is not true shows nothing.
     */
    suspend fun wxaddWithDraw() {
        withCashViewModel.wxaddWithDraw.collect { result ->
            when (result) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    _selectData = null
                    _selectIndex = -1
                    adapter.data.forEach {
                        it.select = false
                    }
                    adapter.notifyDataSetChanged()

                    if (result.data.result==true) {
                        // Passes the returned package info (empty if missing) to the WeChat payout
                        // call; its callback refreshes the withdrawal info.
                        WechatApiManager.wetchWithCash(this, result.data.packageInfo ?: "") {
                            withCashViewModel.getWithDrawInfo()
                        }
                    }
                }

                is Result.Failure -> {
                    hideLoadingDialog()
                    _selectData = null
                    _selectIndex = -1
                    adapter.data.forEach {
                        it.select = false
                    }
                    adapter.notifyDataSetChanged()
                    showToast(result.exception.message)
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Shows the sign-in dialog from the new-user welfare response. A missing gift entry, missing
     * rules or unloaded withdrawal info leaves only the loading dialog hidden.
     */
    suspend fun withDrawSign() {
        withCashViewModel.newUserWelfare.collect { result ->
            when (result) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    result.data?.let {
                        it.NEW_USER_LIMIT_TIME_GIFT?.let { giftData ->
                            _withDrawInfoModel?.let { sign ->
                                giftData.rules?.let { rules ->
                                    SignDialog.create(
                                        supportFragmentManager,
                                        rules,
                                        sign.signDays ?: 0,
                                        sign.isSignIn ?: false
                                    ) {
                                        withCashViewModel.getWithDrawInfo()
                                    }.show()
                                }
                            }
                        }
                    }
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Requests the withdrawal info again after a state restore; the restored instance state itself
     * is not read.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        loadData()
    }

    /**
     * Cancels the timer so no tick or finish callback touches the binding after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        countDown?.cancel()
        countDown = null
        super.onDestroy()
    }
}
