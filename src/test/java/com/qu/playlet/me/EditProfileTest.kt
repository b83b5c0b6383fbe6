/*
 * Edits the logged-in user's profile through the Me tab's edit sheet, which editDialog opens and
 * returns once its fragment is resumed. The avatar and sex choices each open a further dialog in
 * the sheet's child fragment manager, under the tag CHANGE_USERINFO_SEX. The avatar path reaches
 * the picture selector, whose result listener the test then calls directly with a generated image.
 * Saving needs a confirmation, after which the Me tab and the saved user show the new profile.
 */
package com.qu.playlet.me

import android.Manifest
import android.graphics.Bitmap
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qu.playlet.me.dialog.ChangeSexDialog
import com.qu.playlet.me.dialog.ChangeUserInfoDialog
import com.qu.playlet.me.dialog.SelectPictureDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditProfileTest : MeTestSupport() {

    private fun editDialog(me: HomeMyFragment): ChangeUserInfoDialog {
        me.binding.btnEdit.performClick()
        // The test waits for the sheet to be resumed, not merely present, so its binding is ready
        // before its buttons are tapped.
        waitFor("the edit sheet") { me.childFragmentManager.findFragmentByTag("CHANGE_USERINFO")?.isResumed == true }
        return me.childFragmentManager.findFragmentByTag("CHANGE_USERINFO") as ChangeUserInfoDialog
    }

    /** Avatar from the gallery (uploaded), sex and nickname changed and saved: the summary shows the new profile. */
    @Test
    fun editAndSave() {
        val (controller, me) = loggedInMe()
        val sheet = editDialog(me)
        // Storage and media permissions are granted before the gallery choice, so the picker can
        // open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        sheet.binding.btnChangeHeard.performClick()
        runFor(300)
        (sheet.childFragmentManager.findFragmentByTag("CHANGE_USERINFO_SEX") as SelectPictureDialog).binding.btnPicture.performClick()
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // A 4×4 PNG written to a temp file serves as the picked image.
        val picked = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The test stands in for the picker by calling the static result listener directly.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { realPath = picked.path }))
        // The avatar URL contains /files/ once the image has been uploaded.
        waitFor("the uploaded avatar") { sheet._avatarUrl.contains("/files/") }

        sheet.binding.btnChangeSex.performClick()
        runFor(300)
        (sheet.childFragmentManager.findFragmentByTag("CHANGE_USERINFO_SEX") as ChangeSexDialog).binding.btnWoman.performClick()
        sheet.binding.etNickName.setText("小明")
        sheet.binding.btnSave.performClick()
        runFor(300)
        confirm(sheet.childFragmentManager)
        waitFor("the new name on the Me tab") { me.binding.tvUserName.text.toString() == "小明" }
        // The woman choice is saved as gender 2.
        assertEquals(2, savedUser().gender)
        assertEquals(sheet._avatarUrl, savedUser().avatarUrl)
    }

    /** A malformed phone gets no SMS code; saving a new phone without a code is refused. */
    @Test
    fun badPhoneRefused() {
        val (_, me) = loggedInMe()
        val sheet = editDialog(me)
        sheet.binding.btnChangePhone.performClick()
        sheet.binding.etPhone.setText("1380000")
        sheet.binding.btnGetcode.performClick()
        assertEquals("请输入正确的手机号", toast())
        sheet.binding.etPhone.setText("13900002222")
        sheet.binding.btnSave.performClick()
        assertEquals("请输入验证码", toast())
        // The malformed number never reached the server's SMS records.
        assertEquals(null, server.lastSmsCode("1380000"))
    }
}
