/*
 * A FrameLayout that shows a tips banner and a red-rain entry view, plays a chained animation once
 * the banner has been laid out, and passes clicks on the entry to a callback supplied by the
 * caller. init adds the inflated layout and registers a one-shot layout listener that calls
 * showAnimator. showAnimator builds all of its animators up front and links them through end
 * listeners, so each stage starts only when the one before it finishes. The red-rain entry's
 * visibility acts as the shared flag that stops the sequence from running again.
 */
package com.qu.playlet.weal.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.qu.playlet.databinding.LayoutRedrainTipsViewBinding
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.weal.adapter.LookPlayletTaskAdapter

class RedRainTipsView : FrameLayout {
    /**
     * Inflated without attaching so init can add the root itself. Property initializers run after
     * the super constructor, so context is already set here.
     */
    val binding: LayoutRedrainTipsViewBinding =
        LayoutRedrainTipsViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var mContext: Context? = null
    var adapter: LookPlayletTaskAdapter = LookPlayletTaskAdapter()
    /**
     * Stays null until setTaskCallBack is called, so clicks before then do nothing.
     */
    private var _taskBtnClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
        mContext = context
    }

    fun init(context: Context) {
        mContext = context
        addView(binding.root)
        // The slide-in starts from the banner's width, and that width reads as zero before layout.
        // The animation therefore waits for the first global layout pass.
        binding.tipsView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so later layout passes do not start the sequence again.
                binding.tipsView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                showAnimator()
            }
        })
        binding.redrainView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                _taskBtnClick?.invoke()
            }
        })
    }

    /**
     * Replaces any earlier callback, so only the latest one runs on a click.
     */
    fun setTaskCallBack(listener: () -> Unit) {
        this._taskBtnClick = listener
    }

    // Slides the tips in, pulses it twice, shrinks it away, then pops in the red rain entry.
    fun showAnimator() {
        var visible = View.VISIBLE
        // Once the red-rain entry is visible the sequence has already finished, so another call
        // returns here without animating.
        if (binding.redrainView.visibility == visible)
            return
        binding.tipsView.visibility = visible
        // For example, a banner 300 px wide starts 300 px right of its resting place and slides to
        // 0 over 1000 ms.
        val animator = ObjectAnimator.ofFloat(
            binding.tipsView, "translationX", binding.tipsView.width.toFloat(), 0f
        ).apply {
            duration = 1000
        }
        val scaleUpX = ObjectAnimator.ofFloat(binding.tipsView, "scaleX", 1f, 1.1f).apply {
            duration = 1000
        }
        val scaleUpY = ObjectAnimator.ofFloat(binding.tipsView, "scaleY", 1f, 1.1f).apply {
            duration = 1000
        }

        val scaleDownX = ObjectAnimator.ofFloat(binding.tipsView, "scaleX", 1.1f, 1f).apply {
            duration = 1000
        }
        val scaleDownY = ObjectAnimator.ofFloat(binding.tipsView, "scaleY", 1.1f, 1f).apply {
            duration = 1000
        }
        val scaleXHide = ObjectAnimator.ofFloat(binding.tipsView, "scaleX", 1f, 0f).apply {
            duration = 500
        }
        val scaleYHide = ObjectAnimator.ofFloat(binding.tipsView, "scaleY", 1f, 0f).apply {
            duration = 500
        }
        // The grow pair runs for 1000 ms, then the shrink pair runs for 1000 ms, because the
        // shrink pair is ordered after scaleUpX.
        val firstScaleAnimatorSet = AnimatorSet().apply {
            play(scaleUpX).with(scaleUpY)
            play(scaleDownX).with(scaleDownY).after(scaleUpX)
        }
        val secondScaleAnimatorSet = AnimatorSet().apply {
            play(scaleUpX).with(scaleUpY)
            play(scaleDownX).with(scaleDownY).after(scaleUpX)
        }
        // Collapses the banner to zero size in 500 ms before it is removed from the layout.
        val finalAnimatorSet = AnimatorSet().apply {
            play(scaleXHide).with(scaleYHide)
        }
        val scaleXShow = ObjectAnimator.ofFloat(binding.redrainView, "scaleX", 0f, 1f).apply {
            duration = 500
        }
        val scaleYShow = ObjectAnimator.ofFloat(binding.redrainView, "scaleY", 0f, 1f).apply {
            duration = 500
        }
        val visibilityAnimatorSet = AnimatorSet().apply {
            play(scaleXShow).with(scaleYShow)
        }
        animator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {  }

            override fun onAnimationEnd(animation: Animator) {
                // Each stage is started only from the previous stage's end callback. This gives
                // the order slide, scale, scale, collapse, pop-in.
                firstScaleAnimatorSet.start()
                firstScaleAnimatorSet.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {  }

                    override fun onAnimationEnd(animation: Animator) {
                        secondScaleAnimatorSet.start()
                        secondScaleAnimatorSet.addListener(object :Animator.AnimatorListener{
                            override fun onAnimationStart(animation: Animator) {   }

                            override fun onAnimationEnd(animation: Animator) {
                                finalAnimatorSet.start()
                                finalAnimatorSet.addListener(object :Animator.AnimatorListener{
                                    override fun onAnimationStart(animation: Animator) {  }

                                    override fun onAnimationEnd(animation: Animator) {
                                        // GONE frees the banner's space once it has shrunk to
                                        // nothing.
                                        binding.tipsView.visibility = View.GONE

                                        // Skips the pop-in if the entry is already visible, so it
                                        // plays at most once.
                                        if (binding.redrainView.visibility != visible) {
                                            binding.redrainView.visibility = visible
                                            visibilityAnimatorSet.start()
                                        }

                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                })
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }

                        })
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })



            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        // Only the slide-in is started directly, and every later stage is triggered from the
        // listeners above.
        animator.start()
    }
}
