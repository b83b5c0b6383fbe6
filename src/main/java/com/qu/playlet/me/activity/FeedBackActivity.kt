/*
 * Collects user feedback (text, a scenario, a phone number and up to four uploaded pictures) and
 * submits it through FeedBackViewModel. Picking a picture asks for the storage permission that
 * fits the OS level, opens the picker and passes the chosen file to the view model for upload. Two
 * coroutines collect the view model's upload and submit results: each finished upload adds a
 * thumbnail to the grid, and a finished submit closes the screen. The image list keeps an "add"
 * tile (showAdd = true) at the end while fewer than four pictures are present, and the counters
 * and URL list skip that tile.
 */
package com.qu.playlet.me.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.utils.dp2px
import com.qu.core.utils.GirdItemDecoration
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityFeedBackBinding
import com.qu.playlet.me.adapter.FeedBackImageAdapter
import com.qu.playlet.me.adapter.FeedbackImage
import com.qu.playlet.me.viewmodel.FeedBackViewModel
import com.qu.playlet.utils.PermissionUtil
import com.qu.playlet.utils.PictureSelectorUtils
import com.qu.playlet.utils.QDPreferenceManager
import com.qu.playlet.utils.showToast
import java.io.File
import kotlinx.coroutines.launch

class FeedBackActivity : BaseActivity<ActivityFeedBackBinding>() {

    private val feedBackViewModel by viewModels<FeedBackViewModel>()

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FeedBackActivity::class.java))
        }
    }

    /**
     * Seed list for the adapter, holding only the initial add tile; later changes go through
     * imageAdapter directly.
     */
    private val images: MutableList<FeedbackImage> = ArrayList()
    private var imageAdapter: FeedBackImageAdapter = FeedBackImageAdapter()
    override fun onCreateView(): ActivityFeedBackBinding {
        return ActivityFeedBackBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Skin index 2 turns on the dark variant, which sets the status bar colour and the last
        // argument of setRightTitle.
        _isNight =
            if (QDPreferenceManager.getInstance(context)?.getSkinIndex() == 2) true else false
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(if (_isNight) R.color.color_333333 else R.color.color_eeeeee)
            .autoStatusBarDarkModeEnable(true, 0.3f)
            .keyboardEnable(true)
            .init()
        binding.titleBar.noPadding()
        binding.titleBar.setRightTitle(
            getString(R.string.home_me_feedback_comments),
            { finish() },
            getString(R.string.home_me_feedback_submit),
            {

                // Checks run in a fixed order: feedback text, at least one uploaded picture,
                // scenario, phone. Only the first empty field is reported, and most messages reuse
                // that field's hint text.
                if (binding.etFeedBack.text.toString().isNotEmpty()) {//反馈内容不能为空
                    if (getImageUrl().isNotEmpty()) {//说明不能为空
                        if (binding.etScenario.text.toString().isNotEmpty()) {//场景不能为空
                            if (binding.etPhone.text.toString().isNotEmpty()) {//手机号不能为空
                                feedBackViewModel.addFeedBack(
                                    binding.etFeedBack.text.toString(),
                                    getImageUrl(),
                                    binding.etScenario.text.toString(),
                                    binding.etPhone.text.toString()
                                )
                            } else {
                                showToast(binding.etPhone.hint.toString())
                            }
                        } else {
                            showToast(binding.etScenario.hint.toString())
                        }
                    } else {
                        showToast("请添加至少一条图片或视频说明")
                    }
                } else {
                    showToast(binding.etFeedBack.hint.toString())
                }
            }, !_isNight
        )
        initKeyBoardListener()
        binding.feedbackImageListview.addItemDecoration(
            GirdItemDecoration(
                4,
                dp2px(
                    3f,
                    context
                )
            )
        )
        binding.feedbackImageListview.adapter = imageAdapter
        // A tap on the add tile starts permission, picker and upload; a tap on any other tile
        // removes that picture.
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FeedbackImage
            if (item.showAdd) {
                // API 34 and up also requests the partial-access media permission, API 33 requests
                // READ_MEDIA_IMAGES only, and older versions request READ_EXTERNAL_STORAGE; all
                // three branches then run the same picker and upload callback.
                if (Build.VERSION.SDK_INT >= 34) {
                    PermissionUtil.checkPermission(
                        this,
                        getString(R.string.permission_picture_read_write_title_tips),
                        getString(R.string.permission_picture_read_write_message_tips),
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        ), 500
                    ) {
                        // The callback flag is the permission result; when it is false nothing
                        // happens.
                        if (it) {
                            PictureSelectorUtils.selsctPictureActivity(this) {
                                feedBackViewModel.uploadImage(File(it))
                            }
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 33) {
                    PermissionUtil.checkPermission(
                        this,
                        getString(R.string.permission_picture_read_write_title_tips),
                        getString(R.string.permission_picture_read_write_message_tips),
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES
                        ), 500
                    ) {
                        if (it) {
                            PictureSelectorUtils.selsctPictureActivity(this) {
                                feedBackViewModel.uploadImage(File(it))
                            }
                        }
                    }
                } else {
                    PermissionUtil.checkPermission(
                        this,
                        getString(R.string.permission_picture_read_write_title_tips),
                        getString(R.string.permission_picture_read_write_message_tips),
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 500
                    ) {
                        if (it) {
                            PictureSelectorUtils.selsctPictureActivity(this) {
                                feedBackViewModel.uploadImage(File(it))
                            }
                        }
                    }
                }
            } else {
                // Removing a picture can leave four items with no add tile, so addAddImage puts
                // the tile back. The count subtracts that tile, for example three pictures plus
                // the tile shows 3/4.
                adapter.remove(position)
                addAddImage()
                binding.feedbackImageCount.text = "${imageAdapter.data.size - 1}/4"
            }
        }

        // Starts with only the add tile, so the counter reads 0/4.
        images.add(FeedbackImage("", true))
        imageAdapter.setNewData(images)
        binding.feedbackImageCount.text = "${imageAdapter.data.size - 1}/4"


        binding.etFeedBack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Trims pasted or typed text beyond 400 characters. The delete edits the Editable
                // again and calls this watcher a second time, when the length is exactly 400 and
                // no further trim happens. Example: pasting 450 characters leaves 400 and shows
                // 400/400.
                if (s.length > 400) {
                    s.delete(400, s.length)
                }
                binding.feedbackEtCount.text = "${s.length}/400"
            }
        })
        // Each collect suspends for as long as its flow keeps emitting, so the two collectors run
        // as separate child coroutines to observe both at once; lifecycleScope cancels them when
        // the activity is destroyed.
        lifecycleScope.launch {
            launch {
                uploadImage()
            }
            launch {
                upFeedBack()
            }
        }
    }

    /**
     * 获取图片集合
     */
    fun getImageUrl(): String {
        // Joins the URLs of the real pictures with commas in adapter order, skipping the add tile.
        // New uploads are inserted at index 0, so for [b, a, add] the result is "b,a", and with no
        // pictures it is the empty string.
        var request = ""
        for (data in imageAdapter.data) {
            if (!data.showAdd) {
                if (request.isNotEmpty()) {
                    request += ","
                    request += data.url
                } else {
                    request += data.url
                }

            }
        }
        return request
    }

    fun removeAddImage() {
        // More than four items can only mean four pictures plus the add tile; since uploads go in
        // at the front, the last item removed here is the add tile.
        if (imageAdapter.data.size > 4) {
            imageAdapter.remove(imageAdapter.data.size - 1)
        }
    }

    fun addAddImage() {
        // Adds the tile only when there are under four items and none of them is already an add
        // tile, so repeated calls never add a second tile.
        if (imageAdapter.data.size < 4) {
            if (imageAdapter.data.find { it.showAdd } == null) {
                imageAdapter.addData(FeedbackImage("", true))
            }
        }
    }

    suspend fun uploadImage() {
        feedBackViewModel.uploadImage.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    // Puts the new picture first and updates the count before removeAddImage runs.
                    // With four pictures the count therefore still subtracts the tile that is
                    // present at that moment.
                    imageAdapter.addData(0, FeedbackImage(it.data, false))
                    binding.feedbackImageCount.text = "${imageAdapter.data.size - 1}/4"
                    removeAddImage()
                }

                else -> {
                    // Any other result, such as an error, only closes the loading dialog and
                    // leaves the images unchanged.
                    hideLoadingDialog()
                }
            }
        }
    }

    suspend fun upFeedBack() {
        feedBackViewModel.addFeedBack.collect {
            when (it) {
                is Result.Loading -> {
                    showLoadingDialog()
                }

                is Result.Success -> {
                    hideLoadingDialog()
                    // A successful submit shows a toast and closes the screen; on any other result
                    // the form stays filled so the user can try again.
                    showToast("提交成功")
                    finish()
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    /**
     * Both keyboard callbacks only hand the height on to BaseActivity.
     */
    override fun keyBoardShowBoard(height: Int) {
        super.keyBoardShowBoard(height)
    }

    override fun keyBoardHideBoard(height: Int) {
        super.keyBoardHideBoard(height)
    }


}
