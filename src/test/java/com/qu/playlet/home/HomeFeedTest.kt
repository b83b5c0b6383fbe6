/*
 * Drives MainActivity's Home tab against the backend replacement. Each test waits for the feed's
 * overlay to show a drama with its server detail, taps it, and then checks the app's texts, the
 * server's state read through DataRepository, or the Intent the app started. The helpers started,
 * homeOf and overlayIn are top level, so other AppTestSupport tests can use them.
 */
package com.qu.playlet.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qu.core.http.Result
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.home.fragment.RecommendFragment
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playletdetail.activity.CSJPlayDetailActivity
import com.qu.playlet.playletdetail.view.PlayletDetailView
import com.qu.playlet.search.SearchPlayletActivity
import com.qu.playlet.weal.activity.WealActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab's recommended (djx) feed: overlay, like, follow, open the drama, gold timer, search. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest : AppTestSupport() {

    @Test
    fun feedShowsTheFirstDramaWithItsServerDetail() {
        val main = openMain()
        val overlay = playing(main, "逆风而来的她")
        // The subtitle is the episode number, a bar and the drama's description; the button names
        // the 40 episodes.
        assertEquals("第1集 | 被迫离开公司的她，三年后归来重掌家族企业。", overlay.binding.itemPlayDetailSubtitle.text.toString())
        assertEquals("观看完整短剧 · 全40集", overlay.binding.btnNumbers.text.toString())
        assertEquals("追剧", overlay.binding.itemPlayDetailCollectionCount.text.toString())
        assertEquals(1001L, feed(main)._videoDetail!!.thirdVideoId)
    }

    @Test
    fun likeAndFollowFollowTheServer() {
        val main = openMain()
        val overlay = playing(main, "逆风而来的她")
        overlay.binding.itemPlayLike.performClick()
        // Each tap toggles: the count goes from 0 to 1, then back to 0, and the server's like flag
        // and count are checked each time.
        waitFor("the like") { overlay.binding.itemPlayDetailLikeCount.text.toString() == "1" }
        assertTrue(server(1001).like == true)
        overlay.binding.itemPlayLike.performClick()
        waitFor("the unlike") { overlay.binding.itemPlayDetailLikeCount.text.toString() == "0" }
        assertEquals(0, server(1001).likeNum)

        overlay.binding.itemPlayCollection.performClick()
        waitFor("the follow") { overlay.binding.itemPlayDetailCollectionCount.text.toString() == "已追" }
        // Only 1001 is in the server's follow list after the tap.
        val follows = runBlocking { DataRepository.get.getCollectPageList(1, "", "", false) }
        assertEquals(listOf(1001L), ((follows as Result.Success).data.list).map { it.thirdVideoId })
        overlay.binding.itemPlayCollection.performClick()
        waitFor("the unfollow") { overlay.binding.itemPlayDetailCollectionCount.text.toString() == "追剧" }
        assertTrue(server(1001).bingeWatching == false)
    }

    @Test
    fun likeAndFollowStayWhenTheServerCannotBeReached() {
        val main = openMain()
        val overlay = playing(main, "逆风而来的她")
        server.stop()
        overlay.binding.itemPlayLike.performClick()
        overlay.binding.itemPlayCollection.performClick()
        // Three seconds give any request time to fail; the texts must keep their old values, not
        // change ahead of the server.
        runFor(3000)
        assertEquals("0", overlay.binding.itemPlayDetailLikeCount.text.toString())
        assertEquals("追剧", overlay.binding.itemPlayDetailCollectionCount.text.toString())
    }

    @Test
    fun fullDramaOpensTheDetailAtThePlayedPosition() {
        val main = openMain()
        val overlay = playing(main, "逆风而来的她")
        runFor(3000)
        overlay.binding.btnNumbers.performClick()
        val intent = started(main, CSJPlayDetailActivity::class.java)
        assertEquals(1001L, intent.getLongExtra("DRAMA_ID", 0))
        // Three seconds of play must show as at least 2000 ms, leaving room for start-up. The
        // drama id 1001, POSITION 1 and FREESET 10 come from the feed.
        assertEquals(1, intent.getIntExtra("POSITION", 0))
        assertEquals(10, intent.getIntExtra("FREESET", 0))
        assertTrue(intent.getLongExtra("PLAY_POSITION", 0) >= 2000)
    }

    @Test
    fun watchingEarnsGoldEachCycle() {
        val main = openMain()
        playing(main, "逆风而来的她")
        val weal = home(main).binding.homeWealView
        runFor(31000)
        waitFor("the red packet") { weal.binding.tvOpenGold.text.toString() == "+10" }
        // Only the part before the slash is checked, 10 gold after one cycle; the total after the
        // slash is taken from the text itself.
        assertEquals("10/${weal.binding.tvSavedGoldnumProgress.text.toString().substringAfter('/')}",
            weal.binding.tvSavedGoldnumProgress.text.toString())
        weal.binding.wealView.performClick()
        started(main, WealActivity::class.java)
    }

    @Test
    fun searchOpensFromTheHeader() {
        val main = openMain()
        runFor(2000) // taps within 2 s of the clock's start count as double taps
        home(main).binding.btnHomeSearch.performClick()
        started(main, SearchPlayletActivity::class.java)
    }

    private fun home(main: MainActivity) = homeOf(main)

    private fun feed(main: MainActivity) =
        home(main).childFragmentManager.fragments.filterIsInstance<RecommendFragment>().first()

    /** Waits until the feed's overlay shows [title] with its server detail, and returns it. */
    private fun playing(main: MainActivity, title: String): PlayletDetailView {
        var overlay: PlayletDetailView? = null
        // Both the title and _videoDetail are polled, since the overlay can show the title before
        // the detail request returns.
        waitFor("the feed to play $title") {
            overlay = feed(main).view?.let { overlayIn(it) }
            overlay?.binding?.tvPlayletName?.text?.toString() == title && feed(main)._videoDetail != null
        }
        return overlay!!
    }

    /**
     * Reads the drama straight from the server to compare with what the overlay shows.
     */
    private fun server(thirdId: Long): VideoDetail =
        (runBlocking { DataRepository.get.getVideoDetail("$thirdId", 1) } as Result.Success).data
}

/** Waits until [from] has started an activity of [cls] and returns its Intent. */
fun AppTestSupport.started(from: Activity, cls: Class<out Activity>): Intent {
    var intent: Intent? = null
    waitFor("${cls.simpleName} to start") {
        // Drains the started-activity queue until a match. Intents before the match are consumed
        // and dropped, so a second call for the same start waits in vain.
        intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
        intent != null
    }
    return intent!!
}

/** MainActivity's Home tab, once its view exists. */
fun AppTestSupport.homeOf(main: MainActivity): HomeFragment {
    var home: HomeFragment? = null
    // Polls until the fragment exists and has built its view, since the tab may be added after
    // MainActivity starts.
    waitFor("the Home tab") { home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull(); home?.view != null }
    return home!!
}

/**
 * Depth-first search in child order. The first PlayletDetailView found wins, and a view that is
 * itself one is returned as is.
 */
fun overlayIn(view: View): PlayletDetailView? = when (view) {
    is PlayletDetailView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { overlayIn(view.getChildAt(it)) }
    else -> null
}
