/*
 * Shows a seven-day sign-in dialog with the gold reward for each day, marks the days up to
 * signDays as claimed, and lets the user sign in after watching a rewarded video ad. Build it with
 * create so fragmentManager is set before show() is called. Tapping goSign loads an incentive ad
 * and collects its order ids. Once the reward is verified, each order triggers withDrawSign. The
 * viewmodel's addWithDrawSignIn flow then drives the loading state, the caller's callback, the
 * local day counter and a redraw through setData.
 */
package com.qu.playlet.weal.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseDialogFragment
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogSignBinding
import com.qu.playlet.me.viewmodel.WithCashViewModel
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.model.WealRulesData
import com.qu.playlet.weal.utils.WealEventUtils
import kotlinx.coroutines.launch

class SignDialog :
    BaseDialogFragment<DialogSignBinding>(R.layout.dialog_sign) {

    /**
     * Only create assigns this lateinit field, so calling show() on a dialog built with the plain
     * constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    var rules: List<WealRulesData> = emptyList()
    var signDays: Int = 0
    var isSignIn: Boolean = false
    var sigInCallBack: () -> Unit = {}

    private var _canceled = true

    private var _canceledOnTouchOutside = false

    /**
     * These three parallel lists are indexed by rule position, and each gets seven views in
     * onViewCreated, so rules must hold at most seven entries.
     */
    private val _tvSignGold = arrayListOf<TextView>()
    private val _tvSignIndex = arrayListOf<TextView>()
    private val _tvSignIsStatus = arrayListOf<FrameLayout>()

    internal val withCashViewModel by viewModels<WithCashViewModel>()

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            rules: List<WealRulesData>, signDays: Int,
            isSignIn: Boolean,
            sigInCallBack: () -> Unit
        ) = SignDialog().apply {
            this.fragmentManager = fragmentManager
            this.rules = rules
            this.signDays = signDays
            this.isSignIn = isSignIn
            this.sigInCallBack = sigInCallBack
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The view lists have to be filled before setData runs, because setData looks up views by
        // index.
        _tvSignGold.add(binding.tvGold1)
        _tvSignGold.add(binding.tvGold2)
        _tvSignGold.add(binding.tvGold3)
        _tvSignGold.add(binding.tvGold4)
        _tvSignGold.add(binding.tvGold5)
        _tvSignGold.add(binding.tvGold6)
        _tvSignGold.add(binding.tvGold7)

        _tvSignIndex.add(binding.tvIndex1)
        _tvSignIndex.add(binding.tvIndex2)
        _tvSignIndex.add(binding.tvIndex3)
        _tvSignIndex.add(binding.tvIndex4)
        _tvSignIndex.add(binding.tvIndex5)
        _tvSignIndex.add(binding.tvIndex6)
        _tvSignIndex.add(binding.tvIndex7)

        _tvSignIsStatus.add(binding.isSignStatus1)
        _tvSignIsStatus.add(binding.isSignStatus2)
        _tvSignIsStatus.add(binding.isSignStatus3)
        _tvSignIsStatus.add(binding.isSignStatus4)
        _tvSignIsStatus.add(binding.isSignStatus5)
        _tvSignIsStatus.add(binding.isSignStatus6)
        _tvSignIsStatus.add(binding.isSignStatus7)

        setData()

        binding.goSign.setOnClickListener {
            // If the user has already signed in today, a toast is shown and no ad is loaded.
            if (isSignIn) {
                showToast("今日已签到")
                return@setOnClickListener
            }
            // This flag and order set belong to one click and are shared by the ad callbacks
            // below.
            var _rewardVerify = false
            var orders = HashSet<String>()
            LoadAdUtils.loadIncentiveVideoAd(requireActivity(), {
                showLoadingDialog()
            }, {
                hideLoadingDialog()
            }, {
                // Once the reward is verified, sign in once per collected ad order
                if (_rewardVerify) {
                    // The loop runs over a copy, so removing entries from the set while looping is
                    // safe, and each order produces exactly one sign-in request.
                    orders.toList().forEach {
                        orders.remove(it)
                        withCashViewModel.withDrawSign()
                    }
                }
            }, {
                // Every ad order id is counted and stored until the reward is verified.
                WealEventUtils.addAdRequestCount(it)
                orders.add(it)
            }, {
                _rewardVerify = it
            }, {
                hideLoadingDialog()
            })
        }

        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        lifecycleScope.launch {
            launch {
                withCashViewModel.addWithDrawSignIn.collect {
                    when (it) {
                        is Result.Loading -> {
                            showLoadingDialog()
                        }

                        is Result.Success -> {
                            // On success the local state is updated instead of being fetched
                            // again. For example, signDays goes from 2 to 3, and setData then
                            // marks day 3 as claimed.
                            hideLoadingDialog()
                            sigInCallBack()
                            isSignIn = true
                            signDays += 1
                            setData()
                        }

                        is Result.Failure -> {
                            hideLoadingDialog()
                            showToast(it.exception.message)
                        }

                        else -> {
                            hideLoadingDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Set 具体数据
     *
     */
    fun setData() {

        if (isSignIn) {
            binding.goSign.setBackgroundDrawable(
                ContextCompat.getDrawable(requireActivity(), R.drawable.solid_corner100_f0f0f0)
            )
            binding.tvGoSign.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.color_989898)
            )
        } else {
            binding.goSign.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.gradient_radius100_ff5d4c_fe9427
                )
            )
            binding.tvGoSign.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.color_white)
            )
        }
        binding.tvSignTips.text = "您已签到${signDays}天"
        // The index into the view lists comes from the rule's position, not from ruleName.
        rules.forEachIndexed { index, data ->
            _tvSignGold[index].text = "${data.gold ?: 0}"
            _tvSignIndex[index].text = "第${data.ruleName}天"
            val ruleName = data.ruleName ?: "1"
            // Status 1 means unclaimed and 2 means claimed. With signDays 3, ruleName "4" gives 1,
            // so the gold is shown, and ruleName "3" gives 2, so the status badge is shown. A null
            // name counts as day 1, and toInt throws on a name that is not a number.
            data.receiveStatus = if (ruleName.toInt() > signDays) {
                1
            } else {
                2
            }
            _tvSignIsStatus[index].visibility = if (data.receiveStatus == 2) View.VISIBLE else View.GONE
            _tvSignGold[index].visibility = if (data.receiveStatus == 2) View.GONE else View.VISIBLE
        }

        // The button offers the gold of the first unclaimed day. With signDays 3 that is day 4's
        // gold, and it falls back to 0 when every day is claimed.
        val ruleData = rules.firstOrNull { it.receiveStatus == 1 }
        val gold = ruleData?.gold ?: 0
        binding.tvGoSign.text = "立即签到 领${gold}金币"
    }

    override fun onBindView(view: View) = DialogSignBinding.bind(view)


    /**
     * Both overrides just return their backing fields, so the dialog can be cancelled by back but
     * not by touching outside.
     */
    override fun setCanceled(): Boolean = _canceled != false

    override fun setCanceledOnTouchOutside(): Boolean = _canceledOnTouchOutside != false


    /**
     * 显示弹层
     *
     */
    fun show() {
        // The dialog is shown with the fragment tag "SignDialog".
        show(fragmentManager, "SignDialog")
    }
}
