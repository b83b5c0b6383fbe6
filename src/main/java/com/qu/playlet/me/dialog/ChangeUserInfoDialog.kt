/*
 * Shows a full-height bottom sheet for editing the signed-in user's nickname, avatar, gender and
 * phone number, where a new phone number needs an SMS code. onViewCreated fills the views from
 * MeViewModel.getUserData and keeps the edited avatar, phone and gender in the _avatarUrl, _phone
 * and _gender fields. isSave compares those fields and the nickname text with the stored data.
 * Dragging the sheet or pressing back with unsaved edits routes to showConfirmDialog, which checks
 * the phone and code, then sends an UpdateUserInfoBody. Three view-model flows (update, SMS,
 * upload) are collected in lifecycleScope to drive the loading dialog, the resend countdown and
 * the avatar. Build instances through create, because show() reads the lateinit fragmentManager
 * that only create assigns.
 */
package com.qu.playlet.me.dialog

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.qu.core.base.BaseBottomSheetDialog
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.databinding.ChangeUserinfoDialogLayoutBinding
import com.qu.playlet.me.model.UpdateUserInfoBody
import com.qu.playlet.me.viewmodel.MeViewModel
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.PermissionUtil
import com.qu.playlet.utils.PictureSelectorUtils
import com.qu.playlet.utils.QDPreferenceManager
import com.qu.playlet.utils.getPhoneNumber
import com.qu.playlet.utils.isPhone
import com.qu.playlet.utils.showToast
import java.io.File
import kotlinx.coroutines.launch

class ChangeUserInfoDialog :BaseBottomSheetDialog<ChangeUserinfoDialogLayoutBinding>( R.layout.change_userinfo_dialog_layout) {

    /**
     * Runs after the server confirms an update, before the sheet dismisses itself; it does nothing
     * unless create supplies a callback.
     */
    private var _isChange: () -> Unit = {}
    /**
     * Assigned only in create; calling show() on an instance built any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager

    companion object {

        /**
         * Sets the callback and manager as plain fields on the new instance rather than in
         * fragment arguments, then returns it so the caller can chain show().
         */
        public fun create(isChange: () -> Unit, fragmentManager: FragmentManager): ChangeUserInfoDialog {
            return ChangeUserInfoDialog().apply {
                this._isChange = isChange
                this.fragmentManager = fragmentManager
            }
        }

    }
    /**
     * Stays null until onStart finds the sheet view, which is why every use goes through a safe
     * call.
     */
    var behavior: BottomSheetBehavior<View>?=null
    /**
     * Keeps onStart, which can run many times, from stacking duplicate sheet callbacks;
     * onDestroyView clears it so a new view gets one again.
     */
    private var sheetCallbackAdded = false

    /**
     * Created each time an SMS send succeeds and cancelled in onDestroyView.
     */
    var countDown:CountDownTimer?=null
    private val meViewModel: MeViewModel by viewModels()

    /**
     * Working copy of the avatar URL; an upload replaces it, and isSave compares it with the
     * stored URL.
     */
    var _avatarUrl : String= ""
    /**
     * Working copy of the phone; it starts as the raw stored number, while the text field shows
     * the getPhoneNumber form.
     */
    var _phone :String=""
    var _gender :Int = -1
    override fun onViewCreated(savedInstanceState: Bundle?) {

        initKeyBoardListener()

        // 绑定数据
        meViewModel.getUserData()?.let {
            // An unset gender gets the grey hint colour; a set gender uses white text for skin
            // index 2 and dark grey for any other index, including the default 0.
            if((it.gender?:-1) == -1){
                binding.tvSex.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_989898))
            }else{
                // 获取皮肤序号
                val index = QDPreferenceManager.getInstance(requireActivity())?.getSkinIndex() ?: 0
                if(index == 2){
                    binding.tvSex.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_white))
                }else{
                    binding.tvSex.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_333333))
                }
            }
            binding.etNickName .setText(it.nickName?:"")
            _avatarUrl = it.avatarUrl?:""
            Glide.with(requireActivity())
                .load(it.avatarUrl?:"")
                .error(R.drawable.image_placeholder_heard_cover)
                .placeholder(R.drawable.image_placeholder_heard_cover)
                .into(binding.ivUserHeard)

            // The text watcher on etPhone is added after this prefill, so the setText below does
            // not overwrite _phone with the formatted display value.
            _phone = it.phone?:""

            _gender = it.gender?:-1

            binding.tvSex.text = if(it.gender == 1) "男"    else if(it.gender==2) "女" else "未设置"


            binding.etPhone.setText(getPhoneNumber(it.phone?:""))

            // A stored phone locks the field and offers the change button; an empty one opens the
            // field with the code row. The code row's visibility later decides whether
            // showConfirmDialog validates and sends a code.
            if (!it.phone.isNullOrEmpty()) {
                binding.etPhone.isEnabled = false
                binding.btnChangePhone.visibility = View.VISIBLE
                binding.viewVerifycode.visibility = View.GONE
            }else{
                binding.etPhone.isEnabled = true
                binding.btnChangePhone.visibility = View.GONE
                binding.viewVerifycode.visibility = View.VISIBLE

            }

        }

        binding.btnClose.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        binding.btnChangeHeard.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                // Choice 1 means the camera, behind the CAMERA permission; any other value opens
                // the gallery. 159 and 160 are passed to PermissionUtil as request codes, and the
                // callback argument says whether access was granted.
                SelectPictureDialog.create({
                    if(it==1){
                        PermissionUtil.checkPermission(requireActivity(),
                           requireActivity().getString(R.string.permission_creams_title_tips),
                            requireActivity().getString(R.string.permission_creams_message_tips),
                            arrayOf(Manifest.permission.CAMERA),
                            159
                        ) {

                            if (it) {
                                // The picked file goes to uploadImage; the resulting URL comes
                                // back through the uploadImage collector further down.
                                PictureSelectorUtils.creamPicturesActivity(requireActivity() ,{
                                    // 上传图片
                                    meViewModel.uploadImage(File(it))
                                })
                            }
                        }
                    }else{
                        // On API 33 and above, READ_MEDIA_IMAGES is requested along with the two
                        // legacy storage permissions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionUtil.checkPermission(requireActivity(),
                                requireActivity().getString(R.string.permission_picture_read_write_title_tips),
                                requireActivity().getString(R.string.permission_picture_read_write_message_tips),
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                ),
                                160
                            ) {

                                if (it) {
                                    PictureSelectorUtils.selsctPictureActivity(requireActivity(),{
                                        // 上传图片
                                        meViewModel.uploadImage(File(it))
                                    })
                                }
                            }
                        }else{
                            PermissionUtil.checkPermission(requireActivity(),
                                requireActivity().getString(R.string.permission_picture_read_write_title_tips),
                                requireActivity().getString(R.string.permission_picture_read_write_message_tips),
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                160
                            ) {

                                if (it) {
                                    PictureSelectorUtils.selsctPictureActivity(
                                        requireActivity(),{
                                        // 上传图片
                                        meViewModel.uploadImage(File(it))
                                    })
                                }
                            }
                        }
                    }
                },
                    childFragmentManager).show()
            }
        })



        binding.btnChangePhone.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Works only while the code row is hidden. It clears both the field and _phone, so
                // isSave then reports a change whenever a phone was stored, and it switches the
                // dialog into verification mode.
                if (binding.viewVerifycode.visibility != View.VISIBLE) {
                    binding.etPhone.isEnabled = true
                    binding.etPhone.setText("")
                    _phone = ""
                    binding.btnChangePhone.visibility = View.GONE
                    binding.viewVerifycode.visibility = View.VISIBLE
                }
            }
        })


        binding.btnGetcode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The trimmed number must be non-blank and pass isPhone before any request is
                // made; the loading dialog appears at once and the sendSmsVerifyCode collector
                // hides it.
                val phone: String = binding.etPhone.getText().toString().trim()
                if (phone.isBlank()) {
                    showToast("请输入手机号")
                    return
                }

                if (!isPhone(phone)) {
                    showToast("请输入正确的手机号")
                    return
                }
                showLoadingDialog()
                meViewModel.sendSmsVerifyCode(phone)
            }
        })



        binding.etPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                 }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                // Copies whatever the user types into _phone. Non-empty input makes the sheet
                // draggable again after a failed check in showConfirmDialog turned dragging off.
                _phone = binding.etPhone.text.toString()
                //输入框内容发生变化
                if(  binding.etPhone.text.toString().isNotEmpty()){
                    behavior?.isDraggable = true
                }
            }

        })

        binding.etPhoneCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {

                //输入框内容发生变化
                if(  binding.etPhoneCode.text.toString().isNotEmpty()){
                    // Like the phone field, typing a code lifts the drag lock set by
                    // showConfirmDialog.
                    behavior?.isDraggable = true
                }
            }

        })


        binding.btnChangeSex.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                ChangeSexDialog.create({

                    // Any label other than "男" maps to 2, so the dialog can only set the gender,
                    // never clear it back to -1.
                    if(it == "男") {
                        _gender = 1
                    }else {
                        _gender = 2
                    }
                    binding.tvSex.text   = it
                },childFragmentManager).show()

            }

        })

        binding.btnSave.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
               showConfirmDialog()
            }
        })


        // The three collectors run concurrently as children of one coroutine, so each flow updates
        // the UI independently.
        lifecycleScope.launch {
            launch {
                meViewModel.updateUserInfo.collect {
                    when(it){
                        is Result.Loading->{
                            showLoadingDialog()
                        }
                        is Result.Success->{
                            // The callback runs before dismissal so the caller can refresh while
                            // this dialog is still attached.
                            _isChange()
                            hideLoadingDialog()
                            this@ChangeUserInfoDialog.dismissAllowingStateLoss()
                        }
                        else->{

                            // On any non-success result, dragging is turned back on, because
                            // showConfirmDialog disabled it before sending.
                            behavior?.isDraggable = true
                            hideLoadingDialog() }
                            }

                }
            }

            launch {
                meViewModel.sendSmsVerifyCode.collect {
                    when (it) {
                        is Result.Loading->{
                            showLoadingDialog()
                        }
                        is Result.Success-> {

                            hideLoadingDialog()
                            // Runs for 60 s in 1 s ticks with the button disabled. The label shows
                            // whole seconds, so 59000 ms left renders as 59, and onFinish restores
                            // the button.
                            countDown = object : CountDownTimer(60*1000L,1000L){
                                override fun onTick(millisUntilFinished: Long) {
                                    binding.btnGetcode.isEnabled = false
                                    binding.btnGetcode.text = getString(R.string.chage_userinfo_resend_sms_code,millisUntilFinished/1000)
                                }

                                override fun onFinish() {
                                    binding.btnGetcode.text = getString(R.string.chage_userinfo_resend_sms_code_regist)
                                    binding.btnGetcode.isEnabled = true
                                }

                            }
                            countDown?.start()

                        }
                        else->{
                            hideLoadingDialog()

                        }
                    }
                }
            }
            launch {
                meViewModel.uploadImage.collect{
                           when(it){
                                  is Result.Loading-> showLoadingDialog()
                                  is Result.Success->{
                                      hideLoadingDialog()
                                      // Storing the server URL makes isSave see an avatar change
                                      // and puts that URL in the saved body.
                                      _avatarUrl = it.data
                                      Glide.with(requireActivity())
                                          .load(_avatarUrl)
                                          .into(binding.ivUserHeard)

                                    }
                                  else->hideLoadingDialog()
                              }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling the timer stops later ticks from writing to views that no longer exist.
        countDown?.cancel()
        sheetCallbackAdded = false
        super.onDestroyView()

    }
    override fun onBindView(view: View): ChangeUserinfoDialogLayoutBinding {
        return ChangeUserinfoDialogLayoutBinding.bind(view)
    }

    /**
     * Clears focus from all three inputs whenever the keyboard hides, then runs the base handling.
     */
    override fun keyBoardHide(height: Int) {
        if (binding != null) {
            binding.etNickName.clearFocus()
            binding.etPhone.clearFocus()
            binding.etPhoneCode.clearFocus()
        }
        super.keyBoardHide(height)
    }

    /**
     * Stretches the Material bottom-sheet container to the full height, opens it expanded and
     * keeps its behavior for the drag handling below.
     */
    override fun onStart() {
        dialog?.let {
            val bottomSheet =
                it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet?.let {
                behavior = BottomSheetBehavior.from(bottomSheet)
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                if (!sheetCallbackAdded) behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // While the user drags with unsaved edits, the confirmation opens and pins
                        // the sheet, so it cannot be swiped away. Outside an active drag, a
                        // positive offset snaps back to expanded and an offset at or below zero
                        // dismisses.
                        if(behavior?.state == BottomSheetBehavior.STATE_DRAGGING) {
                            if(!isSave()){
                                showConfirmDialog()
                            }
                        }else{
                            if(slideOffset > 0){
                                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            }else {
                                dismissAllowingStateLoss()
                            }
                        }
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {}
                })
                sheetCallbackAdded = true
            }
            // Back with unsaved edits opens the confirmation and consumes the key; otherwise
            // returning false leaves the default back handling to close the dialog.
            dialog!!.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    // 监听到返回按钮点击事件
                    if(!isSave()){
                        showConfirmDialog()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
        super.onStart()
    }

    /**
     * Returns true only when all four checks match, checked in order nickname, avatar, phone,
     * gender. Null stored values count as "" or -1, so a null stored gender with _gender -1
     * matches, but picking "女" (2) makes it return false.
     */
    fun isSave():Boolean{
        val userData = meViewModel.getUserData()
        val currentNickName = binding.etNickName .text.toString()
        // 检查昵称是否改变
        if (currentNickName != (userData?.nickName ?: "")) {
            return false
        }
        //检查头像是否改变
        if( _avatarUrl  != (userData?.avatarUrl ?: "") ){
            return false
        }
         //检查手机号是否改变
        if(_phone !=(userData?.phone ?: "")){
            return false
        }
        // 检查性别是否改变
        if((_gender)!= (userData?.gender ?: -1) ){
            return false
        }

        return true
    }

    /**
     * In verification mode, a missing phone, a bad phone or a missing code each pin the sheet
     * expanded, make it non-draggable, show a toast and stop. Otherwise a non-cancellable
     * confirmation opens. Save sends the code only when the code row is visible, and discard
     * dismisses without saving. Dragging stays disabled until typing or a failed update turns it
     * back on.
     */
    fun showConfirmDialog(){
        // 提示保存更改
        if(binding.viewVerifycode.visibility == View.VISIBLE){
            Log.e("改变用户信息","手机"+_phone)
            if(_phone.isEmpty()){
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                behavior?.isDraggable = false
                showToast("请输入手机号")
                return
            }

            if(!isPhone(_phone)){
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                behavior?.isDraggable = false
                showToast("请输入正确的手机号")
                return
            }
            Log.e("改变用户信息","验证码")
            if(binding.etPhoneCode.text.toString().isEmpty()){
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                behavior?.isDraggable = false
                showToast("请输入验证码")
                return
            }
        }
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.isDraggable = false
        ConfirmDialog.create(childFragmentManager)
            .setTitle("")
            .setMessage("\n是否保存修改\n")
            .setPositiveButton("保存") {
                if (binding.viewVerifycode.visibility == View.VISIBLE) {
                    meViewModel.updateUserInfo(
                        UpdateUserInfoBody(
                            binding.etNickName.text.toString(),
                            _avatarUrl,
                            _phone ,
                            _gender,
                            binding.etPhoneCode.text.toString()
                        )
                    )
                } else {
                    meViewModel.updateUserInfo(
                        UpdateUserInfoBody(
                            binding.etNickName.text.toString(),
                            _avatarUrl,
                            _phone ,
                            _gender
                        )
                    )
                }
            }
            .setNegativeButton("放弃") {
                this@ChangeUserInfoDialog.dismissAllowingStateLoss()
            }
            .setCanceled(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    /**
     * Shows the dialog on the manager stored by create, under a fixed tag.
     */
    fun show(){
        show(fragmentManager,"CHANGE_USERINFO")
    }

    override fun setAnimation(): Int {
        return 3
    }

}
