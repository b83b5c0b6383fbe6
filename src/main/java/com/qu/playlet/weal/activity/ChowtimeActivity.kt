/*
 * Runs a meal-subsidy screen with four parts: a grid of meal rules from
 * ChowtimeViewModel.eatSubsidy, a header chosen by the rule flagged showCurrent, a
 * calendar-reminder switch and a claim button. Clicking the button or a grid item builds a
 * UserReceiveGoldBody of type FAN_POINT_SUPPLEMENT and passes it to loadReward, which goes through
 * WealEventUtils.loadReward. A verified reward, or a successful receiveGold emission of that type,
 * calls getEatSubsidy again. The resulting Success refills the adapter and restyles the button
 * through setBtnStatus. The receiveStatus codes 1, 2 and 3 drive the claim choices.
 */
package com.qu.playlet.weal.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.utils.GirdItemDecoration
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityChowtimeBinding
import com.qu.playlet.utils.CalendarReminderUtils
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.qu.playlet.utils.PermissionUtil
import com.qu.playlet.utils.ScheduleDetail
import com.qu.playlet.utils.getCalendarTime
import com.qu.playlet.utils.showToast
import com.qu.playlet.weal.adapter.ChowTimeAdapter
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.utils.WealEventUtils
import com.qu.playlet.weal.viewmodel.ChowtimeViewModel
import com.zyq.easypermission.EasyPermission
import kotlinx.coroutines.launch

class ChowtimeActivity : BaseActivity<ActivityChowtimeBinding>() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ChowtimeActivity::class.java))
        }
    }

    private val chowtimeViewModel by viewModels<ChowtimeViewModel>()
    /**
     * Holds the latest claim body. Both click handlers assign it, and loadReward overwrites it
     * with its own argument before starting the reward flow.
     */
    private var body: UserReceiveGoldBody? = null
    /**
     * The click handlers and setBtnStatus read its data directly. The eatSubsidy collector fills
     * it through setNewData.
     */
    val adapter = ChowTimeAdapter()

    override fun onCreateView(): ActivityChowtimeBinding {
        return ActivityChowtimeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setWhiteBackTitle("", View.OnClickListener {
            finish()
        })
        // Grid spacing: GirdItemDecoration receives 4 and the pixel size of 4dp for this context.
        binding.rvChowTime.addItemDecoration(
            GirdItemDecoration(
                4,
                dp2px(4f, context)
            )
        )
        binding.rvChowTime.adapter = adapter
        // Builds one reminder entry per meal, with getCalendarTime receiving 7 and 9, 11 and 14,
        // 17 and 20, then 21 and 24 as the fourth and fifth arguments. The same list is used to
        // check, add and delete calendar events, so editing an entry changes which events the
        // switch finds or removes.
        val list = ArrayList<ScheduleDetail>()
        list.add(
            ScheduleDetail(
                "10",
                "【趣短剧】领取早餐补贴啦，祝你开开心心又一天",
                "",
                getCalendarTime(7),
                getCalendarTime(9),
                "",
                0
            )
        )
        list.add(
            ScheduleDetail(
                "12",
                "【趣短剧】领取午餐补贴啦，午饭要吃饱",
                "",
                getCalendarTime(11),
                getCalendarTime(14),
                "",
                0
            )
        )
        list.add(
            ScheduleDetail(
                "13",
                "【趣短剧】领取晚餐补贴啦，晚饭要吃好",
                "",
                getCalendarTime(17),
                getCalendarTime(20),
                "",
                0
            )
        )
        list.add(
            ScheduleDetail(
                "14",
                "【趣短剧】领取夜宵补贴啦，顺便来看看短剧吧",
                "",
                getCalendarTime(21),
                getCalendarTime(24),
                "",
                0
            )
        )
        // Both calendar permissions must already be held for the switch to be synced. If either is
        // missing, the switch keeps its layout state until the user toggles it.
        val easyPermission = EasyPermission.build()
        val permissions =
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // This runs before the listener below is attached, so syncing the switch to the reminders
        // already in the calendar does not start the permission flow.
        if (easyPermission.hasPermission(*permissions)) {
            binding.btnAddNotify.isChecked = CalendarReminderUtils.hasCalendarEvent(context, list)
        }
        // Every toggle, on or off, goes through PermissionUtil.checkPermission. If the callback
        // reports false, the switch is forced off.
        binding.btnAddNotify.setOnCheckedChangeListener { v, isChecked ->
            val titleTips = ContextCompat.getString(this, R.string.permission_calendar_title_tips)
            val messageTips =
                ContextCompat.getString(this, R.string.permission_calendar_message_tips)
            PermissionUtil.checkPermission(
                this, titleTips, messageTips,
                arrayOf(
                    Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
                ), 500
            ) {
                if (it) {
                    if (isChecked) {
                        // The switch reflects whether adding succeeded, and the toast shows only
                        // then.
                        binding.btnAddNotify.isChecked =
                            CalendarReminderUtils.addCalendarEvent(context, list)
                        if (binding.btnAddNotify.isChecked) showToast(ContextCompat.getString(this, R.string.chow_time_addcalendar_tips))
                    } else {
                        // Turning the switch off removes events matching the same list. Unlike
                        // adding, no result is read here, so the delete toast always shows.
                        CalendarReminderUtils.deleteCalendarEvent(context, list)
                        showToast(ContextCompat.getString(this, R.string.chow_time_deletecalendar_tips))
                    }
                } else {
                    binding.btnAddNotify.isChecked = it
                }
            }
        }
        binding.btnReceive.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Picks which rule to claim. The first rule with status 2 wins; failing that, the
                // last rule with status 1; with neither, the wait toast shows. For statuses [1, 1,
                // 2] the third rule is claimed, and for [1, 1, 0] the second. A null gold is sent
                // as 0.
                val receivedRule =
                    adapter.data.firstOrNull {
                        it.receiveStatus == 2
                    }
                if (null == receivedRule) {
                    val lastNoTeceivedRule =
                        adapter.data.lastOrNull {
                            it.receiveStatus == 1
                        }
                    if (null != lastNoTeceivedRule) {
                        body = UserReceiveGoldBody(
                            "FAN_POINT_SUPPLEMENT",
                            lastNoTeceivedRule.ruleName,
                            lastNoTeceivedRule.gold ?: 0
                        )
                        loadReward(true, body)
                    } else {
                        showToast("马上开饭,再等等")
                    }
                } else {
                    body = UserReceiveGoldBody(
                        "FAN_POINT_SUPPLEMENT",
                        receivedRule.ruleName,
                        receivedRule.gold ?: 0
                    )
                    loadReward(true, body)
                }
            }
        })
        adapter.setOnItemClickListener(
            object : NoDoubleItemClickListener() {
                override fun onNoDoubleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View,
                    position: Int
                ) {
                    val item = this@ChowtimeActivity.adapter.getItem(position)
                    if (item != null) {
                        // Status 3 does nothing. Status 1 or 2 claims this exact item, and any
                        // other value shows the same wait toast as the button.
                        if (item.receiveStatus != 3) {
                            if (item.receiveStatus == 1 || item.receiveStatus == 2) {
                                body = UserReceiveGoldBody(
                                    "FAN_POINT_SUPPLEMENT",
                                    item.ruleName,
                                    item.gold ?: 0
                                )
                                loadReward(true, body)
                            } else {
                                showToast("马上开饭,再等等")
                            }
                        }
                    }
                }
            }
        )
        // The two collectors run as separate child coroutines because collect suspends while its
        // flow stays active. In a single body, the second collector would never start. Both are
        // cancelled with lifecycleScope.
        lifecycleScope.launch {
            launch {
                // 获取补贴Flow
                chowtimeViewModel.eatSubsidy.collect { result ->
                    if (result is Result.Loading) {
                        // 显示加载状态
                        showLoading()
                    } else if (result is Result.Success) {
                        // 显示加载成功
                        showContent()
                        val subsidy = result.data
                        // Without a FAN_POINT_SUPPLEMENT section, the emission stops after
                        // showContent, and the header, day count and grid keep their previous
                        // values.
                        val fanSubsidy = subsidy.FAN_POINT_SUPPLEMENT ?: return@collect
                        // Only the first rule with showCurrent true picks the header. If no rule
                        // is flagged, the background and time text stay unchanged.
                        val mealRule = fanSubsidy.rules?.firstOrNull {
                            it.showCurrent == true
                        }
                        if (null != mealRule) {
                            // Any ruleName other than the three matched ones falls to the supper
                            // background and label.
                            when (mealRule.ruleName) {
                                "晚饭" -> {
                                    binding.ivBg.setImageResource(R.drawable.icon_chowtime_nightr)
                                    binding.tvRulevalue.text = "晚餐补贴时间：${mealRule.ruleValue}"
                                }

                                "早饭" -> {
                                    binding.ivBg.setImageResource(R.drawable.icon_chowtime_breakfast)
                                    binding.tvRulevalue.text = "早餐补贴时间：${mealRule.ruleValue}"
                                }

                                "午饭" -> {
                                    binding.ivBg.setImageResource(R.drawable.icon_chowtime_lunch)
                                    binding.tvRulevalue.text = "午餐补贴时间：${mealRule.ruleValue}"
                                }

                                else -> {
                                    binding.ivBg.setImageResource(R.drawable.icon_chowtime_supper)
                                    binding.tvRulevalue.text = "夜宵补贴时间：${mealRule.ruleValue}"
                                }
                            }
                        }
                        binding.tvEatdaynum.text = "已按时吃饭 ${fanSubsidy.eatDayNum} 天"
                        // setBtnStatus must run after setNewData, because it reads adapter.data to
                        // style the button.
                        adapter.setNewData(fanSubsidy.rules)
                        setBtnStatus()
                    } else {
                        // 显示加载失败
                        showError()
                    }
                }
            }
            launch {
                // 获取奖励领取Flow
                chowtimeViewModel.receiveGold.collect { result ->
                    if (result is Result.Success) {
                        val gold = result.data
                        // A refresh happens only when first is true and the type is
                        // FAN_POINT_SUPPLEMENT. Other types and non-Success results are ignored.
                        if (gold.first == true) {
                            when (gold.second) {
                                "FAN_POINT_SUPPLEMENT" -> {
                                    chowtimeViewModel.getEatSubsidy()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Styles the claim button in the same priority order as its click handler. A status-2 rule
     * gives white text on the red background. Otherwise, a status-1 rule gives the same colours
     * with the make-up text. With neither, including an empty list, the button shows grey text on
     * a light background.
     */
    fun setBtnStatus() {
        val list = adapter.data
        val claimableRule = list.firstOrNull {
            it.receiveStatus == 2
        }
        if (null == claimableRule) {
            val lastReclaimableRule = list.lastOrNull {
                it.receiveStatus == 1
            }
            if (lastReclaimableRule != null) {
                binding.btnReceive.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_white
                    )
                )
                binding.btnReceive.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.solid_corner100_f52626
                    )
                )
                binding.btnReceive.text = "看视频补领一次补贴"
            } else {
                //显示灰色
                binding.btnReceive.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_989898
                    )
                )
                binding.btnReceive.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.solid_corner100_f0f0f0
                    )
                )
                binding.btnReceive.text = "看视频领取补贴"
            }
        } else {
            //显示红色
            binding.btnReceive.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_white
                )
            )
            binding.btnReceive.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.solid_corner100_f52626
                )
            )
            binding.btnReceive.text = "看视频领取补贴"
        }
    }

    /**
     * Every call in this class passes an explicit flag and body: the click handlers pass true. The
     * final lambda calls this method again with false and the same body, so that repeat sends
     * false as isSecondDialogShow. The reward lambda refreshes the subsidy only for a true result
     * of type FAN_POINT_SUPPLEMENT, matching the receiveGold collector.
     */
    private fun loadReward(
        isSecondDialogShow: Boolean? = false,
        body: UserReceiveGoldBody? = null
    ) {
        this.body = body
        WealEventUtils.loadReward(
            isSecondDialogShow ?: false,
            this, body, null, {
                loading()
            }, {
                hindLoading()
            }, null, { reward ->
                Log.d(
                    "激励视频",
                    "onRewardVerify---激励视频触发激励（观看视频大于一定时长或者视频播放完毕"
                )
                //直接刷新
                if (reward.first == true && reward.second == "FAN_POINT_SUPPLEMENT") {
                    chowtimeViewModel.getEatSubsidy()
                }
            }, {
                loadReward(false, body)
            }
        )
    }

    /**
     * Hands binding.main to BaseActivity through this override.
     */
    override fun setStateView(): View {
        return binding.main
    }
}
