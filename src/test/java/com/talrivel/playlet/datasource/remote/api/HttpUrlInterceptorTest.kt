/*
 * A Robolectric test that points the app's API client at a MockWebServer through the
 * playlet.baseUrl system property and inspects the two requests it receives.
 */
package com.talrivel.playlet.datasource.remote.api

import com.qu.playlet.AppTestSupport
import com.qu.playlet.datasource.DataRepository
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpUrlInterceptorTest : AppTestSupport() {

    /** Requests go to playlet.baseUrl with their path and query kept, carrying the saved "t_k" token
     *  as Authorization once there is one, and no Authorization before. */
    @Test
    fun requestsGoToTheConfiguredServerWithTheSavedToken() = runBlocking {
        val other = MockWebServer()
        // One canned success reply for each of the two calls below.
        repeat(2) { other.enqueue(MockResponse().setBody("""{"code":200,"message":"success","data":null}""")) }
        // Set before the first call, so that call already goes to the mock server.
        System.setProperty("playlet.baseUrl", other.url("/").toString())

        // Clears any saved token, so the first request must go out without Authorization.
        DataSP.get().remove("t_k").save()
        DataRepository.get.getAppInfo()
        // Waits up to 5 s; !! fails the test if no request arrived.
        val guest = other.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/user/user/getAppInfo", guest.requestUrl!!.encodedPath)
        assertEquals("1331572754146803712", guest.requestUrl!!.queryParameter("appId"))
        assertNull(guest.getHeader("Authorization"))

        DataRepository.get.saveToken("Bearer abc")
        DataRepository.get.getUserInfo()
        assertEquals("Bearer abc", other.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Authorization"))
        other.shutdown()
    }
}
