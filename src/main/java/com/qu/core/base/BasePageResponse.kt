/*
 * Gson envelope for paged replies: code, message, and data parsed as PageResponse.
 */
package com.qu.core.base

import com.google.gson.annotations.SerializedName

data class BasePageResponse<RESPONSE>(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: PageResponse<RESPONSE>
)
