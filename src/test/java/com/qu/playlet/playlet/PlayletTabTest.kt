/*
 * Exercises the playlet tab of the main screen: the header's login entry for a guest and gold for
 * an account, and the side-by-side hot and new ranking rows that open the paged ranking screen. It
 * also covers the recommended strip with its two lists and the category tabs, each list item
 * ending in the drama player with its drama id. Server state such as sign-in gold is set up
 * through the app's repository before the tab is visited again.
 */
package com.qu.playlet.playlet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qu.playlet.R
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.me.activity.WithCashActivity
import com.qu.playlet.playlet.activity.PlayletHotAndNewActivity
import com.qu.playlet.playlet.activity.PlyletRecomentActivity
import com.qu.playlet.playlet.fragment.KSPlayletRecommentFragment
import com.qu.playlet.playlet.fragment.PlayletClassFragment
import com.qu.playlet.playlet.fragment.PlayletHotFragment
import com.qu.playlet.playlet.fragment.PlayletNewFragment
import com.qu.playlet.playlet.fragment.PlayletRecommentFragment
import com.qu.playlet.playletdetail.activity.KSPlayDetailActivity
import com.qu.playlet.weal.model.UserSingnBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayletTabTest : PlayletTestSupport() {

    @Test
    fun headerShowsLoginToGuestAndGoldWithWithdrawToAccount() {
        val main = openMainScreen()
        val tab = openTab<HomePlayletFragment>(main, R.id.btn_playlet_tab)
        // As a guest the header shows only the login entry, which starts LoginActivity.
        assertEquals(View.VISIBLE, tab.binding.btnGoLogin.visibility)
        assertEquals(View.GONE, tab.binding.btnUserGold.visibility)
        tab.binding.btnGoLogin.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        signInAccount()
        call { signIn(UserSingnBody(soleId = call { getSoleId() })) } // the first sign-in gives 100 gold
        // Leaving for the collect tab and coming back lets the header reread the now signed-in
        // account.
        openTab<HomePlayletFragment>(main, R.id.btn_collect_tab)
        openTab<HomePlayletFragment>(main, R.id.btn_playlet_tab)
        // 100 is the gold of that first sign-in.
        waitFor("the account's gold") { tab.binding.tvUserGold.text == "100" }
        assertEquals(View.GONE, tab.binding.btnGoLogin.visibility)
        assertEquals(View.VISIBLE, tab.binding.btnUserGold.visibility)
        // With an account the gold entry leads to the withdrawal screen.
        tab.binding.btnUserGold.performClick()
        assertEquals(WithCashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun hotAndNewRowsOpenTheirRankingsPagedAndItemsOpenTheirDrama() {
        val main = openMainScreen()
        val tab = openTab<HomePlayletFragment>(main, R.id.btn_playlet_tab)
        val rows = tab.binding.rvList
        waitFor("the hot and new rows") { rows.adapter!!.itemCount == 2 }
        // the rows stand side by side: 最热榜单 first, 最新榜单 beside it, reached by a sideways swipe
        waitFor("row 0") { rows.findViewHolderForAdapterPosition(0) != null }
        val hotRow = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // Scrolls sideways by one row width to bring the second row into view.
        rows.scrollBy(hotRow.width, 0)
        waitFor("row 1") { rows.findViewHolderForAdapterPosition(1) != null }
        val newRow = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // Same top and inside the list's bounds: the two rows sit on one line and the second is
        // fully shown.
        assertEquals(hotRow.top, newRow.top)
        assertTrue(newRow.left >= 0 && newRow.right <= rows.width)
        assertEquals("最新榜单", newRow.findViewById<TextView>(R.id.tv_title)!!.text)
        // The new-ranking row previews three dramas.
        assertEquals(3, newRow.findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount)
        newRow.findViewById<View>(R.id.btn_more)!!.performClick()
        val ranking = follow(main, PlayletHotAndNewActivity::class.java).get()
        // More on the new row opens the ranking screen already on page 1, the new ranking.
        assertEquals(1, ranking.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        val newest = fragment<PlayletNewFragment>(ranking)
        waitFor("the new ranking") { newest.adapter.data.isNotEmpty() }
        // the newest drama of the catalog heads it
        assertEquals("外卖小哥逆袭记", newest.adapter.data[0].videoName)

        // the hot ranking pages by 10 through load-more; a tap opens the drama
        ranking.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 0
        val hot = fragment<PlayletHotFragment>(ranking)
        // The hot ranking's first page holds at least 10 rows; scrolling to its last row triggers
        // load-more, which brings it to 12.
        waitFor("the hot ranking") { hot.adapter.data.size >= 10 }
        hot.binding.rvList.scrollToPosition(hot.adapter.itemCount - 1)
        waitFor("the second page") { hot.adapter.data.size == 12 }
        tapRow(hot.binding.rvList, 0)
        // The first hot row must open the player with that row's third-party id.
        assertOpensDrama(ranking, hot.adapter.data[0].thirdVideoId!!)
    }

    @Test
    fun recommendedStripAndListsOpenTheirDramas() {
        val main = openMainScreen()
        val tab = openTab<HomePlayletFragment>(main, R.id.btn_playlet_tab)
        // The strip fills with 10 dramas and its first opens drama 1001.
        waitFor("the recommended strip") { tab.playletRecommendAdapter.data.size == 10 }
        tapRow(tab.binding.rvRecomendList, 0)
        assertOpensDrama(main, 1001)

        tab.binding.btnMore.performClick()
        val list = follow(main, PlyletRecomentActivity::class.java).get()
        val limited = fragment<PlayletRecommentFragment>(list)
        waitFor("the 限免 list") { limited.adapter.data.size == 12 }

        // Page 1 holds the free list, whose rows open the KS player instead of the djx one.
        list.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        val free = fragment<KSPlayletRecommentFragment>(list)
        waitFor("the 免费 list") { free.adapter.data.isNotEmpty() }
        tapRow(free.binding.rvList, 0)
        waitFor("the KS drama to open") { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(KSPlayDetailActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun categoryTabsListTheirDramasWhichOpenOnATap() {
        val main = openMainScreen()
        val tab = openTab<HomePlayletFragment>(main, R.id.btn_playlet_tab)
        waitFor("the category tabs") { tab.binding.tabLayoutView.getTabCount() == 4 }
        // The tab layout is tapped as a list; position 1 is the second category.
        tapRow(tab.binding.tabLayoutView, 1) // 古装
        // Picks the class page whose categoryId argument is 2, the one this tab shows.
        val classic = fragment<PlayletClassFragment>(main) { it.arguments?.getString("categoryId") == "2" }
        waitFor("the 古装 dramas") { classic.adapter.data.size == 3 }
        // The three dramas of that category in server order; the first opens drama 1002.
        assertEquals(listOf("长安夜雨", "锦绣将军府", "江湖小掌柜"), classic.adapter.data.map { it.videoName })
        tapRow(classic.binding.rvList, 0)
        assertOpensDrama(main, 1002)
    }
}
