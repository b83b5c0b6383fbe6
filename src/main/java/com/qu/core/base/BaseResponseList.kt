/*
 * Gson envelope for a reply whose data field holds a list of RESPONSE.
 */
package com.qu.core.base

import com.google.gson.annotations.SerializedName

data class BaseResponseList<RESPONSE>(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<RESPONSE>
)
