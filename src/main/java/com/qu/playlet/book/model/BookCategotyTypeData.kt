package com.qu.playlet.book.model

/**
 * A novel category shown as a tab: its id selects the stories, name is the tab title.
 */
data class BookCategotyTypeData(
    val id: Int,
    val name: String? = ""
)
