package com.qu.playlet.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Watches the window's visible height: a drop of more than 200 px means the soft keyboard opened,
 * a rise of as much that it closed. Listeners get the keyboard's height.
 */
class SoftKeyBoardListener(activity: Activity) {
    private val rootView: View = activity.window.decorView
    private var rootViewVisibleHeight = 0
    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val visibleHeight = rect.height()
            when {
                // The first layout only records the height.
                rootViewVisibleHeight == 0 -> rootViewVisibleHeight = visibleHeight
                rootViewVisibleHeight - visibleHeight > 200 -> {
                    onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                    rootViewVisibleHeight = visibleHeight
                }
                visibleHeight - rootViewVisibleHeight > 200 -> {
                    onSoftKeyBoardChangeListener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                    rootViewVisibleHeight = visibleHeight
                }
            }
        }
    }

    fun setOnSoftKeyBoardChangeListener(listener: OnSoftKeyBoardChangeListener) {
        onSoftKeyBoardChangeListener = listener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }
}
