/*
 * Drives the Kuaishou drama detail screen under Robolectric. A detail request from the main screen
 * starts KSPlayDetailActivity, which the test builds and sets up. The test then opens the episode
 * grid, jumps to another episode, follows the drama and likes it. The playing helper polls the
 * first child of the detail's content container, and each step waits for the page its previous tap
 * caused before touching it.
 */
package com.qu.playlet.playletdetail

import androidx.recyclerview.widget.RecyclerView
import com.qu.playlet.AppTestSupport
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.home.started
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.playletdetail.view.PlayletDetailView
import com.talrivel.playlet.utils.EventUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Kuaishou drama detail (KSPlayDetailActivity) as a list opens it. */
@RunWith(RobolectricTestRunner::class)
class KsDetailTest : AppTestSupport() {

    @Test
    fun ksDetailPlaysTheTubeListsEpisodesFollowsAndLikes() {
        val main = openMain()
        runFor(2000) // taps within 2 s of the clock's start count as double taps
        EventUtils.goPlayletDetail(main, VideoDetail(thirdVideoId = 2002, platformType = 2))
        val detail = Robolectric.buildActivity(KSPlayDetailActivity::class.java, started(main, KSPlayDetailActivity::class.java)).setup().get()
        val overlay = playing(detail, "第1集")
        assertEquals("重返十八岁", detail.binding.tvPlayletName.text.toString())
        // The id sent in the request must come back unchanged, now as a Long, on the activity's
        // video detail.
        assertEquals(2002L, detail._videoDetail!!.thirdVideoId)

        overlay.binding.btnNumbers.performClick()
        var episodes: RecyclerView? = null
        waitFor("the episode grid") {
            episodes = detail.findViewById(R.id.rv_episode)
            // Both checks are needed: the grid can report 45 items before its third row is laid
            // out, and the click below needs a bound view holder at position 2.
            episodes?.adapter?.itemCount == 45 && episodes!!.findViewHolderForAdapterPosition(2) != null
        }
        // Position 2 is the third row, so the next wait expects the subtitle of episode 3.
        episodes!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val current = playing(detail, "第3集")
        current.binding.itemPlayCollection.performClick()
        waitFor("the follow") { detail.binding.btnCollect.text.toString() == "已追" }
        current.binding.itemPlayLike.performClick()
        waitFor("the like") { current.binding.itemPlayDetailLikeCount.text.toString() == "1" }
    }

    private fun playing(detail: KSPlayDetailActivity, episode: String): PlayletDetailView {
        var overlay: PlayletDetailView? = null
        waitFor("the content page to play $episode") {
            // The nullable cast turns an empty container into null, so the poll retries instead of
            // throwing.
            overlay = detail.binding.playletDetail.getChildAt(0) as PlayletDetailView?
            overlay?.binding?.itemPlayDetailSubtitle?.text?.startsWith(episode) == true && detail._videoDetail != null
        }
        return overlay!!
    }
}
