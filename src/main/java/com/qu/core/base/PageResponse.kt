package com.qu.core.base

import com.google.gson.annotations.SerializedName

/**
 * One page of results: the items, whether more pages follow, and the total count when the server
 * sends it.
 */
data class PageResponse<RESPONSE>(
    @SerializedName("list") val list: List<RESPONSE> = listOf(),
    @SerializedName("isLastPage") val isLastPage: Boolean = false,
    @SerializedName("total") val total: Int? = null
)
