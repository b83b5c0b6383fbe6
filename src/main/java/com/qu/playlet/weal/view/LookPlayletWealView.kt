/*
 * Shows two watch-video welfare tasks on one card and turns taps into gold-claim requests for a
 * callback the caller supplies. Both constructors call init, which adds the inflated layout, sets
 * up the task grid and wires three click paths. setData then stores the welfare data and fills the
 * views, and the click handlers read that stored data later. setIsAudit switches the wording from
 * gold coins to red envelopes; setData reads the flag as it builds labels, so set it before
 * setData for the texts to match.
 */
package com.qu.playlet.weal.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.core.utils.GirdItemDecoration
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.databinding.LayoutLookPlayletViewBinding
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.qu.playlet.weal.adapter.LookPlayletTaskAdapter
import com.qu.playlet.weal.model.NewUserWelfareData
import com.qu.playlet.weal.model.UserReceiveGoldBody
import com.qu.playlet.weal.model.WealRulesData
import java.math.BigDecimal
import java.math.RoundingMode

class LookPlayletWealView : FrameLayout {
    /**
     * Inflated without attaching; init adds binding.root to this layout itself.
     */
    val binding = LayoutLookPlayletViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
    /**
     * Only changes wording and visibility; setData reads it when it builds the button and title
     * texts.
     */
    private var _isAudit = false;
    /**
     * Gets a claim body, or null when a header button has nothing to claim. While it is unset,
     * taps do nothing.
     */
    private var _taskBtnClick: ((data: UserReceiveGoldBody?) -> Unit)? = null
    /**
     * Filled by setData; until then both header buttons return early and send nothing.
     */
    private var data: NewUserWelfareData? = null

    //基础任务列表
    var adapter = LookPlayletTaskAdapter()
    /**
     * Set first in init; setData needs it for colors and drawables, which the constructors make
     * sure of.
     */
    private lateinit var mContext :Context
    fun init(context: Context) {
        mContext = context;
        addView(binding.root)
        binding.rvLookplayTask.addItemDecoration(GirdItemDecoration(7, dp2px(12f, context)))
        binding.rvLookplayTask.adapter = adapter
        binding.seekBar.setEnable(true)
        adapter.setOnItemClickListener(object : NoDoubleItemClickListener() {
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // Looks the item up through the outer view's adapter because the lambda parameter
                // shadows the name. Only rows with receiveStatus 1 send a claim; other taps are
                // ignored.
                val data = this@LookPlayletWealView.adapter.getItem(position)
                if(data?.receiveStatus == 1){
                    _taskBtnClick?.invoke(
                        UserReceiveGoldBody(
                            welfareBusinessCode = "WATCH_VIDEO_SAVE_RED_ENVELOPE",
                            ruleName = data.ruleName ?: "",
                            gold = data.gold ?: 0
                        )
                    )
                }
            }
        })

        binding.btnLookView.setOnClickListener {
            // If there is no data or no save-red-envelope task, the tap sends nothing.
            val watchVideoData = data?.WATCH_VIDEO_SAVE_RED_ENVELOPE ?: return@setOnClickListener
            // Claims the first claimable rule; with rule statuses [2, 1, 1] the second rule is
            // sent. If none matches, the callback still fires, with null.
            var rulesData: WealRulesData? =
                watchVideoData.rules?.firstOrNull {
                    it.receiveStatus == 1
                }//有任务可领取
            _taskBtnClick?.invoke(
                if (rulesData != null) {
                    UserReceiveGoldBody(
                        welfareBusinessCode = "WATCH_VIDEO_SAVE_RED_ENVELOPE",
                        ruleName = rulesData.ruleName ?: "",
                        gold = rulesData.gold ?: 0
                    )
                } else null
            )
        }
        binding.btnLookPlaylet.setOnClickListener {
            val watchVideoData = data?.WATCH_VIDEO_EXTRA_GOLD_COIN ?: return@setOnClickListener
            // Treats claimed == true as claimable and sends maxExtraRed as the gold, named after
            // the first rule; otherwise it sends null.
            _taskBtnClick?.invoke(
                if(watchVideoData.claimed == true) {
                     UserReceiveGoldBody(
                    welfareBusinessCode = "WATCH_VIDEO_EXTRA_GOLD_COIN",
                    ruleName = watchVideoData.rules?.firstOrNull()?.ruleName ?:"",
                    gold = watchVideoData.maxExtraRed ?:0
                ) }else{
                    null
                }
            )
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: NewUserWelfareData) {
        this.data = data
        // Each section is visible only when its task is present in the data.
        binding.btnLookPlaylet.visibility =
            if (data.WATCH_VIDEO_EXTRA_GOLD_COIN != null) View.VISIBLE else View.GONE

        //看剧头部
        binding.btnLookView.visibility =
            if (data.WATCH_VIDEO_SAVE_RED_ENVELOPE != null) View.VISIBLE else View.GONE
        binding.rvLookplayTask.visibility =
            if (data.WATCH_VIDEO_SAVE_RED_ENVELOPE != null) View.VISIBLE else View.GONE
        val watchVideoData = data.WATCH_VIDEO_SAVE_RED_ENVELOPE
        if (watchVideoData != null) {
            binding.oneTaskTitle.text = watchVideoData.welfareName
            binding.oneTaskDesc.text = watchVideoData.welfareDesc
            binding.tvMaxGold.text = (watchVideoData.maxGold ?: 0).toString()
            // Same receiveStatus 1 test as the header click, so the button style matches what a
            // tap will do.
            if (watchVideoData.rules?.firstOrNull {
                    it.receiveStatus == 1
                }!= null) {
                binding.btnLookGoPlay.setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
                binding.btnLookGoPlay.text = if (_isAudit) "领红包" else "领金币"
                binding.btnLookGoPlay.background =
                    ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_f52626)

            } else {
                binding.btnLookGoPlay.setTextColor(ContextCompat.getColor(mContext,R.color.color_f52626))
                binding.btnLookGoPlay.text = "去看剧"
                binding.btnLookGoPlay.background =
                    ContextCompat.getDrawable(mContext, R.drawable.solid_corner100_ffd6d0)
            }
            // A null receiveGold becomes 0 before the adapter gets the new rule rows.
            adapter.setGold(watchVideoData.receiveGold?:0)
            adapter.setNewData(watchVideoData.rules)
        }

        val extraGoldCoinData = data.WATCH_VIDEO_EXTRA_GOLD_COIN
        if (extraGoldCoinData != null) {
            // Progress is computed only when both values are positive, so the divisor is never
            // zero. For example, 37/100 gives 0.37, and 2/3 gives 0.66 because two decimals are
            // kept, rounding down.
            if((extraGoldCoinData.currentAmount ?:0) > 0 && (extraGoldCoinData.maxExtraRed ?: 0) > 0) {
                val progress:Float = BigDecimal(extraGoldCoinData.currentAmount ?: 0).divide(
                    BigDecimal(extraGoldCoinData.maxExtraRed ?: 0),
                    2,
                    RoundingMode.DOWN
                ).toFloat()
                binding.seekBar.percent(progress)
            }else{
                binding.seekBar.percent(0f)
            }
            // Claim wording when claimed is true, "go watch" wording otherwise, matching what the
            // button's click handler sends.
            binding.btnLookPlayletThreeTask.text = if( extraGoldCoinData.claimed == true) if(_isAudit)"领红包"else"领金币" else "去看剧"
            binding.tvLookPlayletThreeTaskTitle.text = "看短剧额外存"+if(_isAudit)"红包" else"金币"
            binding.tvCurrentAmount.text = "${extraGoldCoinData.currentAmount}/${extraGoldCoinData.maxExtraRed}"
            binding.tvMaxExtraredGold.text = (extraGoldCoinData.maxExtraRed ?: 0).toString()
            binding.tvLookPlayletThreeTaskTip.text =
                "已存${extraGoldCoinData.currentAmount}${if(_isAudit)"红包" else"金币"}，存满看视频全部领取"
        }
    }

    fun setTaskCallBack(listener: (data: UserReceiveGoldBody?) -> Unit) {
        _taskBtnClick = listener
    }

    /**
     * Only true changes anything: it hides the gold amounts, clears the progress text's drawables
     * and tells the adapter. Passing false just stores the flag.
     */
    fun setIsAudit(isAudit: Boolean){
        this._isAudit = isAudit
        if (_isAudit)  {
            binding.tvMaxGold.visibility = View.GONE
            binding.tvMaxExtraredGold.visibility = View.GONE
            binding.tvCurrentAmount.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            adapter.setIsAudit(isAudit);
        }
    }

}
