/*
 * Shows an invite-sharing screen with a QR code for the user's invite link and a three-slot grid
 * of invited users. On creation it renders the QR code synchronously and shows a retry button when
 * encoding fails. It also collects the ShareViewModel's inviteUser flow in the lifecycle scope to
 * refill the grid. Tapping an open slot loads the app logo as a bitmap through Glide, then passes
 * it with the invite link to WechatApiManager.shareWeb.
 */
package com.qu.playlet.weal.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.qu.core.base.BaseActivity
import com.qu.core.http.Result
import com.qu.core.utils.GirdItemDecoration
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityShareBinding
import com.qu.playlet.utils.NoDoubleItemClickListener
import com.qu.playlet.weal.adapter.ShareUserAdapter
import com.qu.playlet.weal.model.InviteUserListData
import com.qu.playlet.weal.viewmodel.ShareViewModel
import com.qu.playlet.wxapi.WechatApiManager
import kotlinx.coroutines.launch

class ShareActivity : BaseActivity<ActivityShareBinding>() {
    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ShareActivity::class.java))
        }
    }

    /**
     * Obtained through viewModels, so it is scoped to this activity and survives configuration
     * changes.
     */
    private val sharViewModel: ShareViewModel by viewModels()
    var adapter =ShareUserAdapter()
    override fun onCreateView(): ActivityShareBinding = ActivityShareBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setWhiteBackTitle(
            "",
            View.OnClickListener { finish() })
        binding.rvUserList.adapter = adapter
        // The 3 here matches the three placeholder slots built in the Success branch.
        binding.rvUserList.addItemDecoration(GirdItemDecoration(3, dp2px(48f, context)))
        adapter.setOnItemClickListener(object :NoDoubleItemClickListener(){
            override fun onNoDoubleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                val item: InviteUserListData? = this@ShareActivity.adapter.getItem(position)
                // Positions with no item and slots already showing an invited avatar are ignored,
                // so only open slots start a share.
                if (item == null || item.isinvited==true){
                    return
                }
                // The logo loads asynchronously, and sharing happens only in onResourceReady, so a
                // failed load shares nothing.
                Glide.with(this@ShareActivity).asBitmap().load(R.drawable.icon_app_logo2).into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The link is rebuilt at tap time from the current invite code. A missing
                        // user or missing code leaves the code parameter empty.
                        val shareUrl = if ("".isEmpty()) {
                            "https://h5.invite.example/share?AppId=YOUR_APP_ID&inviteCod=" + (sharViewModel.getUserData()?.inviteCode?:"")
                        } else {
                            "https://h5.invite.example/share?AppId=YOUR_APP_ID&seniorInvideCode="
                        }
                        WechatApiManager.shareWeb(this@ShareActivity, "分享邀请", "快来邀请赚金币吧~", shareUrl, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        })
        val shareUrl = if ("".isEmpty()) {
            "https://h5.invite.example/share?AppId=YOUR_APP_ID&inviteCod=" + (sharViewModel.getUserData()?.inviteCode?:"")
        } else {
            "https://h5.invite.example/share?AppId=YOUR_APP_ID&seniorInvideCode="
        }
        // Both sides are 107dp converted to pixels for the current display.
        val qrCodeBitmap = generateQRCode(shareUrl, dp2px(107f, this), dp2px(107f, this))
        // 二维码生成失败时显示重试按钮
        binding.tvRegist.isVisible = qrCodeBitmap==null
        binding.ivCode.setImageBitmap(qrCodeBitmap)
        // Retry rebuilds the link and QR code and updates the button and image the same way as the
        // first render.
        binding.tvRegist.setOnClickListener {
            val retryUrl = if ("".isEmpty()) {
                "https://h5.invite.example/share?AppId=YOUR_APP_ID&inviteCod=" + (sharViewModel.getUserData()?.inviteCode?:"")
            } else {
                "https://h5.invite.example/share?AppId=YOUR_APP_ID&seniorInvideCode="
            }
            val qrCodeBitmap = generateQRCode(retryUrl, dp2px(107f, this), dp2px(107f, this))
            binding.tvRegist.isVisible = qrCodeBitmap==null
            binding.ivCode.setImageBitmap(qrCodeBitmap)
        }
        // Collection is cancelled with the activity's lifecycle scope when the activity is
        // destroyed.
        lifecycleScope.launch {
            launch {
                // Loading and other results leave the grid unchanged.
                sharViewModel.inviteUser.collect { when(it){
                    is Result.Loading -> {}
                    is Result.Success -> {
                        // There are always three placeholders, and each avatar, in order, fills
                        // the slot at its own index and marks it invited.
                        val list = mutableListOf<InviteUserListData>()
                        list.add(InviteUserListData(false,""))
                        list.add(InviteUserListData(false,""))
                        list.add(InviteUserListData(false,""))
                        if (!it.data.invitedAvatar.isNullOrEmpty()){
                            it.data.invitedAvatar?.forEachIndexed { index, heard ->
                                list.get(index).isinvited = true
                                list.get(index).heard = heard
                            }
                        }
                        adapter.setNewData(list)
                    }
                    else -> {}
                }

                }
            }
        }
    }

    /**
     * Encodes content as a QR code bitmap of exactly width by height pixels, returning null when
     * ZXing throws WriterException.
     */
    fun generateQRCode(content: String, width: Int, height: Int): Bitmap? {
        val writer = QRCodeWriter()
        val hintMap = HashMap<EncodeHintType, Any>()
        hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // High error correction keeps the code readable when more of it is damaged, at the cost of
        // denser modules.
        hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H // High level
        hintMap[EncodeHintType.MARGIN] = 1 // Set margin to 1
        return try {
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hintMap)
            // RGB_565 stores two bytes per pixel, so a 300x300 bitmap takes 180,000 bytes.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            // Copies each matrix cell pixel by pixel, so a 300x300 code makes 90,000 setPixel
            // calls on the calling thread.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }

            bitmap
        } catch (e: WriterException) {
            // Callers treat the null result as failure and show the retry button.
            Log.e("QRCodeGenerator", "Error generating QR Code", e)
            null
        }
    }
}
