/*
 * Keywords that contain regex symbols must be highlighted as literal text.
 */
package com.qu.core.utils

import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyWordUtilTest {

    @Test
    fun keywordWithRegexCharactersIsHighlightedLiterallyAtEachMatch() {
        // 结局(上) is five characters long and starts at index 1 and index 8, so the expected spans
        // are 1..6 and 8..13.
        val text = "大结局(上)与大结局(上)"
        val spanned = KeyWordUtil.matcherSearchTitle(0xFFFF0000.toInt(), text, "结局(上)")
        val spans = spanned.getSpans(0, text.length, ForegroundColorSpan::class.java)
        assertEquals(listOf(1 to 6, 8 to 13), spans.map { spanned.getSpanStart(it) to spanned.getSpanEnd(it) }.sortedBy { it.first })
        // Dot, backslash and both parentheses each gain one leading backslash.
        assertEquals("a\\.b\\\\\\(c\\)", KeyWordUtil.escapeExprSpecialWord("a.b\\(c)"))
    }
}
