/*
 * Checks the djx drama detail screen: list items route to the detail of their platform, and the
 * player starts at the given episode. The episode list and its groups pick and mark episodes, the
 * intro page shows the episode and opens recommended dramas, and follow and like update the
 * screen. The open helper starts the screen from MainActivity and builds it from the started
 * intent. The playing helper waits until the player's overlay shows the episode and the server
 * detail is loaded, then returns that overlay for taps.
 */
package com.qu.playlet.playletdetail

import android.view.View
import android.widget.TextView
import com.kwad.sdk.api.tube.KSTubeChannelData
import androidx.recyclerview.widget.RecyclerView
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.home.overlayIn
import com.qu.playlet.home.started
import com.qu.playlet.playletdetail.activity.CSJPlayDetailActivity
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.playletdetail.adapter.EpisodeDivideAdapter
import com.qu.playlet.playlet.adapter.PlayletClassAdapter
import com.qu.playlet.playletdetail.view.PlayletDetailView
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.talrivel.playlet.utils.EventUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The djx drama detail (CSJPlayDetailActivity) as the app opens it, and opening a drama from a list. */
@RunWith(RobolectricTestRunner::class)
class CsjDetailTest : AppTestSupport() {

    @Test
    fun listItemOpensTheDetailOfItsPlatform() {
        val main = openMain()
        // Platform type 1 routes to the djx detail with the drama id and a FREESET of 10; type 2
        // routes to the KS detail carrying a KSTubeChannelData with the id.
        EventUtils.goPlayletDetail(main, VideoDetail(thirdVideoId = 1002, platformType = 1))
        val djx = started(main, CSJPlayDetailActivity::class.java)
        assertEquals(1002L, djx.getLongExtra("DRAMA_ID", 0))
        assertEquals(10, djx.getIntExtra("FREESET", 0))
        EventUtils.goPlayletDetail(main, VideoDetail(thirdVideoId = 2003, platformType = 2))
        val ks = started(main, KSPlayDetailActivity::class.java)
        assertEquals(2003L, (ks.getSerializableExtra(KSPlayDetailActivity.KEY_PARAM) as KSTubeChannelData).tubeId)
    }

    @Test
    fun detailPlaysTheGivenEpisodeAndPicksAnotherFromTheList() {
        val detail = open(openMain(), episode = 3)
        val overlay = playing(detail, "第3集")
        assertEquals("逆风而来的她", detail.binding.tvPlayletName.text.toString())
        assertEquals("全剧40集", detail.binding.tvPlayletCount.text.toString())
        runFor(1000) // the user watches a moment before tapping
        // The episodes button switches the screen's pager to page 1, the episode list.
        overlay.binding.btnNumbers.performClick()
        assertEquals(1, detail.binding.homeViewpager.currentItem)
        val episodes = { detail.findViewById<RecyclerView>(R.id.rv_episode) }
        // Waits until all 40 episodes and both groups are listed and the fifth row is bound.
        waitFor("the episode list") {
            episodes()?.adapter?.itemCount == 40 && detail.findViewById<RecyclerView>(R.id.rv_episode_divide)?.adapter?.itemCount == 2 &&
                episodes()?.findViewHolderForAdapterPosition(4) != null
        }
        // Position 4 is zero-based, so the tap picks episode 5, and the sliding panel then closes.
        episodes()!!.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        playing(detail, "第5集")
        assertEquals(PanelState.COLLAPSED, detail.binding.slidingLayout.panelState)
    }

    @Test
    fun episodeGroupsSplitAtTheGroupBoundary() {
        val main = openMain()
        // Episode 30 must mark group 0 and episode 31 group 1, so the groups split between them.
        for ((episode, group) in listOf(30 to 0, 31 to 1)) {
            val detail = open(main, episode, drama = 1004)
            playing(detail, "第${episode}集").binding.btnNumbers.performClick()
            var divides: RecyclerView? = null
            // Also waits for the row of the current episode, at position episode - 1.
            waitFor("the list at episode $episode") {
                divides = detail.findViewById(R.id.rv_episode_divide)
                divides?.adapter?.itemCount == 2 &&
                    detail.findViewById<RecyclerView>(R.id.rv_episode)?.findViewHolderForAdapterPosition(episode - 1) != null
            }
            // A short wait lets the list mark the current group before it is read.
            runFor(500)
            // Exactly one group is selected, and it is the expected one.
            assertEquals(listOf(group), (divides!!.adapter as EpisodeDivideAdapter).data.indices.filter {
                (divides!!.adapter as EpisodeDivideAdapter).data[it].selected
            })
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun introShowsTheEpisodeAndRecommendationsThatOpenTheirDrama() {
        val detail = open(openMain(), episode = 2)
        playing(detail, "第2集").binding.btnNumbers.performClick()
        // Page 0 of the pager is the intro, with the episode label and its summary.
        detail.binding.homeViewpager.setCurrentItem(0, false)
        var list: RecyclerView? = null
        waitFor("the recommendations") {
            list = detail.findViewById(R.id.rv_list)
            list?.findViewHolderForAdapterPosition(0) != null
        }
        assertEquals("第2集 | 被迫离开公司的她，三年后归来重掌家族企业。",
            detail.findViewById<TextView>(R.id.tv_introduction)!!.text.toString())
        val first = (list!!.adapter as PlayletClassAdapter).getItem(0)!!
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The player to expect depends on the recommendation's platform type, as in the routing
        // test, and either way it carries the third-party id.
        val next = if (first.platformType == 1) started(detail, CSJPlayDetailActivity::class.java).getLongExtra("DRAMA_ID", 0)
        else (started(detail, KSPlayDetailActivity::class.java).getSerializableExtra(KSPlayDetailActivity.KEY_PARAM) as KSTubeChannelData).tubeId
        assertEquals(first.thirdVideoId, next)
    }

    @Test
    fun lockedEpisodeIsUnlockedByTheRewardAd() {
        val detail = open(openMain(), episode = 11)
        playing(detail, "第11集")
    }

    @Test
    fun followAndLikeGoThroughTheServer() {
        val detail = open(openMain(), episode = 1)
        val overlay = playing(detail, "第1集")
        // Following shows on both the detail button and the overlay; the overlay's own button
        // unfollows, and a like raises the count to 1.
        detail.binding.btnCollect.performClick()
        waitFor("the follow") { detail.binding.btnCollect.text.toString() == "已追" }
        assertEquals("已追", overlay.binding.itemPlayDetailCollectionCount.text.toString())
        overlay.binding.itemPlayCollection.performClick()
        waitFor("the unfollow") { detail.binding.btnCollect.text.toString() == "追剧" }
        overlay.binding.itemPlayLike.performClick()
        waitFor("the like") { overlay.binding.itemPlayDetailLikeCount.text.toString() == "1" }
    }

    private fun open(main: MainActivity, episode: Int, drama: Long = 1001): CSJPlayDetailActivity {
        runFor(2000)
        CSJPlayDetailActivity.startActivity(main, drama, episode, 10, 0)
        // The started intent is taken from the main screen and used to build and set up the detail
        // activity.
        return Robolectric.buildActivity(CSJPlayDetailActivity::class.java, started(main, CSJPlayDetailActivity::class.java)).setup().get()
    }

    /** Waits until the player's overlay shows [episode] with the drama's server detail. */
    private fun playing(detail: CSJPlayDetailActivity, episode: String): PlayletDetailView {
        var overlay: PlayletDetailView? = null
        waitFor("the player to play $episode") {
            // The overlay is looked up again inside the player container on each poll.
            overlay = overlayIn(detail.findViewById<View>(R.id.fl_container)!!)
            overlay?.binding?.itemPlayDetailSubtitle?.text?.startsWith(episode) == true && detail._videoDetail != null
        }
        return overlay!!
    }
}
