/*
 * Exercises the search screen opened from the playlet tab: suggestions while typing, confirmed
 * searches with their results, the stored history, the hot list and the refusal of a blank
 * keyword. Every test starts through openSearch. The confirm helper types a keyword, fires the
 * keyboard's search action and runs the clock, so results and history are only read after the
 * screen has reacted. History is checked both on screen and in the search_history preference,
 * which holds a JSON array with the newest keyword first.
 */
package com.qu.playlet.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.qu.playlet.R
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.playlet.HomePlayletFragment
import com.qu.playlet.playlet.PlayletTestSupport
import com.qu.playlet.search.adapter.SearchHistoryAdapter
import com.qu.playlet.search.fragment.SearchContentFragment
import com.qu.playlet.search.fragment.SearchResultCountFragment
import com.qu.playlet.search.fragment.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest : PlayletTestSupport() {

    /** The search screen as the playlet tab's search button opens it. */
    private fun openSearch(): SearchPlayletActivity {
        val main = openMainScreen()
        openTab<HomePlayletFragment>(main, R.id.btn_playlet_tab).binding.btnSearch.performClick()
        return follow(main, SearchPlayletActivity::class.java).get().also {
            runFor(500) // the box takes focus 300 ms after the screen opens, before the user types
        }
    }

    private fun SearchPlayletActivity.box() = findViewById<EditText>(R.id.et_search)!!

    /** Types [keyword] and presses the keyboard's search key. */
    private fun SearchPlayletActivity.confirm(keyword: String) {
        box().setText(keyword)
        // The editor action, not the text change, is what makes a search confirmed; setText alone
        // only drives the suggestions.
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        runFor(200)
    }

    @Test
    fun typingListsSuggestionsAndAnEmptyBoxShowsTheStartPage() {
        val search = openSearch()
        search.box().setText("逆")
        val suggestions = fragment<SearchResultFragment>(search)
        // Both suggestions contain the typed character. The list comparison also fixes their
        // order.
        waitFor("the suggestions") { suggestions.adapter.data == listOf("逆风而来的她", "外卖小哥逆袭记") }

        search.box().setText("")
        // Clearing the box returns to the start page; 300 ms lets the screen swap fragments before
        // their visibility is read.
        runFor(300)
        assertTrue(suggestions.isHidden)
        assertTrue(fragment<SearchContentFragment>(search).isVisible)
    }

    @Test
    fun aConfirmedKeywordListsItsDramasCountsTheTapAndOpensTheDrama() {
        val search = openSearch()
        search.confirm("长安")
        val results = fragment<SearchResultCountFragment>(search)
        waitFor("the results") { results.adapter.data.map { it.videoName } == listOf("长安夜雨") }
        // Row 0 is the single result, so this tap must open the drama with id 1002.
        tapRow(results.binding.searchResultListview, 0)
        assertOpensDrama(search, 1002)
        // the tap is recorded as a hot search: the drama now heads the start page's hot list
        val start = fragment<SearchContentFragment>(search)
        waitFor("the hot list to put it first") { start.adapter.data.firstOrNull()?.videoName == "长安夜雨" }

        search.confirm("没有这部剧")
        // A keyword with no match must empty the earlier results, not keep them, and show the
        // adapter's empty view.
        waitFor("the empty view") { results.adapter.data.isEmpty() && results.adapter.emptyView.isShown }
    }

    @Test
    fun historyKeepsConfirmedKeywordsNewestFirstWithoutRepeatsSearchesAgainAndClears() {
        val search = openSearch()
        search.confirm("长安")
        search.confirm("甜妻")
        // Confirming 长安 again moves it to the front instead of adding a second entry, so three
        // searches leave only two keywords in the stored array.
        search.confirm("长安")
        val start = fragment<SearchContentFragment>(search)
        assertEquals("[\"长安\",\"甜妻\"]", DataSP.get().getString("search_history", ""))
        search.box().setText("")
        runFor(300)
        val history = start.binding.searchHistoryListview
        assertEquals(View.VISIBLE, start.binding.searchContentHistoryArea.visibility)
        assertEquals(listOf("长安", "甜妻"), (history.adapter as SearchHistoryAdapter).data)

        // Row 1 is 甜妻, the older keyword; tapping it searches again and puts the keyword back in
        // the box.
        tapRow(history, 1)
        val results = fragment<SearchResultCountFragment>(search)
        waitFor("the search again") { results.adapter.data.map { it.videoName } == listOf("甜妻驾到") }
        assertEquals("甜妻", search.box().text.toString())

        search.box().setText("")
        runFor(300)
        start.binding.btnDelete.performClick()
        // Delete asks first; only after the confirmation does the area hide and the preference
        // become an empty string.
        confirm(search)
        assertEquals(View.GONE, start.binding.searchContentHistoryArea.visibility)
        assertEquals("", DataSP.get().getString("search_history", ""))
    }

    @Test
    fun hotSearchesOnTheStartPageOpenTheirDrama() {
        val search = openSearch()
        val start = fragment<SearchContentFragment>(search)
        // The start page holds 12 hot entries once loaded.
        waitFor("the hot searches") { start.adapter.data.size == 12 }
        tapRow(start.binding.searchRecommentListview, 0)
        // The expected id is read from the tapped row's own data, so the test does not depend on
        // which drama is listed first.
        assertOpensDrama(search, start.adapter.data[0].thirdVideoId!!)
    }

    /** The keyboard's search key on an empty box: refused with a toast, nothing searched or saved. */
    @Test
    fun aBlankKeywordIsRefused() {
        val search = openSearch()
        // Nothing may be searched or saved, and the box stays empty.
        search.confirm("")
        assertEquals(search.getString(R.string.please_enter_keyword), ShadowToast.getTextOfLatestToast())
        assertEquals("", DataSP.get().getString("search_history", ""))
        assertEquals("", search.box().text.toString())
    }
}
