/*
 * Opens PictureSelector in one of three modes and gives the caller a single file path: images from
 * the gallery, images or video from the gallery, or a photo from the camera. Both gallery modes
 * build the same PictureParameterStyle and limit the selection to one item. All three modes read
 * only the first LocalMedia returned and resolve it through getPicRealPath, which prefers the
 * compressed file. A cancel in any mode calls showToast instead of the caller's callback.
 */
package com.qu.playlet.utils

import android.app.Activity
import android.util.Pair
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureParameterStyle
import com.qu.playlet.R

object PictureSelectorUtils {

    /**
     * Image-only gallery pick with compression and no camera button; the callback receives the
     * chosen file's path.
     */
    fun selsctPictureActivity(
        activity: Activity,
        _selectImage: ((localMedia: String) -> Unit)?
    ) {

        // Sets the color_333333 resource on the status bar, title bar and container, and
        // color_f56426 on the complete and preview text; the complete button reads "确认".
        var selectorStyle = PictureParameterStyle()
        selectorStyle!!.pictureCompleteText = "确认"
        selectorStyle!!.pictureStatusBarColor = activity.resources.getColor(R.color.color_333333)
        selectorStyle!!.pictureTitleBarBackgroundColor = activity.resources.getColor(R.color.color_333333)
        selectorStyle!!.pictureContainerBackgroundColor = activity.resources.getColor(R.color.color_333333)
        selectorStyle!!.pictureCompleteTextColor = activity.resources.getColor(R.color.color_f56426)
        selectorStyle!!.picturePreviewTextColor = activity.resources.getColor(R.color.color_f56426)
        selectorStyle!!.picturePreviewTextColor = activity.resources.getColor(R.color.color_f56426)
        selectorStyle!!.pictureCheckNumBgStyle = R.drawable.picture_num_oval

        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .maxSelectNum(1)
            .compress(true) //是否压缩
            .isCamera(false) // 是否显示相机按钮
            .minimumCompressSize(100) //小于100kb的图片不压缩
            .cropCompressQuality(80) //裁剪压缩质量
            .synOrAsy(true) //是否异步压缩
            .imageFormat(".png") // 拍照保存图片格式后缀
            .loadImageEngine(GlideEngine.createGlideEngine())
            .setPictureStyle(selectorStyle)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    // A null result skips the callback entirely, and only index 0 is read because
                    // maxSelectNum(1) allows one item.
                    if (result != null) {
                        _selectImage?.invoke(getPicRealPath(result!!, 0))
                    }
                }

                override fun onCancel() {
                    showToast("取消选择")
                }
            })
    }

    /**
     * Gallery pick over all media types, with video limited by videoMaxSecond(15); the callback
     * receives a Pair of a type tag and a path.
     */
    fun selsctPictureOrVideoActivity(
        activity: Activity,
        _selectImage: ((localMedia: Pair<Int, String>) -> Unit)?
    ) {

        var selectorStyle = PictureParameterStyle()
        selectorStyle!!.pictureCompleteText = "确认"
        selectorStyle!!.pictureStatusBarColor = activity.resources.getColor(R.color.color_333333)
        selectorStyle!!.pictureTitleBarBackgroundColor = activity.resources.getColor(R.color.color_333333)
        selectorStyle!!.pictureContainerBackgroundColor = activity.resources.getColor(R.color.color_333333)
        selectorStyle!!.pictureCompleteTextColor = activity.resources.getColor(R.color.color_f56426)
        selectorStyle!!.picturePreviewTextColor = activity.resources.getColor(R.color.color_f56426)
        selectorStyle!!.picturePreviewTextColor = activity.resources.getColor(R.color.color_f56426)
        selectorStyle!!.pictureCheckNumBgStyle = R.drawable.picture_num_oval

        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofAll())                         //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .maxSelectNum(1)
            .compress(true)
            .isCamera(false)// 是否显示相机按钮
            .videoMaxSecond(15)
            .minimumCompressSize(100)//小于100kb的图片不压缩
            .isCompress(true)
            .videoQuality(1)//视频录制质量
            .cropCompressQuality(80)// 裁剪压缩质量
            .synOrAsy(true) //是否异步压缩
            .imageFormat(".png")// 拍照保存图片格式后缀
            .loadImageEngine(GlideEngine.createGlideEngine())
            .setPictureStyle(selectorStyle)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // For example, "video/mp4" gives tag 1 and "image/jpeg" gives tag 0; a null
                // mimeType also gives 0, because the safe call yields null and null == true is
                // false.
                override fun onResult(result: List<LocalMedia>) {
                    // Any video mime type is tagged 1. Every other mime type is tagged 0.
                    if (result[0].mimeType?.startsWith("video") == true) {
                        _selectImage?.invoke(Pair.create(1, getPicRealPath(result!!, 0)))
                    } else
                        _selectImage?.invoke(Pair.create(0, getPicRealPath(result!!, 0)))
                }

                override fun onCancel() {
                    showToast("取消选择")
                }
            })
    }

    /**
     * Camera capture of a photo with crop and preview options but no custom style or selection
     * limit; the callback receives the path of the captured image.
     */
    fun creamPicturesActivity(
        activity: Activity, _selectImage: ((localMedia: String) -> Unit)?
    ) {

        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .compress(true)
            .minimumCompressSize(100) //小于100kb的图片不压缩
            .cropCompressQuality(80) //裁剪压缩质量
            .synOrAsy(true) //是否异步压缩
            .loadImageEngine(GlideEngine.createGlideEngine())
            .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
            .showCropGrid(true) // 是否显示裁剪矩形网格
            .rotateEnabled(false) // 裁剪是否可旋转图片
            .scaleEnabled(true) // 裁剪是否可放大缩小图片
            .isPreviewVideo(true)// 是否可预览视频
            .isPreviewImage(true)// 是否可预览图片
            .isCameraAroundState(false) //是否显示前后摄像头切换按钮
            .imageFormat(".png") // 拍照保存图片格式后缀
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    // Only the first entry is read, so the caller gets one path even if more items
                    // come back.
                    _selectImage?.invoke(getPicRealPath(result!!, 0))
                }

                override fun onCancel() {
                    showToast("取消选择")
                }
            })
    }

    /**
     * Returns the path of the entry at pIndex, casting it to LocalMedia because the list is typed
     * Any; a non-LocalMedia entry throws ClassCastException, and an index past the end throws
     * IndexOutOfBoundsException.
     */
    private fun getPicRealPath(result: List<Any>, pIndex: Int): String {
        // 已压缩则取压缩后路径，否则取原始路径
        val media = result[pIndex] as LocalMedia
        val path: String
        // Every caller sets minimumCompressSize(100), so an image under that threshold stays
        // uncompressed and its realPath is returned instead of a compressed copy.
        if (media.isCompressed) {
            path = media.compressPath
        } else {
            path = media.realPath
        }
        return path
    }
}
