/*
 * Tests the collect tab's follow and history lists against the backend replacement. Each test sets
 * server state through call, opens MainActivity's collect tab, then checks the list against the
 * server's totals and pages. Follows list newest first in pages of ten rows. Edit mode is shared
 * by the host fragment's select bar and MainActivity's delete bar.
 */
package com.qu.playlet.collect

import android.view.View
import android.widget.TextView
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.collect.fragment.CollectHistoryFragment
import com.qu.playlet.collect.fragment.CollectItemFragment
import com.qu.playlet.home.model.VideoDetail
import com.qu.playlet.playlet.PlayletTestSupport
import com.qu.playlet.search.SearchPlayletActivity
import com.talrivel.playlet.utils.EventUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectTest : PlayletTestSupport() {

    /** Server ids of the catalog's dramas, in catalog order (1001 ... 2006). */
    private fun id(n: Int) = "${10000 + n}"

    /**
     * Reads the follow total straight from the server, so the asserts don't depend on what the
     * list has shown.
     */
    private fun followTotal() = call { getCollectPageList(1, "", "", false) }.total

    private fun openCollect(main: MainActivity) = openTab<HomeCollectFragment>(main, R.id.btn_collect_tab)

    /**
     * Tab 0 of the collect host's tab layout is the follow list.
     */
    private fun openFollowList(main: MainActivity): CollectItemFragment {
        tapRow(openCollect(main).binding.tabLayout, 0)
        return fragment(main)
    }

    /** The watch history after dramas 1001 then 1002 were watched. */
    private fun openHistoryOfTwo(): Pair<MainActivity, CollectHistoryFragment> {
        // Watching is recorded by fetching a drama's detail, so these two calls leave a history of
        // two with 1002 newest.
        val main = openMainScreen()
        call { getVideoDetail("1001", 1) }
        call { getVideoDetail("1002", 1) }
        val history = fragment<CollectHistoryFragment>(main.also { openCollect(it) })
        waitFor("the history") { history.adapter.data.size == 2 }
        return main to history
    }

    private fun CollectItemFragment.label() = binding.tvNumbs.text.toString()

    /** The follow list of dramas 1001 ... 1012, its first page of ten shown. */
    private fun openTwelveFollows(main: MainActivity): CollectItemFragment {
        // Twelve follows are more than one page, so the second page holds two.
        for (n in 1..12) call { addCollect(id(n)) }
        val follows = openFollowList(main)
        waitFor("the first page") { follows.adapter.data.size == 10 }
        return follows
    }

    @Test
    fun followListShowsTheTotalReloadsOnAFollowElsewhereAndOpensADrama() {
        val main = openMainScreen()
        // Eleven follows, so the label reads 共11部 while only ten rows load.
        for (n in 12 downTo 2) call { addCollect(id(n)) } // 长安夜雨 (1002) followed last
        val follows = openFollowList(main)
        waitFor("the first page") { follows.adapter.data.size == 10 }
        assertEquals("共11部", follows.label())
        assertEquals("长安夜雨", follows.adapter.data[0].videoName)

        call { addCollect(id(1)) }
        // The server call alone leaves the open list as it is; the app event is what makes it
        // reload. After the reload, 1001 is newest and the total is 12.
        EventUtils.addCollect(VideoDetail(id = id(1)))
        waitFor("the reload") { follows.label() == "共12部" }
        assertEquals("逆风而来的她", follows.adapter.data[0].videoName)
        tapRow(follows.binding.rvCollect, 0)
        assertOpensDrama(main, 1001)
    }

    /**
     * 1002 was watched last, so it leads. Following from its row flips bingeWatching, and the
     * server then counts one follow.
     */
    @Test
    fun historyListsNewestFirstWithFollowStateAndFollowsFromItsButton() {
        val (main, history) = openHistoryOfTwo()
        assertEquals(listOf("长安夜雨", "逆风而来的她"), history.adapter.data.map { it.videoName })
        waitFor("row 0") { history.binding.rvHistory.findViewHolderForAdapterPosition(0) != null }
        val row = history.binding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("追剧", row.findViewById<TextView>(R.id.tv_collect_status)!!.text)
        row.findViewById<View>(R.id.btn_collect)!!.performClick()
        waitFor("the row to follow") { history.adapter.data[0].bingeWatching == true }
        // Gives the row time to rebind before its label is read again.
        runFor(200)
        assertEquals("已追", history.binding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_collect_status)!!.text)
        assertEquals(1, followTotal())
        tapRow(history.binding.rvHistory, 1)
        assertOpensDrama(main, 1001)
    }

    @Test
    fun historyEditSelectsAndDeletesWhileTheTabsStay() {
        val (main, history) = openHistoryOfTwo()
        history.binding.btnEdit.performClick()
        assertTrue(main.binding.bottomCollectOrDeleteView.isShown)
        runFor(200)
        assertEquals(View.VISIBLE, history.binding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.iv_select)!!.visibility)
        // while the delete bar shows, the tab buttons do nothing
        main.findViewById<View>(R.id.btn_playlet_tab)!!.performClick()
        // Index 3 is the collect tab the test is on; the tapped tab button left it unchanged.
        assertEquals(3, main.binding.homeViewpager.currentItem)

        // In edit mode a row tap selects the row rather than opening it.
        tapRow(history.binding.rvHistory, 0)
        assertTrue(history.adapter.data[0].isSelect == true)
        main.binding.btnDelete.performClick()
        waitFor("the delete") { history.adapter.data.size == 1 }
        assertEquals("逆风而来的她", history.adapter.data[0].videoName)
        assertFalse(main.binding.bottomCollectOrDeleteView.isShown)
        // The server's history total drops from 2 to 1, so the delete reached it.
        assertEquals(1, call { getHistoryPageList(1, "", "", false) }.total)
    }

    @Test
    fun followEditSelectsAllDeletesAndBackLeavesEditMode() {
        val main = openMainScreen()
        val follows = openTwelveFollows(main)
        val host = fragment<HomeCollectFragment>(main)

        // edit, then back: edit mode ends and the label keeps the server's total
        follows.binding.btnEdit.performClick()
        assertEquals(View.VISIBLE, host.binding.editView.visibility)
        assertTrue(main.binding.bottomCollectOrDeleteView.isShown)
        // Back ends edit mode, and the label still shows the server's 12, not a count of selected
        // rows.
        main.onBackPressed()
        assertEquals(View.GONE, host.binding.editView.visibility)
        assertFalse(main.binding.bottomCollectOrDeleteView.isShown)
        assertEquals("共12部", follows.label())

        // select all toggles; delete sends the selected ids
        follows.binding.btnEdit.performClick()
        host.binding.btnAll.performClick()
        // Select all covers only the ten rows loaded so far; a second press clears them.
        assertEquals("已选择10部", host.binding.tvSelectnumber.text.toString())
        host.binding.btnAll.performClick()
        assertEquals("已选择0部", host.binding.tvSelectnumber.text.toString())
        tapRow(follows.binding.rvCollect, 0)
        tapRow(follows.binding.rvCollect, 1)
        val deleted = follows.adapter.data.take(2).map { it.id }
        main.binding.btnDelete.performClick()
        // Each removed row posts 10003, which reloads page 1: the ten left, then the end footer.
        waitFor("the reload") { follows.adapter.data.none { it.id in deleted } && follows.adapter.data.size == 11 }
        assertEquals("共10部", follows.label())
        assertEquals(10, followTotal())
        // With 10 follows left and ten rows shown, page 1 is the last page, so the eleventh entry
        // is the end footer.
        assertEquals(true, follows.adapter.data.last().isEndView)
        assertEquals(View.VISIBLE, follows.binding.btnEdit.visibility)
    }

    /** The last page arrives while editing: select all and delete cover the dramas alone, no end footer. */
    @Test
    fun aPageLoadedWhileEditingAddsNoEndFooterToSelect() {
        val main = openMainScreen()
        val follows = openTwelveFollows(main)
        val host = fragment<HomeCollectFragment>(main)
        follows.binding.btnEdit.performClick()
        // Scrolling to the end while editing loads page 2, giving all twelve dramas.
        follows.binding.rvCollect.scrollToPosition(follows.adapter.itemCount - 1)
        waitFor("the last page") { follows.adapter.data.size >= 12 }
        runFor(200)
        host.binding.btnAll.performClick()
        // The count is 12, not 13: the footer is not counted as a selectable drama.
        assertEquals("已选择12部", host.binding.tvSelectnumber.text.toString())
        main.binding.btnDelete.performClick()
        waitFor("the delete") { followTotal() == 0 }
    }

    /** The next page fails (the server is gone): the list stays and the footer offers a retry. */
    @Test
    fun aFailedNextPageKeepsTheListAndOffersARetry() {
        val follows = openTwelveFollows(openMainScreen())
        server.stop()
        // With the server stopped, scrolling to the end asks for page 2 and fails.
        follows.binding.rvCollect.scrollToPosition(follows.adapter.itemCount - 1)
        waitFor("the retry footer") {
            // Position 10 is the footer, right after the ten loaded rows.
            follows.binding.rvCollect.findViewHolderForAdapterPosition(10)?.itemView
                ?.findViewById<View>(R.id.load_more_load_fail_view)?.isShown == true
        }
        assertEquals(10, follows.adapter.data.size)
        // The failed page is not counted: the page number stays at 1.
        assertEquals(1, follows._pageNum)
    }

    @Test
    fun theHeaderSearchOpensTheSearchScreen() {
        val main = openMainScreen()
        openCollect(main).binding.btnCollectSearch.performClick()
        // follow fails unless MainActivity's last started activity is the search screen.
        follow(main, SearchPlayletActivity::class.java)
    }
}
