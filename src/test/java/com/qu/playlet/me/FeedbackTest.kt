/*
 * Walks the feedback screen opened from the Me tab. A submit with no text is refused by toast, and
 * so is one with text but no image. After the media permissions are granted, a picked PNG is
 * handed to the picker's result listener and uploaded. The full form is then submitted until the
 * screen finishes, and the server holds exactly one record with that text and an uploaded-file
 * link.
 */
package com.qu.playlet.me

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qu.playlet.R
import com.qu.playlet.me.activity.FeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest : MeTestSupport() {

    /** Text, one image picked after the media permission and uploaded, scenario and phone: the feedback reaches the server.
     *  Before that, empty text and a missing image are refused. */
    @Test
    fun feedbackWithImage() {
        val main = mainController().get()
        meTab(main).binding.btnFeedback.performClick()
        val screen = follow(main, FeedBackActivity::class.java).get()
        val submit = screen.binding.titleBar.findViewById<View>(R.id.tv_right_title)!!
        submit.performClick()
        // With empty text the toast repeats the text field's own hint, so the check follows
        // whatever hint the layout sets.
        assertEquals(screen.binding.etFeedBack.hint.toString(), toast())
        screen.binding.etFeedBack.setText("视频卡顿")
        submit.performClick()
        assertEquals("请添加至少一条图片或视频说明", toast())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        tapItem(screen.binding.feedbackImageListview, 0)
        val picked = File.createTempFile("shot", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The picker's result is delivered by calling its static listener with a real file path,
        // as the library would after a pick.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { realPath = picked.path }))
        // The counter turns to 1/4 once the one image is in the list.
        waitFor("the uploaded image") { screen.binding.feedbackImageCount.text.toString() == "1/4" }
        screen.binding.etScenario.setText("首页")
        screen.binding.etPhone.setText("13800001111")
        submit.performClick()
        waitFor("the submission") { screen.isFinishing }
        assertEquals("提交成功", toast())
        // single() also fails when the server got no feedback or more than one.
        val sent = server.feedback().single()
        assertEquals("视频卡顿", sent["feedback"])
        assertTrue((sent["annexUrl"] as String).contains("/files/"))
    }
}
