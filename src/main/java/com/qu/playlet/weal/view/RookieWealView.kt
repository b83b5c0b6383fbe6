/*
 * Shows three new-user welfare cards from one NewUserWelfareData and forwards taps to callbacks
 * set by the host: a daily sign-in grid, a three-day watch-video progress track, and a lottery
 * button. Both constructors inflate the binding, create the sign adapter and call init. init
 * attaches the layout and wires every click listener once. Those listeners read the `data` field
 * only when tapped, so they do nothing until setData has stored a value. setData shows or hides
 * each card by whether its section is non-null, then fills texts, the adapter items and the
 * progress segments. setIsAudit hides gold-related views and passes its flag to the adapter.
 */
package com.qu.playlet.weal.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.qu.core.utils.GirdItemDecoration
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.base.Constans
import com.qu.playlet.databinding.LayoutRookieWealViewBinding
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.adapter.RookieSignAdapter
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.model.WealReceiveGoldRecordData
import com.qu.playlet.weal.model.WealRulesData

/**
 * A FrameLayout that holds the inflated welfare layout as its only child, added in init.
 */
class RookieWealView : FrameLayout {
    /**
     * Inflated without attaching to this view; init attaches its root with addView.
     */
    private val binding: LayoutRookieWealViewBinding

    /**
     * Adapter for the sign-in grid; setData fills it, and the sign button reads its items back
     * when tapped.
     */
    private val rookieSignAdapter: RookieSignAdapter

    /**
     * Callback for the watch-video button. The pair's first value is a claim body, or null when no
     * record is claimable; the second value is always an empty string in this class.
     */
    private var _goPlayletClick: ((Pair<UserReceiveGoldBody?, String>) -> Unit)? = null

    /**
     * Shared by the sign button and by taps on grid items, so both paths send the same kind of
     * body.
     */
    private var _signInClick: ((UserReceiveGoldBody) -> Unit)? = null

    private var _getGoldClick: (() -> Unit)? = null

    private var _getDrawClick: ((UserReceiveGoldBody) -> Unit)? = null

    /**
     * Set only through setIsAudit and passed on to the adapter there.
     */
    private var _isAudit = false

    /**
     * Null until setData runs; every click listener returns early while it is null.
     */
    private var data: NewUserWelfareData? = null

    /**
     * Assigned at the top of init, before any listener or setData can read it.
     */
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        // attachToRoot is false because init adds the root itself; attaching it here as well would
        // add it twice.
        binding = LayoutRookieWealViewBinding.inflate(LayoutInflater.from(context), this, false)
        rookieSignAdapter = RookieSignAdapter()
        init(context)
        // Assigns the same context that init already stored.
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutRookieWealViewBinding.inflate(LayoutInflater.from(context), this, false)
        rookieSignAdapter = RookieSignAdapter()
        init(context)
        mContext = context
    }

    /**
     * Must run only once per instance: a second call would addView a root that already has a
     * parent, which Android rejects with an exception.
     */
    fun init(context: Context) {
        mContext = context
        addView(binding.root)

        binding.btnGoPlayletView.setOnClickListener {
            // Acts only when the stored data has a watch-video section; otherwise the tap is
            // ignored.
            data?.CONTINUOUS_WATCH_VIDEO?.let continuous@{ continuous ->
                val recordData = continuous.receiveGoldRecord?.find { it?.receiveStatus == 1 }
                // Returns before any body is built if the host registered no task callback.
                val target = _goPlayletClick ?: return@continuous
                if (recordData != null) {
                    // A null or empty list, or a null first rule, gives an empty name and 0 gold.
                    val ruleName = "${continuous.rules?.firstOrNull()?.ruleName ?: ""}"
                    // The gold value is turned into a string and then parsed back into an Int. For
                    // example, gold 50 gives "50" and then 50; text that does not parse as an Int
                    // gives 0.
                    val gold = "${continuous.rules?.firstOrNull()?.gold ?: 0}"
                    val goldBody = UserReceiveGoldBody(
                        "CONTINUOUS_WATCH_VIDEO",
                        ruleName,
                        gold.toIntOrNull() ?: 0
                    )
                    // Sends the claim body for the first rule together with an empty string.
                    target.invoke(Pair.create(goldBody, ""))
                } else {
                    // A null body tells the host that nothing is claimable yet.
                    target.invoke(Pair.create(null, ""))
                }
            }
        }

        //签到
        binding.btnSignView.setOnClickListener {
            // Acts only when the stored data has a sign-in section.
            data?.NEW_USER_LIMIT_TIME_GIFT?.let new@{ new ->
                val signGold: WealRulesData? =
                    rookieSignAdapter.getData().find { it?.receiveStatus == 1 }
                // Continues only when dayClaimed is exactly true; both false and null stop here.
                // In setData, the same true value labels the button 签到 (sign in).
                if (new.dayClaimed != true) {
                    return@new
                }
                // Nothing is sent when no grid item has receiveStatus 1, even if dayClaimed is
                // true.
                signGold?.let { rule ->
                    _signInClick?.let {
                        // A null rule name becomes an empty string and a null gold becomes 0.
                        val body = UserReceiveGoldBody(
                            "NEW_USER_LIMIT_TIME_GIFT",
                            ruleName = rule.ruleName ?: "",
                            gold = rule.gold ?: 0
                        )
                        it.invoke(body)
                    }
                }
            }
        }

        //点击Item
        rookieSignAdapter.setOnItemClickListener { _, _, position ->
            rookieSignAdapter.getItem(position)?.let {
                // Taps on items whose receiveStatus is anything other than 1 are ignored.
                if (it.receiveStatus != 1) {
                    return@let
                }
                // Unlike the sign button, this path does not check dayClaimed.
                _signInClick?.let { sign ->
                    val body = UserReceiveGoldBody(
                        "NEW_USER_LIMIT_TIME_GIFT",
                        ruleName = it.ruleName ?: "",
                        gold = it.gold ?: 0
                    )
                    sign.invoke(body)
                }
            }
        }
        // The spacing is 13dp, converted to pixels with the view's context.
        binding.rvRookieSign.addItemDecoration(GirdItemDecoration(7, 13F.dp2px(context)))
        binding.rvRookieSign.adapter = rookieSignAdapter

        binding.btnRookieLotto.setOnClickListener {
            // Acts only when the stored data has a lottery section.
            data?.DRAW_MONEY_COIN?.let draw@{ draw ->
                if (draw.draw != true) {
                    showToast("明日再来")
                    return@draw
                }

                // Only the rule name is passed here, not a gold amount.
                val rules = "${draw.rules?.firstOrNull()?.ruleName ?: ""}"
                // If no draw callback is registered, the tap does nothing after passing the flag
                // check.
                _getDrawClick?.let {
                    // Uses the two-argument form of the body, so no gold amount is passed from
                    // here.
                    it.invoke(UserReceiveGoldBody(Constans.DRAW_MONEY_COIN, rules))
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    fun setData(data: NewUserWelfareData) {
        // Stored first so that listeners tapped later see this data set.
        this.data = data
        // The sign button and the grid are shown or hidden together, based on the sign-in section.
        binding.btnSignView.visibility = if (data.NEW_USER_LIMIT_TIME_GIFT != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.rvRookieSign.visibility = if (data.NEW_USER_LIMIT_TIME_GIFT != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The watch-video button and its task view are shown or hidden together, based on the
        // watch-video section.
        binding.btnGoPlayletView.visibility = if (data.CONTINUOUS_WATCH_VIDEO != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.goPlayletTaskView.visibility = if (data.CONTINUOUS_WATCH_VIDEO != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.btnRookieLotto.visibility = if (data.DRAW_MONEY_COIN != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // When the sign-in section is null, these texts and the adapter keep whatever an earlier
        // call set.
        data.NEW_USER_LIMIT_TIME_GIFT?.let {
            binding.tvUserReceivegold.text =
                mContext.getString(R.string.rookie_weal_receivegold, it.receiveGold)
            binding.tvUserLimitTimeWelfarename.text = it.welfareName
            binding.tvUserLimitTimeWelfaredesc.text =
                "${it.welfareTime}登录签到领取"
            binding.tvCurrentgold.text = it.currentGold
            // A null dayClaimed counts as false, so the button is not selected.
            binding.btnRookieSign.isSelected = it.dayClaimed ?: false
            // A true dayClaimed gives 签到 (sign in) and false or null gives 明日再来 (come back
            // tomorrow). This matches the click rule, which only proceeds when the value is true.
            binding.btnRookieSign.text = if (it.dayClaimed ?: false) {
                "签到"
            } else {
                "明日再来"
            }

            // Replaces the grid items. The sign button's receiveStatus lookup reads these same
            // items.
            rookieSignAdapter.setNewData(it.rules)
        }
        data.CONTINUOUS_WATCH_VIDEO?.let { watchVideo ->
            val recordData = watchVideo.receiveGoldRecord?.find { it?.receiveStatus == 1 }
            // The label depends on whether any record has receiveStatus 1, the same test the
            // button's click listener makes.
            if (recordData != null) {
                binding.btnRookieGoPlay.text = "领金币"
            } else {
                binding.btnRookieGoPlay.text = "去看剧"
            }
            binding.tvUserWatchVideoWelfarename.text = watchVideo.welfareName
            binding.tvUserWatchVideoWelfaredesc.text =
                "看剧${watchVideo.watchVideoTime}领取${watchVideo.receiveGold}金币"


            // All three segment labels show the gold of the first rule. A null entry or a null
            // gold shows 0.
            watchVideo.rules?.let { rule ->
                binding.tvWatchVideoOneProgerssGold.text = "${rule[0]?.gold ?: 0}"
                binding.tvWatchVideoTwoProgerssGold.text = "${rule[0]?.gold ?: 0}"
                binding.tvWatchVideoThreeProgerssGold.text = "${rule[0]?.gold ?: 0}"
            }

            // Only the first three records are drawn, one for each segment. With fewer records,
            // the remaining segments keep the styling from the layout or from an earlier call.
            watchVideo.receiveGoldRecord?.let { item ->

                /** 第一天**/
                val firstData: WealReceiveGoldRecordData? = if (item.size >= 1) {
                    item[0]
                } else {
                    null
                }
                /** 第二天**/
                val secondData: WealReceiveGoldRecordData? = if (item.size >= 2) {
                    item[1]
                } else {
                    null
                }
                /** 第三天**/
                val thirdData: WealReceiveGoldRecordData? = if (item.size >= 3) {
                    item[2]
                } else {
                    null
                }


                // receiveStatus 0 and 1 both use the coloured gold icon but differ in text colour
                // and bar background; every other value uses the grey icon, grey text and the
                // disabled bar.
                firstData?.let { first ->
                    when (first.receiveStatus) {
                        0 -> {
                            binding.tvWatchVideoOneProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold
                                ), null, null, null
                            )
                            binding.tvWatchVideoOneProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_ff8a6f
                                )
                            )
                            binding.progerssLeftView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_left_noselector
                                )
                            )
                        }
                        1 -> {
                            binding.tvWatchVideoOneProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold
                                ), null, null, null
                            )
                            binding.tvWatchVideoOneProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_ffc6b9
                                )
                            )
                            binding.progerssLeftView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_left_selector
                                )
                            )
                        }
                        else -> {
                            binding.tvWatchVideoOneProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold_gary
                                ), null, null, null
                            )
                            binding.tvWatchVideoOneProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_989898
                                )
                            )
                            binding.progerssLeftView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_left_noenabled
                                )
                            )
                        }
                    }

                    // Statuses 0 and 1 show the day number, for example "第2天" when day is 2. Any
                    // other status shows 已领取 (already claimed).
                    if (first.receiveStatus == 0 || first.receiveStatus == 1) {
                        binding.tvWatchVideoOneProgerssStatus.text = "第${first.day}天"
                    } else {
                        // Only this first bar is disabled here. Nothing in setData turns it back
                        // on if a later call gives a different status.
                        binding.progerssLeftView.setEnabled(false)
                        binding.tvWatchVideoOneProgerssStatus.text = "已领取"
                    }
                    // The corner marker is selected for status 1 or 2 and cleared for 0 or any
                    // other value.
                    binding.leftCornerView.setSelected(
                        first.receiveStatus == 1 || first.receiveStatus == 2
                    )
                }

                // The second segment follows the same status rules as the first, using the centre
                // bar drawables, but it never disables its bar.
                secondData?.let { second ->
                    when (second.receiveStatus) {
                        0 -> {
                            binding.tvWatchVideoTwoProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold
                                ), null, null, null
                            )
                            binding.tvWatchVideoTwoProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_ff8a6f
                                )
                            )
                            binding.progerssCenterView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_center_noselect
                                )
                            )
                        }
                        1 -> {
                            binding.tvWatchVideoTwoProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold
                                ), null, null, null
                            )
                            binding.tvWatchVideoTwoProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_ffc6b9
                                )
                            )
                            binding.progerssCenterView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_center_select
                                )
                            )
                        }

                        else -> {
                            binding.tvWatchVideoTwoProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold_gary
                                ), null, null, null
                            )
                            binding.tvWatchVideoTwoProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_989898
                                )
                            )
                            binding.progerssCenterView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_center_noenabled
                                )
                            )
                        }
                    }

                    // A status of 2, for example, shows 已领取 (already claimed) while still
                    // selecting the corner marker below.
                    if (second.receiveStatus == 0 || second.receiveStatus == 1) {
                        binding.tvWatchVideoTwoProgerssStatus.text = "第${second.day}天"
                    } else {
                        binding.tvWatchVideoTwoProgerssStatus.text = "已领取"
                    }
                    binding.centerCornerView.setSelected(
                        second.receiveStatus == 1 || second.receiveStatus == 2
                    )
                }

                // The third segment follows the same status rules, using the right bar drawables
                // and the right corner marker.
                thirdData?.let { third ->
                    when (third.receiveStatus) {
                        0 -> {
                            binding.tvWatchVideoThreeProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold
                                ), null, null, null
                            )
                            binding.tvWatchVideoThreeProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_ff8a6f
                                )
                            )
                            binding.progerssRightView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_right_noselect
                                )
                            )
                        }
                        1 -> {
                            binding.tvWatchVideoThreeProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold
                                ), null, null, null
                            )
                            binding.tvWatchVideoThreeProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_ffc6b9
                                )
                            )
                            binding.progerssRightView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_right_select
                                )
                            )
                        }
                        else -> {
                            binding.tvWatchVideoThreeProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_sign_gold_gary
                                ), null, null, null
                            )
                            binding.tvWatchVideoThreeProgerssGold.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_989898
                                )
                            )
                            binding.progerssRightView.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.icon_rookie_look_progress_right_noenabled
                                )
                            )
                        }
                    }

                    if (third.receiveStatus == 0 || third.receiveStatus == 1) {
                        binding.tvWatchVideoThreeProgerssStatus.text = "第${third.day}天"
                    } else {
                        binding.tvWatchVideoThreeProgerssStatus.text = "已领取"
                    }

                    binding.rightCornerView.setSelected(
                        third.receiveStatus == 1 || third.receiveStatus == 2
                    )
                }
            }
        }

        // When the lottery section is null, these texts keep their earlier values, and the button
        // was already hidden above.
        data.DRAW_MONEY_COIN?.let {
            binding.tvUserDrawMoneyWelfarename.text = it.welfareName
            binding.tvUserDrawMoneyWelfaredesc.text = it.welfareDesc
            // A null draw flag counts as false. The click listener applies the same rule before
            // showing its toast.
            binding.tvRookieLottoStatus.isSelected = it.draw ?: false
        }


    }

    /**
     * Only a true value changes views. Passing false stores the flag but does not bring back
     * anything an earlier true call hid.
     */
    fun setIsAudit(isAudit: Boolean) {
        this._isAudit = isAudit
        if (isAudit) {
            binding.tvCurrentgold.visibility = View.GONE
            binding.tvUserDrawMaxGold.visibility = View.GONE
            // setData sets these icons again for every segment that has a record, so calling
            // setData after this brings the icons back.
            binding.tvWatchVideoOneProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            binding.tvWatchVideoTwoProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            binding.tvWatchVideoThreeProgerssGold.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            // The adapter receives the flag only when it is true.
            rookieSignAdapter.setIsAudit(_isAudit)
        }
    }

    /**
     * 任务点击回调
     */
    fun setTaskCallBack(listener: (Pair<UserReceiveGoldBody?, String>) -> Unit) {
        // Replaces any earlier task callback; only the last one registered is called.
        this._goPlayletClick = listener
    }

    /**
     * 签到点击回调
     */
    fun signInCallBack(listener: (UserReceiveGoldBody) -> Unit) {
        // Used both by the sign button and by taps on grid items that have receiveStatus 1.
        this._signInClick = listener
    }

    /**
     * 赚金币回调
     */
    fun getGoldCallBack(listener: () -> Unit) {
        // Stores the callback and replaces any earlier one.
        this._getGoldClick = listener
    }

    /**
     * 大乐透点击回调
     */
    fun getDrawCallBack(listener: (UserReceiveGoldBody) -> Unit) {
        // Called only when the lottery section's draw flag is true; it receives the first rule's
        // name.
        this._getDrawClick = listener
    }
}
