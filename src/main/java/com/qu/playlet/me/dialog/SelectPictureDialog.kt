/*
 * Shows a bottom sheet that lets the user pick between btnCream and btnPicture, or cancel.
 * create() stores the choice callback and the FragmentManager, and show() later opens the dialog
 * on that stored manager. Each choice button passes a numeric code to the callback and then
 * dismisses the dialog. Cancel only dismisses.
 */
package com.qu.playlet.me.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseBottomSheetDialog
import com.qu.playlet.R
import com.qu.playlet.databinding.SelectPictureDialogLayoutBinding
import com.qu.playlet.utils.NoDoubleClickListener

class SelectPictureDialog : BaseBottomSheetDialog<SelectPictureDialogLayoutBinding>(R.layout.select_picture_dialog_layout) {

    /**
     * Defaults to a no-op, so a dialog that was not built through create() drops the choice
     * silently.
     */
    private var _selectPictureType: (selectPictureType: Int) -> Unit = {}
    /**
     * This is lateinit, so calling show() on an instance not made by create() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager

    companion object {
        fun create(
            selectPictureType: (selectPictureType: Int) -> Unit,
            fragmentManager: FragmentManager,
        ) = SelectPictureDialog().apply {
            this._selectPictureType = selectPictureType
            this.fragmentManager = fragmentManager
        }
    }

    override fun setAnimation(): Int = 3


    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.btnCancle.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.btnCream.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The callback gets 1 here and 2 from btnPicture, and it runs before the dismiss.
                // Cancel never calls it.
                _selectPictureType(1)
                dismissAllowingStateLoss()
            }
        })

        binding.btnPicture.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                _selectPictureType(2)
                dismissAllowingStateLoss()

            }
        })
    }

    override fun onBindView(view: View): SelectPictureDialogLayoutBinding {
        val binding = SelectPictureDialogLayoutBinding.bind(view)
        return binding
    }

    /**
     * Opens on the manager stored by create(), using the tag as it stands.
     */
    fun show() {
        show(fragmentManager, "CHANGE_USERINFO_SEX")
    }

}
