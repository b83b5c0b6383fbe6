/*
 * Offers a reward video in a dialog and starts it by itself after a ten-second countdown. A
 * Handler re-posts one Runnable every second to count down and update the positive button's label;
 * at zero it runs the callback and dismisses. Tapping positive runs the callback at once, tapping
 * negative only dismisses, and destroying the view removes the pending tick. Build it with
 * create() before show().
 */
package com.qu.playlet.weal.dialog

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogSecondRewardVideoBinding

/**
 * 用法:
 * SecondRewardVideoDialog.create(supportFragmentManager,,).show()
 */
class SecondRewardVideoDialog :
    BaseDialogFragment<DialogSecondRewardVideoBinding>(R.layout.dialog_second_reward_video) {
    /**
     * Set only by create(); show() throws without it.
     */
    private lateinit var fragmentManager: FragmentManager
    var loadRewardVideo: () -> Unit = {}

    //---------------------------------------------------------
    //-                        Android 方法区                  -
    //---------------------------------------------------------
    private var _canceled = true
    private var _canceledOnTouchOutside = true

    /**
     * Seconds left; each tick subtracts one before showing it, so the first label, one second in,
     * reads 9s and the tenth tick reaches 0.
     */
    private var duration: Int = 10
    /**
     * Bound to the Looper of the thread that constructs the dialog, so ticks run there.
     */
    private val _handler = Handler()

    // 每秒倒计时一次，归零后自动播放视频并关闭
    private val _runnable: Runnable = Runnable {
        duration--
        binding.dialogConfirmPositive.text = "查看视频(${duration}s)"
        if (duration <=0) {
            loadRewardVideo?.invoke()
            dismissAllowingStateLoss()
        }
        // The loop keeps itself going by re-posting; removeCallbacks in onDestroyView stops it.
        postDelayed()
    }

    fun postDelayed() {
        _handler.postDelayed(_runnable, 1000)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        postDelayed()
        binding.dialogConfirmNegative.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.dialogConfirmPositive.setOnClickListener {
            loadRewardVideo?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onBindView(view: View): DialogSecondRewardVideoBinding =
        DialogSecondRewardVideoBinding.bind(view)

    override fun setCanceled(): Boolean = _canceled

    override fun setCanceledOnTouchOutside(): Boolean = _canceledOnTouchOutside

    override fun onDestroyView() {
        _handler.removeCallbacks(_runnable)
        super.onDestroyView()
    }

    //---------------------------------------------------------
    //-                        public 方法区
    //---------------------------------------------------------
    fun setCanceled(cancel: Boolean): SecondRewardVideoDialog {
        _canceled = cancel
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): SecondRewardVideoDialog {
        _canceledOnTouchOutside = cancel
        return this
    }

    fun show() {
        show(fragmentManager, "SecondRewardVideoDialog")
    }

    //---------------------------------------------------------
    //-                        func 方法区
    //---------------------------------------------------------
    companion object {
        fun create(
            fragmentManager: FragmentManager,
            loadRewardVideo: () -> Unit
        ): SecondRewardVideoDialog {
            return SecondRewardVideoDialog().apply {
                this.fragmentManager = fragmentManager
                this.loadRewardVideo = loadRewardVideo
            }
        }
    }
}
