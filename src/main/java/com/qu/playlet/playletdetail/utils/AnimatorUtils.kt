/*
 * Fades a view in or out over 2000 ms by animating its alpha property with ObjectAnimator.
 * showView makes the view VISIBLE as the fade begins, and hintView sets it GONE once the fade
 * ends.
 */
package com.qu.playlet.playletdetail.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object AnimatorUtils {

    /**
     * 动画：显示
     * param view
     */
    fun showView(view: View) {
        // Alpha always starts from 0, so a view that is already fully visible drops to transparent
        // and then fades back in.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        animator.duration = 2000
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Visibility is set when the fade starts; a cancelled fade leaves the view visible.
                view.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * 动画：隐藏
     * param view
     */
    fun hintView(view: View) {
        // Starts from alpha 1 whatever the view's current alpha is.
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.duration = 2000
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Android also calls onAnimationEnd after a cancel, so a cancelled hide still
                // leaves the view GONE.
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        animator.start()
    }
}
