/*
 * Sends a file as a multipart image upload through the repository's remote source and maps the
 * reply into a Result.
 */
package com.qu.playlet.datasource

import com.qu.core.http.Result
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

//上传图片
internal suspend fun DataRepository.uploadImageRequest(file: File): Result<String> {
    val descriptionRequestBody = "file".toRequestBody("multipart/form-data".toMediaTypeOrNull())
    val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
    val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
    val result = remote.uploadImage(descriptionRequestBody,part)
    return when (result.code) {
        // Only code 200 counts as success and passes result.data through; every other code becomes
        // a Failure that carries the server's message.
        200 ->  Result.Success(result.data)
        else -> Result.Failure(Exception(result.message))
    }
}
