/*
 * Serves as the image loader for the PictureSelector library, with one shared instance returned by
 * createGlideEngine. The plain loader puts a URL into an image view. The preview loader decodes a
 * bitmap, reports when loading starts and ends to the callback, and chooses between the regular
 * view and the long-image view. Folder covers and grid thumbnails are decoded small and
 * centre-cropped.
 */
package com.qu.playlet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image loading done by Glide: previews, folder covers and grid thumbnails.
 * Very long images in the preview go to the zoomable long-image view instead.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Created on the first request and reused afterwards; Kotlin's lazy initialisation is
         * synchronized by default.
         */
        private val instance: GlideEngine by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // Decoding as a Bitmap gives setResource the pixel size it needs for the long-image check.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                // A null bitmap only hides the loading state and leaves both views as they were.
                if (resource == null) return
                // Without a long-image view, every image counts as regular.
                val isLongImage = longImageView != null &&
                    MediaUtils.isLongImg(resource.width, resource.height)
                // Exactly one of the two views ends up visible.
                longImageView?.visibility = if (isLongImage) View.VISIBLE else View.GONE
                imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                if (isLongImage) {
                    longImageView!!.setImage(
                        ImageSource.bitmap(resource),
                        ImageViewState(0f, PointF(0f, 0f), 0)
                    )
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are decoded at 180 by 180 px and grid thumbnails at 200 by 200 px, each
        // cropped to fill the view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }
}
