/*
 * Builds Retrofit converters from one Gson instance. For each declared type, the matching Gson
 * adapter is fetched once, when the converter is built. That adapter then reads each reply or
 * writes each request body of that type.
 */
package com.qu.core.http

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converter for the service: replies (the BaseResponse envelopes) are read from JSON, and
 * @Body values (maps of strings or data classes) are sent as a JSON object.
 */
class BodyConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        private val JSON = "application/json; charset=UTF-8".toMediaType()

        fun create(): BodyConverterFactory = BodyConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the body after reading, even when parsing throws.
        return Converter<ResponseBody, Any?> { body ->
            body.use { adapter.fromJson(it.charStream()) }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The cast lets the converter take Any? values; the adapter still matches the declared
        // parameter type.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value ->
            adapter.toJson(value).toRequestBody(JSON)
        }
    }
}
