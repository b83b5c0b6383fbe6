/*
 * Shows a loading dialog only after a 500 ms delay and, once it is shown, keeps it up at least 500
 * ms, so short loads never flash it. show and hide each cancel both pending posts first, so the
 * latest call wins. _startTime marks when the dialog appeared and is -1 while none is shown. All
 * posts run on the main looper, and close cancels everything at once.
 */
package com.solnozo.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.qu.core.base.LoadingDialog

private const val MIN_DELAY_MS = 500L

class LoadingDialogManager(
    private val fragmentManager: FragmentManager
) {

    private var _loadingDialog: LoadingDialog? = null

    private val delayedShow = Handler(Looper.getMainLooper())

    private val delayedHide = Handler(Looper.getMainLooper())

    private var _startTime = -1L

    private var _dissmiss :(() -> Unit)?= null

    private val delayedShowTask = Runnable {
        // A dialog already showing is kept, not replaced.
        if (_loadingDialog != null) return@Runnable
        _startTime = System.currentTimeMillis()
        _loadingDialog = LoadingDialog().apply {
            setDissMissListion {
                // Closed by back: the next show() makes a new dialog.
                if (_loadingDialog === this) {
                    _loadingDialog = null
                    _startTime = -1L
                }
                _dissmiss?.invoke()
            }
        }
        _loadingDialog?.show(fragmentManager, "LOADING_DIALOG")
    }

    private val delayedHideTask = Runnable {
        dismiss()
    }

    fun show() {
        cancelTask()
        delayedShow.postDelayed(delayedShowTask, MIN_DELAY_MS)
    }

    fun hide() {
        cancelTask()
        val now = System.currentTimeMillis()
        val duration = now - _startTime
        // Example: shown 200 ms ago, so dismissal is posted 300 ms later.
        if (_startTime == -1L || duration >= MIN_DELAY_MS) { // 已经显示超过MIN_DELAY_MS了、或者还未显示出来
            dismiss()
        } else { // 显示时间还不够MIN_DELAY_MS
            delayedHide.postDelayed(delayedHideTask, MIN_DELAY_MS - duration)
        }
    }

    fun close() {
        cancelTask()
        dismiss()
    }

    private fun dismiss() {
        _startTime = -1L
        _loadingDialog?.cancel()
        _loadingDialog = null
    }

    private fun cancelTask() {
        delayedShow.removeCallbacks(delayedShowTask)
        delayedHide.removeCallbacks(delayedHideTask)
    }

    fun setDissMissListion(dissmiss:(()->Unit)?=null){
        this._dissmiss = dissmiss
    }
}
