/*
 * Runs a draggable floating reward widget: a circular progress bar times watching, and the block
 * it is given reports watch time, asks EventUtils for a red packet and shows the reply as gold
 * text and saved-gold progress. Touches on wealView move it within mainMoveContainer; on release
 * it slides to 18dp from the nearer side edge and its final position is written into layout
 * params. The "+gold" label is shown and hidden through callbacks the host sets, and leaving the
 * window stops the progress bar and drops those callbacks. setTopHeight should be called before a
 * drag ends so the top limit is known.
 */
package com.qu.playlet.home.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.qu.core.base.BaseActivity
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.base.Constans
import com.qu.playlet.databinding.LayoutHomeLookPlayletViewBinding
import com.qu.playlet.home.model.AddRedPacketData
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.weal.activity.WealActivity
import com.talrivel.playlet.utils.EventUtils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 看剧计时
 */
class HomeLookPlayletView : FrameLayout {
    /**
     * Created with attachToParent false and added to this view in init; property initializers run
     * before the constructor bodies, so binding already exists when init runs.
     */
    val binding =
        LayoutHomeLookPlayletViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Null until Glide delivers the GIF, so the calls in startGoldGif do nothing before loadGif
     * has finished.
     */
    private var gifDrawable: GifDrawable? = null

    /**
     * Smallest top margin a dragged widget may keep; 0 until setTopHeight is called.
     */
    private var _topHeight = 0
    /**
     * Sent with each red-packet request; empty until setVideoId is called.
     */
    private var _videoId = ""
    /**
     * Host callback run when a reward arrives while the "+gold" label is hidden.
     */
    private var _lookPlayletShowAnimator: (() -> Unit)? = null
    /**
     * Host callback run 2 seconds after the label has been shown; the posted delays check it for
     * null, so they do nothing after detach.
     */
    private var _lookPlayletHintAnimator: (() -> Unit)? = null

    private var mContext: Context? = null

    /**
     * Gets remove(false) on every touch event of wealView, and remove(true) once more on release.
     */
    var remoViewCallBack: RemoViewCallBack? = null

    constructor(context: Context) : super(context) {
        init(context)
        this.mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        init(context)
        this.mContext = context
    }

    /**
     * Opening WealActivity casts the context to BaseActivity, so this view must sit in one for the
     * tap to work.
     */
    fun init(context: Context) {
        this.mContext = context
        addView(binding.root)
        binding.wealView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                WealActivity.startActivity(context as BaseActivity<*>)
            }
        })
        // Maximum is in milliseconds: a progressDuration of 30 gives 30000.
        binding.circularProgressBar.setMaxProgress(Constans.progressDuration * 1000f)


        // Drags with raw screen coordinates, because the view's own coordinates shift as it moves.
        binding.wealView.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Runs before the event type is checked, so ACTION_UP sends remove(false) and then
                // remove(true).
                remoViewCallBack?.remove(false)

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastMoveX = event.rawX.toInt()
                        startDownX = lastMoveX
                        lastMoveY = event.rawY.toInt()
                        startDownY = lastMoveY
                        isIntercept = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Delta since the previous event, not since the press; e.g. raw x going
                        // 300 to 310 gives dx 10.
                        val dx = event.rawX.toInt() - lastMoveX
                        val dy = event.rawY.toInt() - lastMoveY
                        var left = v.left + dx
                        var top = v.top + dy
                        var right = v.right + dx
                        var bottom = v.bottom + dy
                        // Each side is clamped while the size is kept: container width 1080, view
                        // width 200, new left 950 makes right 1150, so right becomes 1080 and left
                        // 880.
                        if (left < 0) {
                            left = 0
                            right = v.width
                        }
                        if (right > binding.mainMoveContainer.width) {
                            right = binding.mainMoveContainer.width
                            left = right - v.width
                        }
                        if (top < 0) {
                            top = 0
                            bottom = v.height
                        }
                        if (bottom > binding.mainMoveContainer.height) {
                            bottom = binding.mainMoveContainer.height
                            top = bottom - v.height
                        }
                        // Moves the view without touching its layout params, so a later layout
                        // pass would put it back; onAnimationEnd makes the move last.
                        v.layout(left, top, right, bottom)
                        lastMoveX = event.rawX.toInt()
                        lastMoveY = event.rawY.toInt()
                    }

                    MotionEvent.ACTION_UP -> {
                        var left = v.left
                        var right = v.right
                        var bottom = v.bottom
                        // Snaps by the view's centre: container 1080, view 200, left 500 gives
                        // centre 600 ≥ 540, so left becomes 1080 − 200 − 18dp; a centre below 540
                        // gives left 18dp.
                        if ((v.left + v.width / 2) >= binding.mainMoveContainer.width / 2) {
                            right = binding.mainMoveContainer.width
                            left = right - v.width - dp2px(18F, context)
                            right = left + v.width
                        } else if ((v.left + v.width / 2) < binding.mainMoveContainer.width / 2) {
                            left = dp2px(18F, context)
                            right = left + v.width
                        }
                        val distanceX: Int = Math.abs(event.rawX.toInt() - startDownX)
                        val distanceY: Int = Math.abs(event.rawY.toInt() - startDownY)
                        // No movement at all returns false, so the click listener still gets the
                        // tap; any movement returns true and consumes the release, so a drag does
                        // not open WealActivity.
                        if (distanceX == 0 && distanceY == 0) {
                            isIntercept = false
                        } else {
                            isIntercept = true
                        }
                        remoViewCallBack?.remove(true)
                        startFloatAnim(v, left)
                    }
                }
                return isIntercept
            }
        })
    }


    /**
     * ACTION_DOWN resets this to false, so ACTION_DOWN and ACTION_MOVE return false; ACTION_UP
     * sets it from whether the finger moved.
     */
    private var isIntercept = false

    /**
     * distance is the target left edge; the left slides there over 200 ms while top and size stay
     * fixed.
     */
    private fun startFloatAnim(v: View, distance: Int) {
        val animator = ValueAnimator.ofInt(v.left, distance)
        animator.duration = 200
        animator.addUpdateListener {
            val left = it.animatedValue as Int
            v.layout(left, v.top, left + v.width, v.bottom)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Turns the final layout position into margins so it survives the next layout; the
                // top never goes above _topHeight, e.g. top 40 with _topHeight 80 gives topMargin
                // 80.
                var margin = FrameLayout.LayoutParams(v.width, v.height)
                margin.leftMargin = v.left
                if (v.top > _topHeight) {
                    margin.topMargin = v.top
                } else {
                    margin.topMargin = _topHeight
                }
                v.layoutParams = margin
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    private var lastMoveX = 0
    private var lastMoveY = 0
    private var startDownX = 0
    private var startDownY = 0

    fun loadGif() {
        // Plays the gold icon once as a GIF in ivHongbao, then startGoldGif sets the still image.
        Glide.with(this).asGif().load(R.drawable.icon_gold_reward)
            .addListener(object : RequestListener<GifDrawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace()
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    gifDrawable = resource
                    resource.setLoopCount(1);
                    startGoldGif()
                    // Returning false lets Glide still put the GIF into ivHongbao.
                    return false
                }
            })
            .into(binding.ivHongbao)
    }

    /**
     * Plays the GIF one time; when it ends, the callback unregisters itself and sets
     * icon_gold_reward as a plain resource image.
     */
    private fun startGoldGif() {
        gifDrawable?.setLoopCount(1);
        gifDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable?) {
                super.onAnimationStart(drawable)
            }

            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                gifDrawable?.unregisterAnimationCallback(this)
                binding.ivHongbao.setImageResource(R.drawable.icon_gold_reward)
            }
        });
        gifDrawable?.start()
    }


    /**
     * 弹出金币+
     */
    fun showAddGold() {
        // Starts from scale 0.1 so the label does not flash full size before the animation's first
        // frame.
        binding.tvOpenGold.visibility = View.VISIBLE
        binding.tvOpenGold.scaleX = 0.1F
        binding.tvOpenGold.scaleY = 0.1F
        // 放大X
        val scaleX =
            ObjectAnimator.ofFloat(binding.tvOpenGold, View.SCALE_X, 0.1F, 1F)
        // 放大Y
        val scaleY =
            ObjectAnimator.ofFloat(binding.tvOpenGold, View.SCALE_Y, 0.1F, 1F)

        // 位移Y
        val translationY =
            ObjectAnimator.ofFloat(binding.tvOpenGold, View.TRANSLATION_Y, 40F, 0F)


        // Grows and rises together for 2 s; with the 2 s delay after it, the hint callback runs
        // about 4 s after the call.
        scaleX.setDuration(2000)
        scaleY.setDuration(2000)
        translationY.setDuration(2000)

        // 动画集
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, translationY)
        animatorSet.start()

        // Added after start() but still heard, because the set runs its frames on later
        // main-thread passes.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.tvOpenGold.postDelayed({
                    _lookPlayletHintAnimator?.invoke()
                }, 2000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

    }

    /**
     * The animators start at scale 1, so the 0.1 set here is replaced on their first frame; no
     * duration is set, so the animators' default is used.
     */
    fun hintAddGold() {
        binding.tvOpenGold.scaleX = 0.1F
        binding.tvOpenGold.scaleY = 0.1F
        // 缩小X
        val scaleX = ObjectAnimator.ofFloat(binding.tvOpenGold, View.SCALE_X, 1F, 0F)
        // 缩小Y
        val scaleY = ObjectAnimator.ofFloat(binding.tvOpenGold, View.SCALE_Y, 1F, 0F)

        // 动画集
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides the label so the next reward in start takes the show-callback path.
                binding.tvOpenGold.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * The block given to starLook reports progressDuration as watch time, asks for a red packet
     * for _videoId, and restarts the progress bar; the start() below begins the first run.
     */
    fun start() {
        binding.circularProgressBar.starLook {
            EventUtils.addWatchTime(Constans.progressDuration)
            EventUtils.addRedPacket(_videoId, listener = {
                if (binding.tvOpenGold.visibility == View.VISIBLE) {
                    binding.ivHongbao.setImageResource(com.qu.playlet.R.drawable.icon_gold_reward)
                    binding.tvOpenGold.postDelayed({
                        _lookPlayletHintAnimator?.invoke()
                    }, 2000)
                } else {
                    _lookPlayletShowAnimator?.invoke()
                }
                setAddRedPacketData(it)
            })
            binding.circularProgressBar.start()
        }
        binding.circularProgressBar.start()
    }

    /**
     * Called again from onDetachedFromWindow.
     */
    fun onStop() {
        binding.circularProgressBar.stop()
    }

    fun setShowCallBack(lookPlayletShowAnimator: () -> Unit) {
        this._lookPlayletShowAnimator = lookPlayletShowAnimator
    }

    fun setHintCallBack(lookPlayletHintAnimator: () -> Unit) {
        this._lookPlayletHintAnimator = lookPlayletHintAnimator
    }

    /**
     * 设置金币包数据
     */
    fun setAddRedPacketData(data: AddRedPacketData) {
        // When receive is true the claim text replaces the progress; otherwise progress is
        // saved/receive, cut to 2 decimals, times 100.
        binding.tvOpenGold.text = "+${data.rewardGold}"
        try {
            if (data.receive != null && data.receive == true) {
                binding.tvSavedGoldnum.visibility = View.VISIBLE
                binding.progressbarView.visibility = View.GONE
                binding.tvSavedGoldnum.text = "立即领取"
            } else {
                binding.tvSavedGoldnum.visibility = View.GONE
                binding.progressbarView.visibility = View.VISIBLE
                // E.g. 37/50 gives 0.74 and 74, and 2/3 gives 0.66 and 66; a null or zero
                // receiveGoldNum divides by zero, which the catch turns into the claim text.
                val progress = BigDecimal(data.savedGoldNum ?: 0).divide(
                    BigDecimal(data.receiveGoldNum ?: 0), 2, RoundingMode.DOWN
                ).multiply(BigDecimal(100)).toInt()
                binding.progressBar.setProgress(progress)

                binding.tvSavedGoldnumProgress.text = "${data.savedGoldNum}/${data.receiveGoldNum}"
            }
        } catch (e: Exception) {
            binding.tvSavedGoldnum.visibility = View.VISIBLE
            binding.progressbarView.visibility = View.GONE
            binding.tvSavedGoldnum.text = "立即领取"
            Log.e("HomeLookPlayletView", e.message ?: "")
        }
        // Runs after both branches and after the catch, with receive defaulting to false and saved
        // gold to 0.
        EventUtils.changeUserGold(data.receive ?: false, data.savedGoldNum ?: 0)
    }

    /**
     * 设置金币包数据
     */
    fun setGoldData() {
        // Reapplies the last stored red-packet data with the static icon and hidden label; does
        // nothing while none is stored.
        val addRedPacketData = Constans.addRedPacketData
        if (addRedPacketData != null) {
            binding.ivHongbao.setImageResource(R.drawable.icon_gold_reward)
            binding.tvOpenGold.visibility = View.GONE
            setAddRedPacketData(addRedPacketData)
        }
    }

    /**
     * 当前播放视频Id
     */
    fun setVideoId(videoId: String) {
        this._videoId = videoId
    }

    /**
     * 设置状态栏距离顶部高度
     */
    fun setTopHeight(topHeight: Int, remoViewCallBack: RemoViewCallBack? = null) {
        // Replaces any earlier callback, so calling with only topHeight clears it.
        this.remoViewCallBack = remoViewCallBack
        _topHeight = topHeight
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the progress bar and drops both callbacks so delayed posts find nothing to run.
        onStop()
        _lookPlayletShowAnimator = null
        _lookPlayletHintAnimator = null
    }

    /**
     * remove(false) is sent for each touch event during a drag and remove(true) when the finger
     * lifts.
     */
    interface RemoViewCallBack {
        fun remove(isRemove: Boolean)
    }
}
