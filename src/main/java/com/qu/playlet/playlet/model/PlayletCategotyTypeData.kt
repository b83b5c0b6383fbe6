/*
 * Holds one playlet category entry with an id, a name and a platform type.
 */
package com.qu.playlet.playlet.model

data class PlayletCategotyTypeData(
    val id: String,
    val thirdCategoryId: String? = "",
    val categoryName: String? = "",
    val platformType: Int? = 1
)
