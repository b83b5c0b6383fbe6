package com.qu.playlet.weal.adapter

import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qu.playlet.R
import com.qu.playlet.base.Constans
import com.qu.playlet.weal.model.EveryDayTaskModel

/**
 * _refreshData is called when a red-envelope-rain countdown finishes, so the owner can reload the
 * task list.
 */
class EveryDayTaskAdapter(private val _refreshData:() -> Unit) : BaseQuickAdapter<EveryDayTaskModel, BaseViewHolder>(R.layout.item_every_day_task) {

    /**
     * Changing it affects only rows bound afterwards; the setter does not notify the adapter.
     */
    private var _isAudit: Boolean = false

    /**
     * Countdown timers keyed by the button view they write to; removing and cancelling at bind
     * time keeps at most one live timer per recycled view.
     */
    private val _countdownTimers = mutableMapOf<TextView, CountDownTimer>()

    fun setIsAudit(isAudit: Boolean) {
        _isAudit = isAudit
    }

    override fun convert(helper: BaseViewHolder, item: EveryDayTaskModel) {
        // The gold label is visible only outside audit mode.
        helper.setGone(R.id.tv_gold,!_isAudit)
        // The divider is shown on every row except the last; with 5 items, position 4 hides it.
        helper.setGone(R.id.end_line,helper.adapterPosition != data.size - 1)
        helper.setImageResource(R.id.iv_lookplaylet_one_taskt, item.taskIcon)
        helper.setText(R.id.tv_task_title, item.data.welfareName)
        helper.setText(R.id.tv_task_count, item.data.welfareDesc)
        val btnTask = helper.getView<TextView>(R.id.btn_task)
        // Without cancelling here, an old timer would keep writing another row's countdown into
        // this recycled button.
        _countdownTimers.remove(btnTask)?.cancel()
        // A task_type with no branch below leaves the button and tv_gold with whatever the
        // previous binding set.
        when (item.task_type) {
            Constans.MAKE_MONEY_TIPS -> {
                helper.setText(R.id.tv_gold, item.data.gold.toString())
                // A receive value of 1 means claimable; any other value shows the secondary "去查看"
                // style.
                when(item.data.receive) {
                    1 -> {
                        setTaskBgStatus(btnTask, if (_isAudit) "领红包" else "领金币", true)
                    }
                    else -> {
                        setTaskBgStatus2(btnTask, "去查看", true)
                    }
                }
            }
            Constans.RED_ENVELOPE_RAIN -> {
                Log.e("红包雨倒计时", "--------------------设置数据")

                helper.setText(R.id.tv_gold,  "最高" + item.data.gold)
                // A time of -1 means claimable now and 0 means done for today; any other value is
                // the number of seconds until the next round.
                when(item.data.time){
                    -1->{
                        setTaskBgStatus(btnTask, "领红包", true)
                    }
                    0->{
                        setTaskBgStatus(btnTask, "明日再来", false)
                    }
                    else->{
                        val mCountdownTimer: CountDownTimer = object :
                            CountDownTimer(((item.data.time?:0) * 1000).toLong(), 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                Log.e("红包雨倒计时", "--------------------" + millisUntilFinished)
                                Log.e("红包雨倒计时", millisToHMS(millisUntilFinished))

                                setTaskBgStatus(btnTask, millisToHMS(millisUntilFinished), false)
                            }

                            override fun onFinish() {
                                // The timer removes its own entry before refreshing, so the map
                                // does not keep finished timers.
                                _countdownTimers.remove(btnTask)
                                _refreshData()
                            }
                        }
                        _countdownTimers[btnTask] = mCountdownTimer
                        mCountdownTimer.start()
                    }
                }
            }
            // A receive value of 0 means not yet shared, 1 means claimable, and anything else
            // means done for today.
            Constans.SHARE_RECEIVE_GOLD_COIN -> {
                helper.setText(R.id.tv_gold, item.data.gold.toString())
                when(item.data.receive) {
                    0->{
                        setTaskBgStatus(btnTask, "去分享", true)
                    }
                    1->{
                        setTaskBgStatus(btnTask, if (_isAudit) "领红包" else "领金币", true)
                    }
                    else->{
                        setTaskBgStatus(btnTask, "明日再来", false)
                    }
                }
            }
            // Both receive cases use the active style; only the label differs.
            Constans.FAN_POINT_SUPPLEMENT -> {
                helper.setText(R.id.tv_gold, item.data.gold.toString())
                when (item.data.receive) {
                    0 -> {
                        setTaskBgStatus(btnTask, "去领取", true)

                    }
                    else ->{
                        setTaskBgStatus(btnTask, "去看看", true)
                    }
                }
            }
            Constans.DAILY_ANSWER -> {
                helper.setText(R.id.tv_gold, item.data.gold.toString())
                when(item.data.receive) {
                    0->{
                        setTaskBgStatus(btnTask, "去参加", true)
                    }
                    1->{
                        setTaskBgStatus(btnTask, if (_isAudit) "领红包" else "领金币", true)
                    }
                    else->{
                        setTaskBgStatus(btnTask, "明日再来", false)
                    }
                }
            }
            // A receive value of 0 means not joined and 1 means claimable; other values show the
            // secondary "查看" style.
            Constans.JOIN_WECHAT_GROUP -> {
                helper.setText(R.id.tv_gold, item.data.gold.toString())
                when(item.data.receive) {
                    0->{
                        setTaskBgStatus(btnTask, "加入领取", true)
                    }
                    1->{
                        setTaskBgStatus(btnTask, if (_isAudit) "领红包" else "领金币", true)
                    }
                    else->{
                        setTaskBgStatus2(btnTask, "查看", true)
                    }
                }
            }
            // Same receive mapping as the WeChat group branch.
            Constans.JOIN_QQ_GROUP -> {
                helper.setText(R.id.tv_gold, item.data.gold.toString())
                when(item.data.receive) {
                    0->{
                        setTaskBgStatus(btnTask, "加入领取", true)
                    }
                    1->{
                        setTaskBgStatus(btnTask, if (_isAudit) "领红包" else "领金币", true)
                    }
                    else->{
                        setTaskBgStatus2(btnTask, "查看", true)
                    }
                }
            }
            Constans.ACCUMULATE_WATCH_VIDEO -> {
                helper.setText(R.id.tv_gold, "最高" + item.data.gold)
                // The button shows claim if any rule has receive == 1; with null or empty rules it
                // shows "去看剧".
                if ((item.data.rules?.firstOrNull { it.receive == 1 }) != null) {
                    setTaskBgStatus(btnTask, if (_isAudit) "领红包" else "领金币", true)
                } else {
                    setTaskBgStatus(btnTask, "去看剧", true)
                }
            }
        }
    }

    /**
     * The red style marks an actionable button and the grey style an inactive one; isSelect
     * changes only text, background and text color, not clickability.
     */
    fun setTaskBgStatus(view: TextView, title: String, isSelect: Boolean){
        view.text = title
        if(isSelect){
            view.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_f52626))
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
        }else{
            view.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_f0f0f0))
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_989898))
        }
    }
    /**
     * Variant whose active style is a pale background with red text.
     */
    fun setTaskBgStatus2(view: TextView, title: String, isSelect: Boolean){
        view.text = title
        if(isSelect){
            view.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ffd6d0))
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_f52626))
        }else{
            view.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_f0f0f0))
            view.setTextColor(ContextCompat.getColor(mContext, com.qu.core.R.color.color_989898))
        }
    }

    // Formats milliseconds as HH:mm:ss.
    fun millisToHMS(millis: Long): String {
        // Hours wrap at 24, so 90,000,000 ms (25 h) shows "01:00:00".
        val h = millis / (1000 * 60 * 60) % 24
        val m = millis / (1000 * 60) % 60
        val s = millis / 1000 % 60

        return String.format("%02d:%02d:%02d", h, m, s)

    }

}
