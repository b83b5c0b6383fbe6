/*
 * Checks the weal page's daily tasks for a signed-in user. Each task row is found by its title,
 * tapped, completed and then claimed. Its button label moves through the states read by
 * label(row(...)). The quiz is answered in its dialog, and the tips and group tasks become
 * claimable once their dialog or outside page has been opened. The watch-time task is driven by
 * adding watch time to the repository and reloading the page.
 */
package com.qu.playlet.weal

import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.weal.dialog.AnswerDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.DialogFragment

@RunWith(RobolectricTestRunner::class)
class DailyTaskTest : WealTestSupport() {

    @Test
    fun aRightQuizAnswerMakesTheQuizClaimableOnce() {
        val weal = openWealSignedIn()
        tapRow(weal, "每日答题")
        waitFor("the quiz") { dialog(weal.requireActivity(), "AnswerDialog") != null }
        val quiz = dialog(weal.requireActivity(), "AnswerDialog") as AnswerDialog
        // The test tries A and then B; a right pick closes the dialog, which the isAdded check
        // relies on.
        quiz.binding.aView.performClick()
        runFor(300)
        if (quiz.isAdded) quiz.binding.bView.performClick() // the first pick was wrong: the dialog stays
        waitFor("the quiz to be claimable") { label(row(weal, "每日答题")) == "领金币" }
        tapRow(weal, "每日答题")
        // A solved quiz pays 80 gold.
        claimed(weal, "80")
        // After the claim the row only says to come back tomorrow, so it cannot be claimed twice.
        waitFor("the quiz to be claimed") { label(row(weal, "每日答题")) == "明日再来" }
    }

    @Test
    fun tipsAndGroupTasksBecomeClaimableWhenDone() {
        val weal = openWealSignedIn()
        for ((title, gold) in listOf("赚钱攻略" to "50", "加入官方微信群" to "150")) {
            tapRow(weal, title)
            // The server answers nothing while the test holds it, as on a slow network: the dialog
            // is closed before its picture's address comes.
            synchronized(server) {
                waitFor("the $title dialog") { dialog(weal.requireActivity(), "AnswerDialog") != null }
                (dialog(weal.requireActivity(), "AnswerDialog") as DialogFragment).dismissAllowingStateLoss()
                // The 200 ms run inside the lock lets the dismissal settle before the server can
                // answer again.
                runFor(200)
            }
            // Closing the dialog early still counts the task as done.
            waitFor("$title to be claimable") { label(row(weal, title)) == "领金币" }
            tapRow(weal, title)
            claimed(weal, gold)
        }
        tapRow(weal, "加入官方QQ群")
        waitFor("the QQ group to be claimable") { label(row(weal, "加入官方QQ群")) == "领金币" }
        // The group tap opens a link whose data ends with k=qq-group-key in URL-encoded form,
        // where %3D is the equals sign.
        assertTrue(shadowOf(weal.requireActivity()).nextStartedActivity.dataString!!.endsWith("k%3Dqq-group-key"))
        tapRow(weal, "加入官方QQ群")
        claimed(weal, "250")
        // Once claimed, this row shows 查看 rather than the come-back-tomorrow label.
        waitFor("the QQ group to be claimed") { label(row(weal, "加入官方QQ群")) == "查看" }
    }

    @Test
    fun accumulatedWatchTimeIsClaimableByStep() {
        val weal = openWealSignedIn()
        assertEquals("去看剧", label(row(weal, "累计看剧")))
        // 6 × 60 = 360 seconds passes the 5-minute step. loadData must run afterwards, since the
        // page does not see the repository change by itself.
        runBlocking { DataRepository.get.addWatchTime(6 * 60) }
        weal.loadData()
        waitFor("the 5-minute step") { label(row(weal, "累计看剧")) == "领金币" }
        tapRow(weal, "累计看剧")
        claimed(weal, "50")
        // One step pays 50, and the label goes back to 去看剧 because the next step is not yet
        // reached.
        waitFor("the step to be claimed") { label(row(weal, "累计看剧")) == "去看剧" }
    }
}
