/*
 * Runs welfare features from a singleton ViewModel whose viewModelScope carries every network
 * call: showing and removing a red-envelope-rain tip view, opening the rain web page, and claiming
 * gold or sign-in rewards after an incentive video. loadReward collects ad order ids from the ad
 * loader and, once the reward is verified, hands each id to setSignIn or setReceiveGold. Both of
 * those fetch a sole id before posting the claim. Callers supply loading and result callbacks, and
 * a successful claim can chain into the second-reward dialog, which passes the body, marked
 * incentiveAd, to the caller's secondLoadReward. The red-rain view is cached across calls until
 * removeRedRainTips clears it.
 */
package com.qu.playlet.weal.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Pair
import android.widget.FrameLayout
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.playlet.base.Constans
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.activity.WealWebActivity
import com.qu.playlet.weal.dialog.SecondRewardVideoDialog
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.model.UserSingnBody
import com.qu.playlet.weal.view.RedRainTipsView
import com.talrivel.playlet.utils.EventUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * As a singleton, the fields below are shared by every screen that calls into it.
 */
object WealEventUtils : ViewModel() {

    /**
     * Cached so that a later show re-attaches the same view instead of building a new one; null
     * means none exists.
     */
    private var redRainTipsView: RedRainTipsView? = null
    /**
     * Guards removeRedRainTips; it is set on every show and cleared on removal.
     */
    var isShowRedRainTips = false

    fun showRedRainTips(frameLayout: FrameLayout, context: Context) {
        isShowRedRainTips = true
        // An existing view is first detached from its current parent, since a View that already
        // has a parent cannot be added to another ViewGroup. Only this reuse path plays
        // showAnimator.
        redRainTipsView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            frameLayout.addView(it)
            it.showAnimator()
        } ?: RedRainTipsView(context).apply {
            redRainTipsView = this
            // When EventUtils.notLoggedIn() returns true the tap goes to goRedRain; otherwise it
            // opens LoginActivity.
            setTaskCallBack {
                if (EventUtils.notLoggedIn()) goRedRain(context) else {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            frameLayout.addView(this)
        }
    }

    fun removeRedRainTips() {
        if (isShowRedRainTips) {
            isShowRedRainTips = false
            redRainTipsView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            // Dropping the cache means the next showRedRainTips builds a new view whose callback
            // is bound to the new context.
            redRainTipsView = null
        }
    }

    /**
     * 参与红包雨
     */
    fun goRedRain(context: Context) {
        viewModelScope.launch {
            // async followed straight by await makes this a plain sequential call: the coroutine
            // suspends until the welfare data arrives.
            val result = async { DataRepository.get.getDailyWelfare() }.await()
            if (result is Result.Success) {
                result.data?.RED_ENVELOPE_RAIN?.let {
                    // Only a time of exactly -1 opens the rain page; null or any other value, e.g.
                    // 0 or 300, shows the not-yet toast. A failed request or a missing
                    // RED_ENVELOPE_RAIN does nothing.
                    if (it.time == null || it.time != -1) showToast("红包雨未到时间") else {
                        // context must be a BaseActivity or the cast throws. The claim body
                        // carries the first rule's name (empty if there are no rules) and
                        // currentAmount (0 if null).
                        WealWebActivity.startActivity(
                            context as BaseActivity<*>,
                            "https://app.example/redrain/",
                            UserReceiveGoldBody(
                                Constans.RED_ENVELOPE_RAIN,
                                it.rules?.firstOrNull()?.ruleName ?: "", it.currentAmount ?: 0
                            )
                        )
                    }
                }
            }
        }
    }

    fun addAdRequestCount(orders: String) {
        viewModelScope.launch {
            DataRepository.get.addAdRequestCount(orders)
        }
    }

    private var _isSecondDialogShow = false

    /**
     * 判断是否观看广告
     */
    fun loadReward(
        isShowSecond: Boolean,
        context: Activity, body: UserReceiveGoldBody? = null, isSign: Boolean? = false,
        showLoading: (() -> Unit)? = null, hindLoading: (() -> Unit)? = null,
        signIn: ((isSuccess: Boolean) -> Unit)? = null,
        receiveGold: ((pair: Pair<Boolean, String>) -> Unit)? = null,
        secondLoadReward: ((body: UserReceiveGoldBody?) -> Unit)? = null
    ) {
        // Written by the verification callback and read when the order-claiming callback runs; it
        // is local, so each loadReward call has its own.
        var rewardVerify = false
        _isSecondDialogShow = isShowSecond
        // A set, so a repeated order id is held and claimed only once.
        val orders = HashSet<String>()
        LoadAdUtils.loadIncentiveVideoAd(context,
            { showLoading?.invoke() },
            { hindLoading?.invoke() },
            {
                // once the reward is verified, claim every recorded ad order
                if (rewardVerify) {
                    // Iterates over a copy, so removing from the set inside the loop is allowed,
                    // and the removal keeps a later run of this callback from claiming the same
                    // order again. E.g. with orders {a, b} and isSign true, setSignIn runs for a
                    // and for b, and the set ends empty.
                    orders.toList().forEach { order ->
                        orders.remove(order)
                        if (isSign == true) {
                            setSignIn(order, {
                                signIn?.invoke(it)
                                if (isShowSecond) showSecondRewardVideoDialog(
                                    context,
                                    body,
                                ) {
                                    secondLoadReward?.invoke(it)
                                }
                            }, showLoading, hindLoading)
                        } else {
                            // With no body, a non-sign claim is skipped and the order is simply
                            // dropped.
                            body?.let {
                                setReceiveGold(
                                    order,
                                    it,
                                    {
                                        receiveGold?.invoke(it)
                                        if (isShowSecond) showSecondRewardVideoDialog(
                                            context,
                                            body,
                                        ) {
                                            secondLoadReward?.invoke(it)
                                        }
                                    },
                                    showLoading,
                                    hindLoading
                                )
                            }
                        }
                    }
                }
            },
            {
                // Each order is reported to the server's request count and kept for claiming after
                // verification.
                addAdRequestCount(it)
                orders.add(it)
            },
            {
                rewardVerify = it
            },
            {
                // This callback only hides the loading indicator.
                hindLoading?.invoke()
            })
    }

    /**
     * 弹出第二个激励视频弹框
     */
    fun showSecondRewardVideoDialog(
        context: Activity, body: UserReceiveGoldBody? = null,
        secondLoadReward: (body: UserReceiveGoldBody?) -> Unit
    ) {
        SecondRewardVideoDialog.create((context as BaseActivity<*>).supportFragmentManager) {
            // Mutates the caller's body in place so the follow-up claim is flagged as coming from
            // an incentive ad; a null body is passed on as null.
            body?.incentiveAd = true
            secondLoadReward(body)
        }.setCanceledOnTouchOutside(false).setCanceled(false).show()
    }


    /**
     * 领取金币
     */
    fun setReceiveGold(
        order: String? = "", body: UserReceiveGoldBody,
        receiveGold: (pair: Pair<Boolean, String>) -> Unit,
        showLoading: (() -> Unit)? = null, hindLoading: (() -> Unit)? = null
    ) {
        // A null order yields an empty orders list, while the default "" yields a one-element list
        // holding "". The body is mutated in place.
        showLoading?.invoke()
        val orders: MutableList<String> = ArrayList()
        order?.let { orders.add(it) }
        body.orders = orders
        viewModelScope.launch {
            // The sole id must be fetched and written into the body before receiveGold runs; if
            // that fetch fails, loading is hidden and the claim is never sent.
            val soleId = async { DataRepository.get.getSoleId() }.await()
            if (soleId !is Result.Success) {
                hindLoading?.invoke()
                showToast("领取失败")
                return@launch
            }
            body.soleId = soleId.data
            val deferred = async { DataRepository.get.receiveGold(body) }
            val result = deferred.await()
            if (result is Result.Success) {
                hindLoading?.invoke()
                // Pairs the server's result data with the body's welfareBusinessCode, so the
                // caller can tell which welfare item was claimed.
                receiveGold(Pair.create(result.data, body.welfareBusinessCode))
            } else {
                hindLoading?.invoke()
                showToast("领取失败")
            }
        }
    }

    /**
     * 签到
     */
    fun setSignIn(
        order: String? = "",
        signIn: (isSuccess: Boolean) -> Unit,
        showLoading: (() -> Unit)? = null,
        hindLoading: (() -> Unit)? = null
    ) {
        showLoading?.invoke()
        val orders = ArrayList<String>()
        order?.let { orders.add(it) }
        // soleId starts null and is filled in only after getSoleId succeeds, mirroring
        // setReceiveGold.
        val body = UserSingnBody(orders, null)
        viewModelScope.launch {
            val soleId = async { DataRepository.get.getSoleId() }.await()
            if (soleId !is Result.Success) {
                hindLoading?.invoke()
                showToast("签到失败")
                return@launch
            }
            body.soleId = soleId.data
            val deferred = async { DataRepository.get.signIn(body) }
            val result = deferred.await()
            if (result is Result.Success) {
                hindLoading?.invoke()
                // Every exit path hides loading before reporting, so each showLoading here is
                // matched by exactly one hindLoading.
                signIn(result.data)
            } else {
                hindLoading?.invoke()
                showToast("签到失败")
            }
        }
    }
}
