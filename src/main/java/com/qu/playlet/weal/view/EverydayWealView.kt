/*
 * A FrameLayout that shows a daily task panel with two lists, one of task rows and one of
 * watch-time progress steps, and turns taps on either list into calls to callbacks the host
 * registers through the setters. setData builds the task rows in a fixed order from the non-null
 * sections of a NewUserWelfareData, and fills the progress list from the watch-video section's
 * rules. Each click handler reads the tapped adapter item and picks a callback by task type or tap
 * target. It passes a Pair of a status value and a UserReceiveGoldBody. Unset callbacks are
 * skipped, so setters may run before or after setData.
 */
package com.qu.playlet.weal.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.playlet.R
import com.qu.playlet.base.Constans
import com.qu.playlet.databinding.LayoutEveryDayViewBinding
import com.qu.playlet.utils.NoDoubleItemChildClickListener
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.qu.playlet.weal.adapter.EveryDayTaskAdapter
import com.qu.playlet.weal.adapter.EveryDayTaskProgressAdapter
import com.qu.playlet.weal.model.EveryDayTaskModel
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserReceiveGoldBody

class EverydayWealView : FrameLayout {

    private var _isAudit: Boolean = false
    private var _sharetaskBtnClick: (() -> Unit)? = null
    private var _fanPointtaskBtnClick: (() -> Unit)? = null
    /**
     * For these Int-keyed callbacks the first Pair value is the task's receive status, except red
     * envelope rain, which gets the task's time value instead.
     */
    private var _makeMoneyTipsTaskClick: ((Pair<Int, UserReceiveGoldBody>) -> Unit)? = null
    private var _redEnvelopeWarTaskClick: ((Pair<Int, UserReceiveGoldBody>) -> Unit)? = null
    private var _refreshDataListion: (() -> Unit)? = null
    private var _watchPlayletTaskClick: ((Pair<Boolean, UserReceiveGoldBody>) -> Unit)? = null
    private var _dayAnswerTaskClick: ((Pair<Int, UserReceiveGoldBody>) -> Unit)? = null
    private var _joinQQTaskClick: ((Pair<Int, UserReceiveGoldBody>) -> Unit)? = null
    private var _joinWetchTaskClick: ((Pair<Int, UserReceiveGoldBody>) -> Unit)? = null
    private var mContext: Context? = null

    /**
     * Property initializers run before the secondary constructor bodies, so the binding already
     * exists when init adds its root; it is inflated unattached so init can attach it.
     */
    val binding: LayoutEveryDayViewBinding = LayoutEveryDayViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * The refresh field is read only when the adapter calls this lambda, so a refresh callback set
     * after construction still takes effect.
     */
    private var everyDayTaskAdapter: EveryDayTaskAdapter = EveryDayTaskAdapter {
        _refreshDataListion?.invoke()
    }
    private var everyDayTaskProgressAdapter: EveryDayTaskProgressAdapter = EveryDayTaskProgressAdapter()

    constructor(context: Context) : super(context){
        init(context)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context)
        mContext = context
    }

    /**
     * The constructors call this; binding.root can have only one parent, so running it a second
     * time on the same view would fail in addView.
     */
    fun init(context: Context) {
        this.mContext = context
        addView(binding.root)
        binding.rvEveryDayTask.adapter = everyDayTaskAdapter
        // With nested scrolling off, the task list does not take part in nested scrolling, so
        // scroll gestures are left to the layout that contains this view.
        binding.rvEveryDayTask.isNestedScrollingEnabled = false
        binding.rvTaskProgress.adapter = everyDayTaskProgressAdapter
        // Every tap target sends the same payload, so the branch on view id changes nothing today.
        // For example, a rule with receive 1, ruleName null and gold null gives Pair(true,
        // body(ACCUMULATE_WATCH_VIDEO, "", 0)).
        everyDayTaskProgressAdapter.setOnItemChildClickListener(object :
            NoDoubleItemChildClickListener() {
            override fun onNoDoubleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // getItem can return null for a position outside the data, and then the tap does
                // nothing.
                val bean = everyDayTaskProgressAdapter.getItem(position)
                bean?.let {model->
                    model.receive?.let {
                        // Steps whose receive is null or not 1 ignore taps, so only claimable
                        // steps reach the callback.
                        if (it == 1){

                            when (view.id){
                                R.id.progerss_left_view ->  {
                                    _watchPlayletTaskClick?.invoke(Pair.create(true, UserReceiveGoldBody(Constans.ACCUMULATE_WATCH_VIDEO,model.ruleName?:"",model.gold?:0)))
                                }
                                R.id.progerss_center_view -> {
                                    _watchPlayletTaskClick?.invoke(Pair.create(true, UserReceiveGoldBody(Constans.ACCUMULATE_WATCH_VIDEO,model.ruleName?:"",model.gold?:0)))
                                }
                                else -> {
                                    // 观看累计时长领取
                                    _watchPlayletTaskClick?.invoke(Pair.create(true, UserReceiveGoldBody(Constans.ACCUMULATE_WATCH_VIDEO,model.ruleName?:"",model.gold?:0)))
                                }
                            }
                        }
                    }

                }

            }


        })

        // Rows dispatch on task_type; most branches build the body from the first rule's name and
        // the task's currentAmount, defaulting to "" and 0.
        everyDayTaskAdapter.setOnItemClickListener(object :
            NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                val bean = everyDayTaskAdapter.getItem(position)
                bean?.let {item->
                    when(item.task_type){
                        Constans.MAKE_MONEY_TIPS -> {
                            _makeMoneyTipsTaskClick?.invoke(Pair.create(item.data.receive, UserReceiveGoldBody(item.task_type,item.data.rules?.firstOrNull()?.ruleName?:"",item.data.currentAmount?:0)))
                        }
                        Constans.RED_ENVELOPE_RAIN -> {
                            // Unlike the other rows, the first Pair value here is data.time rather
                            // than data.receive.
                            _redEnvelopeWarTaskClick?.invoke(Pair.create(item.data.time, UserReceiveGoldBody(item.task_type,item.data.rules?.firstOrNull()?.ruleName?:"",item.data.currentAmount?:0)))
                        }
                        Constans.SHARE_RECEIVE_GOLD_COIN->{
                            // Share and fan-point rows pass no data; the host decides what to do.
                            _sharetaskBtnClick?.invoke()
                        }
                        Constans.FAN_POINT_SUPPLEMENT -> {
                            _fanPointtaskBtnClick?.invoke()
                        }
                        Constans.DAILY_ANSWER -> {
                            _dayAnswerTaskClick?.invoke(Pair.create(item.data.receive, UserReceiveGoldBody(item.task_type,item.data.rules?.firstOrNull()?.ruleName?:"",item.data.currentAmount?:0)))
                        }
                        Constans.JOIN_WECHAT_GROUP -> {
                            _joinWetchTaskClick?.invoke(Pair.create(item.data.receive, UserReceiveGoldBody(item.task_type,item.data.rules?.firstOrNull()?.ruleName?:"",item.data.currentAmount?:0)))
                        }
                        Constans.JOIN_QQ_GROUP -> {
                            _joinQQTaskClick?.invoke(Pair.create(item.data.receive, UserReceiveGoldBody(item.task_type,item.data.rules?.firstOrNull()?.ruleName?:"",item.data.currentAmount?:0)))
                        }
                        else -> {
                            // Watch-video and any unlisted type land here: the first rule with
                            // receive 1 supplies name and gold, e.g. receive values [0, 1, 1] pick
                            // the second rule. When no rule qualifies, the callback gets
                            // Pair(false, null). The elvis also runs when the callback is unset,
                            // but then it is a no-op too.
                            item.data.rules?.firstOrNull {model-> model.receive == 1 }?.let {
                                _watchPlayletTaskClick?.invoke(Pair.create(true, UserReceiveGoldBody(item.task_type,it.ruleName?:"",it.gold?:0)))
                            }?:_watchPlayletTaskClick?.invoke(Pair.create(false, null))

                        }

                    }
                }
            }

        })
    }


    /**
     * Each setter stores one listener and replaces any earlier one; the click handlers read the
     * field at tap time.
     */
    fun setShareCallBack(listener: () -> Unit){
        _sharetaskBtnClick = listener
    }

    fun setFanPointCallBack(listener: () -> Unit){
        _fanPointtaskBtnClick = listener
    }

    fun setMakeMoneyTipsCallBack(listener: (Pair<Int,UserReceiveGoldBody>) -> Unit){
        _makeMoneyTipsTaskClick = listener
    }

    fun setRedEnvelopeWarCallBack(listener: (Pair<Int,UserReceiveGoldBody>) -> Unit){
        _redEnvelopeWarTaskClick = listener
    }

    fun setRefreshDataCallBack(listener: () -> Unit){
        _refreshDataListion = listener
    }


    fun setDayAnswerCallBack(listener: (Pair<Int,UserReceiveGoldBody>) -> Unit){
        _dayAnswerTaskClick = listener
    }

    fun setJoinQQCallBack(listener: (Pair<Int,UserReceiveGoldBody>) -> Unit){
        _joinQQTaskClick = listener
    }

    fun setJoinWetchCallBack(listener: (Pair<Int,UserReceiveGoldBody>) -> Unit){
        _joinWetchTaskClick = listener
    }

    /**
     * 观看短剧累计时长回调
     */
    fun setWatchPlayletCallBack(listener: (Pair<Boolean,UserReceiveGoldBody>) -> Unit){
        _watchPlayletTaskClick = listener
    }


    /**
     * 数据展示
     */
    fun setData(data: NewUserWelfareData){
        // Row order follows the order of these checks, and a null section adds no row.
        val welfareList: MutableList<EveryDayTaskModel> = mutableListOf()
        data.MAKE_MONEY_TIPS?.let {
            welfareList.add(EveryDayTaskModel(R.drawable.icon_every_day_task_jq,Constans.MAKE_MONEY_TIPS,it))
        }

        data.RED_ENVELOPE_RAIN?.let {
            welfareList.add(EveryDayTaskModel(R.drawable.icon_every_day_task_hb,Constans.RED_ENVELOPE_RAIN,it))
        }
        data.SHARE_RECEIVE_GOLD_COIN?.let {
            welfareList.add(EveryDayTaskModel(R.drawable.icon_every_day_task_share,Constans.SHARE_RECEIVE_GOLD_COIN,it))
        }
        data.FAN_POINT_SUPPLEMENT?.let {
            welfareList.add(EveryDayTaskModel(R.drawable.icon_every_day_task_cf,Constans.FAN_POINT_SUPPLEMENT,it))
        }
        data.DAILY_ANSWER?.let {
            welfareList.add(EveryDayTaskModel(R.drawable.icon_every_day_task_dt,Constans.DAILY_ANSWER,it))
        }
        // The group sections are stored under the JOIN_* task types, which are the keys the row
        // click handler switches on.
        data.ENTER_OFFICIAL_WECHAT_GROUP?.let {
            welfareList.add(EveryDayTaskModel(R.drawable.icon_every_day_task_wechart,Constans.JOIN_WECHAT_GROUP,it))
        }
        data.ENTER_OFFICIAL_QQ_GROUP?.let {
            welfareList.add(EveryDayTaskModel(R.drawable.icon_every_day_task_qq,Constans.JOIN_QQ_GROUP,it))
        }
        // The progress list is visible only when watch-video data exists. When it is absent, the
        // progress adapter is not given new data.
        binding.rvTaskProgress.visibility = if (data.ACCUMULATE_WATCH_VIDEO == null) View.GONE else View.VISIBLE
        data.ACCUMULATE_WATCH_VIDEO?.let {
            // The watch-video row is added last, so it is always the final row when present.
            welfareList.add(EveryDayTaskModel(R.drawable.icon_rookie_two_taskt,Constans.ACCUMULATE_WATCH_VIDEO,it))
            everyDayTaskProgressAdapter.setNewData(it.rules)
        }
        // The whole row list is replaced on each call, not merged with earlier data.
        everyDayTaskAdapter.setNewData(welfareList)
    }

    /**
     * 是否是审核模式
     */
    fun setIsAudit(isAudit: Boolean){
        _isAudit = isAudit
        // The adapters are told only when the flag is true; passing false updates just the field
        // and leaves the adapters as they were.
        if (_isAudit){
            everyDayTaskAdapter.setIsAudit(isAudit)
            everyDayTaskProgressAdapter.setIsAudit(_isAudit)
        }
    }
}
