/*
 * Gson envelope for a reply whose data field holds one RESPONSE.
 */
package com.qu.core.base

import com.google.gson.annotations.SerializedName

data class BaseResponse<RESPONSE>(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: RESPONSE
)
