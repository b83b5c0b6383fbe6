/*
 * Shows a dialog offering to unlock episodes by watching a reward video. It is built through
 * create, which stores the fragment manager and both callbacks, and setLouck can change the
 * episode count before show is called. onViewCreated writes the count into the description and
 * wires the two buttons to the callbacks. Neither button dismisses the dialog here; the callbacks
 * decide what happens next.
 */
package com.qu.playlet.playletdetail.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseDialogFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.CsjDramaRewardDialogLayoutBinding

class CSJEpisodeDialog :
    BaseDialogFragment<CsjDramaRewardDialogLayoutBinding>(R.layout.csj_drama_reward_dialog_layout) {
    /**
     * Only create assigns this, so calling show on an instance made another way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    private var openBuy: (CSJEpisodeDialog) -> Unit = {}
    private var close: () -> Unit = {}

    /**
     * Read only in onViewCreated, so calling setLouck after the view exists leaves the shown text
     * unchanged.
     */
    private var _louckSet=10

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            openBuy: (CSJEpisodeDialog) -> Unit,
            isShowing: () -> Unit
        ): CSJEpisodeDialog {
            return CSJEpisodeDialog().apply {
                this.fragmentManager = fragmentManager
                this.openBuy = openBuy
                // The isShowing callback is stored as close and runs when the leave button is
                // tapped.
                this.close = isShowing
            }
        }
    }

    override fun onBindView(view: View): CsjDramaRewardDialogLayoutBinding {
        return CsjDramaRewardDialogLayoutBinding.bind(view)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.djxDramaUnlockDesc.text="看激励视频一次可解锁"+_louckSet+"集剧情哟~~"
        binding.csjDramaShowReward.setOnClickListener {
            // Passes the dialog itself so the callback can dismiss it.
            openBuy(this)

        }
        binding.csjDramaLeaveReward.setOnClickListener {
            close()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Returns this for chaining, e.g. create(fm, buy, close).setLouck(5).show() shows "5".
     */
    fun  setLouck(louckSet:Int):CSJEpisodeDialog{
        _louckSet=louckSet
        return this
    }

    fun show() {
        show(fragmentManager, "BUY_EPISODE_DIALOG")
    }
}
