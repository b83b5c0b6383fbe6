/*
 * Robolectric tests of the Weal tab's meal-subsidy and invite screens. Each test starts from a
 * phone account signed in by openWealSignedIn and reaches its screen by tapping the daily-task row
 * that opens it. The meal tests drive ChowtimeActivity against a pinned server clock and a
 * shadowed calendar content resolver, checking the claim, the permission request and the calendar
 * rows written. The share test checks the invite QR and the WeChat share request. Screens opened
 * through open, or added to screens, are closed after each test by the support class.
 */
package com.qu.playlet.weal

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import androidx.core.view.isVisible
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.qu.playlet.weal.activity.ChowtimeActivity
import com.qu.playlet.weal.activity.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboCursor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class WealScreensTest : WealTestSupport() {

    @Test
    fun theCurrentMealSubsidyIsClaimedOnceByRewardVideo() {
        val zone = ZoneId.systemDefault()
        // Pins the server's clock at 12:30 today in the system zone, so lunch is the current slot
        // and breakfast is already past, which is what the button texts below rely on.
        server.setClock(Clock.fixed(LocalDate.now().atTime(12, 30).atZone(zone).toInstant(), zone))
        val weal = openWealSignedIn()
        tapRow(weal, "饭点补贴")
        val meal = open(weal.requireActivity(), ChowtimeActivity::class.java)
        // The zero-day count shows the screen has loaded its slots; clicking earlier could act on
        // an empty screen.
        waitFor("the meal slots") { meal.binding.tvEatdaynum.text == "已按时吃饭 0 天" }
        waitFor("the four meal cells") { meal.binding.rvChowTime.childCount == 4 }
        assertEquals("看视频领取补贴", meal.binding.btnReceive.text)
        // The claim goes through the reward-video flow, so the count is awaited rather than read
        // at once.
        meal.binding.btnReceive.performClick()
        waitFor("the lunch subsidy") { meal.binding.tvEatdaynum.text == "已按时吃饭 1 天" }
        assertEquals("看视频补领一次补贴", meal.binding.btnReceive.text) // breakfast is left to make up
        // loadData is called so the fragment reads the account's gold again after the claim; the
        // one lunch claim is expected to bring it to 60.
        weal.loadData()
        waitFor("the subsidy's gold") { gold(weal) == "60" }
    }

    @Test
    fun theMealReminderIsWrittenToTheCalendarOnceAllowed() {
        val weal = openWealSignedIn()
        tapRow(weal, "饭点补贴")
        val meal = open(weal.requireActivity(), ChowtimeActivity::class.java)
        val calendar = shadowOf(meal.contentResolver)
        // the device's calendar account
        calendar.setCursor(Uri.parse("content://com.android.calendar/calendars"), RoboCursor().apply { setColumnNames(listOf("_id")); setResults(arrayOf(arrayOf<Any>(3))) })
        // Checking the switch makes the screen ask for both calendar permissions, which the shadow
        // records instead of showing a prompt.
        meal.binding.btnAddNotify.isChecked = true
        val request = shadowOf(meal).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), request.requestedPermissions.toList())
        // Robolectric never answers a permission request by itself, so the permissions are granted
        // on the application and the result is then delivered by hand with the recorded request
        // code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        meal.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertTrue(meal.binding.btnAddNotify.isChecked)
        assertEquals("已开启吃饭提醒", ShadowToast.getTextOfLatestToast())
        // Only inserts into the events table count; there should be one per meal slot, each tied
        // to the calendar account with _id 3 from the cursor above.
        val events = calendar.insertStatements.filter { it.uri.toString() == "content://com.android.calendar/events" }.map { it.contentValues }
        assertEquals(listOf(3L, 3L, 3L, 3L), events.map { it.getAsLong("calendar_id") })
        // The second event is the lunch one, so the events are written in slot order.
        assertTrue(events[1].getAsString("title").contains("午餐"))
    }

    @Test
    fun theReminderSwitchShowsWhetherTheMealRemindersAreInTheCalendarOrCouldNotBeAdded() {
        // Both permissions are granted up front, so each screen built below can read the calendar
        // on start without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val weal = openWealSignedIn()
        tapRow(weal, "饭点补贴")
        // The intent that the row tap started is kept, so meal() can build fresh screens with the
        // same extras, copying it each time.
        val intent = shadowOf(weal.requireActivity()).nextStartedActivity
        val calendar = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // the device's calendar account stays when the reminders are turned off
        calendar.setCursor(Uri.parse("content://com.android.calendar/calendars"), RoboCursor().apply { setColumnNames(listOf("_id")); setResults(arrayOf(arrayOf<Any>(3))) })
        // Serves one events row per given id, then builds and sets up a new screen that the
        // support class closes after the test.
        fun meal(vararg events: Any): ChowtimeActivity {
            calendar.setCursor(Uri.parse("content://com.android.calendar/events"), RoboCursor().apply { setColumnNames(listOf("_id")); setResults(events.map { arrayOf(it) }.toTypedArray()) })
            return Robolectric.buildActivity(ChowtimeActivity::class.java, Intent(intent)).setup().also { screens.add(it) }.get()
        }
        // With no event rows the switch starts off; with one existing event (id 41) it starts on.
        assertFalse(meal().binding.btnAddNotify.isChecked)
        assertTrue(meal(41L).binding.btnAddNotify.isChecked)
        // a calendar that refuses the app's account: the reminders can't be turned on
        ShadowContentResolver.registerProviderInternal("com.android.calendar", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?): Cursor? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
            override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
            override fun getType(uri: Uri): String? = null
        })
        val refused = meal()
        refused.binding.btnAddNotify.isChecked = true
        // The switch falls back off and no success toast is shown.
        assertFalse(refused.binding.btnAddNotify.isChecked)
        assertNotEquals("已开启吃饭提醒", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theShareScreenShowsTheInviteCodeAndAnOpenSlotSharesItToWeChat() {
        val weal = openWealSignedIn()
        // The WeChat app id and the installed WeChat package are set before the row is tapped, so
        // the share screen starts with both.
        server.appInfo["weChatAppId"] = "wx0001"
        installWeChat()
        tapRow(weal, "邀请好友")
        val share = open(weal.requireActivity(), ShareActivity::class.java)
        waitFor("the invite slots") { share.binding.rvUserList.adapter?.itemCount == 3 }
        assertFalse(share.binding.tvRegist.isVisible) // the QR code of the invite link was drawn
        waitFor("slot 0") { share.binding.rvUserList.findViewHolderForAdapterPosition(0) != null }
        share.binding.rvUserList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val app = RuntimeEnvironment.getApplication()
        // peek leaves the started intent in place so the next line can take it.
        waitFor("the share to WeChat") { shadowOf(app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }
        // The share request travels in the started intent's extras, so fromBundle rebuilds it for
        // inspection.
        val req = SendMessageToWX.Req().apply { fromBundle(shadowOf(app).nextStartedActivity.extras) }
        val code = savedUser().inviteCode!!
        assertTrue(code.isNotEmpty())
        // The shared link carries the saved user's invite code as the inviteCod parameter.
        assertEquals("https://h5.invite.example/share?AppId=YOUR_APP_ID&inviteCod=$code", (req.message.mediaObject as WXWebpageObject).webpageUrl)
        // WXSceneSession sends the link to a chat rather than to moments.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
    }
}
