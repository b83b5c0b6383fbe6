/*
 * Bottom sheet for choosing a sex: the man and woman buttons pass "男" or "女" to the callback given
 * to create, then dismiss. Cancel dismisses without calling it. create stores both the callback
 * and the FragmentManager that show() later uses, so create must come before show.
 */
package com.qu.playlet.me.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseBottomSheetDialog
import com.qu.playlet.R
import com.qu.playlet.databinding.ChangeSexDialogLayoutBinding
import com.qu.playlet.utils.NoDoubleClickListener

class ChangeSexDialog

    : BaseBottomSheetDialog<ChangeSexDialogLayoutBinding>(R.layout.change_sex_dialog_layout)   {
    // Defaults to a no-op, so an instance not built through create drops the choice silently.
    private var _isChange : (String) ->Unit = {}
    private lateinit var fragmentManager: FragmentManager

    override fun onViewCreated(savedInstanceState: Bundle?) {

        binding.btnCancle.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        binding.btnMan.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The callback runs before dismissal, while the dialog is still attached.
                _isChange("男")
                dismissAllowingStateLoss()
            }
        })
        binding.btnWoman.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                _isChange("女")
                dismissAllowingStateLoss()
            }
        })


    }

    override fun onBindView(view: View): ChangeSexDialogLayoutBinding {
        return ChangeSexDialogLayoutBinding.bind(view)
    }




    fun show() {
        // The manager is the one stored by create. Calling this on an instance built without
        // create throws, since the field is lateinit.
        show(fragmentManager,"CHANGE_USERINFO_SEX")
    }


    override fun setAnimation(): Int {
        return 3
    }




    companion object {


        /**
         * The callback is stored as a plain field rather than in arguments, so it is not restored
         * if the system recreates the dialog.
         */
        fun create(isChange : (String) -> Unit,fragmentManager: FragmentManager) : ChangeSexDialog {

            return ChangeSexDialog().apply {
                this._isChange = isChange
                this.fragmentManager = fragmentManager
            }

        }


    }






}
