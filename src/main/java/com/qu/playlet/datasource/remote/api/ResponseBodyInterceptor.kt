/*
 * Reads each response body that has a content type, parses it as JSON and posts an RxBus event
 * chosen by its integer "code": a token change for 401 and 10029, phone binding with the raw JSON
 * for 10046, and an Alipay info change for 10036. Reading the body consumes it, so the interceptor
 * rebuilds the response with a new body holding the same string, whether or not parsing succeeded.
 */
package com.qu.playlet.datasource.remote.api

import com.qu.core.utils.RxBus
import com.qu.core.utils.logE
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class ResponseBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request();
        var response = chain.proceed(request)
        // Bodies without a content type pass through unread.
        if (response.body?.contentType()!=null) {
            val mediaType = response.body?.contentType()
            //获取 response 的 body的字符串
            val json = response.body?.string()
            try {
                val jsonObject = JSONObject(json.toString())
                // A missing or non-numeric "code" throws into the catch, so no event is posted but
                // the rebuilt response is still returned.
                var code = jsonObject.getInt("code")
                if(code==401){
                    logE("提出登录提示","提出登录提示")
                    RxBus.post(RxBus.CHANGE_TOKEN,jsonObject.getString("message"))
                }else if(code==10029){
                    RxBus.post(RxBus.CHANGE_TOKEN,jsonObject.getString("message"))
                }else if(code == 10046){
                    json?.let {
                        RxBus.post(RxBus.BING_PHONE,json)
                    }
                }else if(code == 10036){
                    RxBus.post(RxBus.CHANGE_ALI_PAYINFO,"")
                }
            }catch (e:Exception){
                // the body has already been read, so hand on a fresh copy of it
                return  response.newBuilder()
                    .body(ResponseBody.create(mediaType, json?: ""))
                    .build()
            }
            //创建一个新的response
            val newResponse = response.newBuilder()
                .body(ResponseBody.create(mediaType, json?: ""))
                .build()
            response = newResponse
        }
        return response
    }
}
