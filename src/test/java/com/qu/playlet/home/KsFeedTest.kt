/*
 * Drives the Home tab's first pager page under Robolectric and checks the KS recommend feed
 * against the test server's data. The playing helper selects page 0 and then looks up the
 * KSRecommendFragment among the home fragment's children, together with its playlet_detail
 * overlay. Both tests start only once the overlay is visible, shows the expected playlet name and
 * the fragment holds a video detail. The first test reads the list and the detail; the second taps
 * like, follow and the episode button, in that order.
 */
package com.qu.playlet.home

import android.view.View
import com.qu.playlet.AppTestSupport
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.home.fragment.KSRecommendFragment
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.playletdetail.view.PlayletDetailView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home tab's Kuaishou feed (page 0): list, overlay with server detail, like, follow, open detail. */
@RunWith(RobolectricTestRunner::class)
class KsFeedTest : AppTestSupport() {

    @Test
    fun ksFeedListsTubesAndShowsTheActiveOnesDetail() {
        val main = openMain()
        val (feed, overlay) = playing(main)
        assertEquals(6, feed.adapter!!.data.size)
        assertEquals("第1集 | 新来的助理总能猜中总裁的心思。", overlay.binding.itemPlayDetailSubtitle.text.toString())
        // The overlay's detail is tied to the first tube: its thirdVideoId 2001 is the same tube
        // id that the detail screen later receives.
        assertEquals(2001L, feed._videoDetail!!.thirdVideoId)
        assertEquals(2, feed._videoDetail!!.platformType)
    }

    @Test
    fun ksOverlayLikesFollowsAndOpensTheDetail() {
        val main = openMain()
        val (_, overlay) = playing(main)
        overlay.binding.itemPlayLike.performClick()
        waitFor("the like") { overlay.binding.itemPlayDetailLikeCount.text.toString() == "1" }
        overlay.binding.itemPlayCollection.performClick()
        waitFor("the follow") { overlay.binding.itemPlayDetailCollectionCount.text.toString() == "已追" }
        overlay.binding.btnNumbers.performClick()
        val intent = started(main, KSPlayDetailActivity::class.java)
        // The started intent carries the tube as a Serializable KSTubeChannelData under KEY_PARAM,
        // and its tubeId must match the thirdVideoId seen on the overlay.
        assertEquals(2001L, (intent.getSerializableExtra(KSPlayDetailActivity.KEY_PARAM) as com.kwad.sdk.api.tube.KSTubeChannelData).tubeId)
    }

    /** Opens the KS page and waits until the first tube's overlay shows with its server detail. */
    private fun playing(main: MainActivity): Pair<KSRecommendFragment, PlayletDetailView> {
        val home = homeOf(main)
        home.binding.homeViewpager.setCurrentItem(0, false)
        var feed: KSRecommendFragment? = null
        var overlay: PlayletDetailView? = null
        waitFor("the KS feed's overlay") {
            // Both lookups are redone on each check, because the fragment and its view may not
            // exist yet when the waiting begins.
            feed = home.childFragmentManager.fragments.filterIsInstance<KSRecommendFragment>().firstOrNull()
            overlay = feed?.view?.findViewById(R.id.playlet_detail)
            overlay?.visibility == View.VISIBLE && overlay?.binding?.tvPlayletName?.text?.toString() == "总裁的秘密助理" &&
                feed?._videoDetail != null
        }
        return feed!! to overlay!!
    }
}
