/*
 * Supplies a SmartRefreshLayout pull-down header: a RelativeLayout holding one ImageView that
 * plays a looping five-frame loading animation. The refresh layout drives it through the
 * RefreshHeader callbacks: onStartAnimator and the Refreshing state start the frames, while
 * onFinish and the other states stop them. On returning to None the drawable is rebuilt, so the
 * next refresh begins on its first frame. A Runnable field carries state from ReleaseToRefresh to
 * None so that a background swapped onto the refresh layout can be put back.
 */
package com.qu.core.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.qu.core.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * 经典下拉刷新头部
 */
class ClassicsHeader : RelativeLayout, RefreshHeader {
    override fun onInitialized(kernel: RefreshKernel?, height: Int, extendHeight: Int) {

    }

    override fun onPullingDown(percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {

    }

    override fun onReleasing(percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {

    }

    /**
     * Fixed at Translate and returned by getSpinnerStyle; it also gates the background swap in
     * replaceRefreshLayoutBackground.
     */
    private val mSpinnerStyle = SpinnerStyle.Translate
    private var mProgressView: ImageView? = null
    private var animationDrawable: AnimationDrawable? = null
    private var view: View? = null
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(context)
    }


    override fun getView(): View {
        return this
    }

    /**
     * Runs from both constructors. It sets a 70dp minimum height and adds the progress image as a
     * 40dp square child.
     */
    fun init(context: Context) {
        mContext = context
        val dp = DensityUtil()
        minimumHeight = dp.dip2px(70f)

        mProgressView = ImageView(context)
        // Must come after the ImageView is created, because initDrawable attaches its drawable
        // through mProgressView.
        initDrawable()

        val lp = LayoutParams(
            dp.dip2px(40f),
            dp.dip2px(40f)
        )
        lp.leftMargin = dp.dip2px(80f)
        lp.addRule(CENTER_IN_PARENT)
        addView(mProgressView!!, lp)

    }

    /**
     * Builds a fresh looping AnimationDrawable on each call and attaches it to the image. Each
     * frame resource that loads adds 170ms, so all five give an 850ms cycle; a frame that comes
     * back null is skipped.
     */
    fun initDrawable() {
        animationDrawable = AnimationDrawable()
        val one = context.getDrawable(R.drawable.icon_loading_one)
        if (one != null) {
            animationDrawable?.addFrame(one, 170)
        }
        val two = context.getDrawable(R.drawable.icon_loading_two)
        if (two != null) {
            animationDrawable?.addFrame(two, 170)
        }
        val three = context.getDrawable(R.drawable.icon_loading_three)
        if (three != null) {
            animationDrawable?.addFrame(three, 170)
        }
        val four = context.getDrawable(R.drawable.icon_loading_four)
        if (four != null) {
            animationDrawable?.addFrame(four, 170)
        }
        val five = context.getDrawable(R.drawable.icon_loading_five)
        if (five != null) {
            animationDrawable?.addFrame(five, 170)
        }
        animationDrawable?.setOneShot(false)
        mProgressView?.setImageDrawable(animationDrawable)
    }

    private var hyperspaceJumpAnimation: Animation? = null
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onFinish(layout: RefreshLayout?) {
        stopProgressBar()
    }

    override fun onStartAnimator(layout: RefreshLayout?, height: Int, extendHeight: Int) {
        startProgressBar()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout?, oldState: RefreshState?, newState: RefreshState?) {
        Log.e("RefreshStatus", "之前状态----" + oldState + "，，，，当前状态----" + newState)
        when (newState) {
            RefreshState.None -> {
                // The new drawable starts stopped on its first frame, and the stop call then acts
                // on that new instance.
                initDrawable()
                stopProgressBar()
                restoreRefreshLayoutBackground()
            }
            RefreshState.PullDownToRefresh -> // "下拉开始刷新"
                stopProgressBar()
            RefreshState.Refreshing -> // "正在刷新"
                startProgressBar()
            // Hands the layout to replaceRefreshLayoutBackground; the matching restore runs on
            // None.
            RefreshState.ReleaseToRefresh -> {
                // "释放立即刷新"
                stopProgressBar()
                if (refreshLayout != null) {
                    replaceRefreshLayoutBackground(refreshLayout)
                }
            }
            else -> stopProgressBar()
        }
    }

    fun startProgressBar() {
        animationDrawable?.start()
    }

    fun stopProgressBar() {
        animationDrawable?.stop()
    }

    private var restoreRunable: Runnable? = null

    /**
     * Runs the pending restore and clears it, so a later None with nothing swapped does nothing.
     */
    private fun restoreRefreshLayoutBackground() {
        if (restoreRunable != null) {
            restoreRunable!!.run()
            restoreRunable = null
        }
    }

    /**
     * Acts only when no restore is pending and the spinner style is FixedBehind. The Runnable
     * captures the layout's current background before this header's background is set on it. The
     * null check keeps a repeated ReleaseToRefresh from capturing the already-replaced background.
     */
    private fun replaceRefreshLayoutBackground(refreshLayout: RefreshLayout) {
        if (restoreRunable == null && mSpinnerStyle == SpinnerStyle.FixedBehind) {
            restoreRunable = object : Runnable {
                var drawable = refreshLayout.getLayout().background

                override fun run() {
                    refreshLayout.getLayout().setBackgroundDrawable(drawable)
                }
            }
            refreshLayout.getLayout().setBackgroundDrawable(background)
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return mSpinnerStyle
    }

}
