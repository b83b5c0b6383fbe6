package com.qu.core.http

import com.qu.playlet.AppTestSupport
import com.qu.playlet.datasource.DataRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ExecuteTest : AppTestSupport() {

    /** The envelope's code decides: 200 is Success with data, any other code is Failure with the server's message,
     *  and a request that fails on the way (no server, a body that is not JSON) is Failure too. */
    @Test
    fun envelopeCodeAndFailuresBecomeResults() = runBlocking {
        val ok = DataRepository.get.getAppInfo()
        assertTrue("$ok", ok is Result.Success && ok.data != null)

        val refused = DataRepository.get.sendSmsVerifyCode("13800000000", "stale-sole-id")
        assertEquals("请求已失效，请重试", (refused as Result.Failure).exception.message)

        val garbage = MockWebServer()
        garbage.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody("<html>busy</html>"))
        System.setProperty("playlet.baseUrl", garbage.url("/").toString())
        assertTrue(DataRepository.get.getAppInfo() is Result.Failure)
        garbage.shutdown()

        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("playlet.baseUrl", "http://localhost:$closedPort/")
        assertTrue(DataRepository.get.getAppInfo() is Result.Failure)
    }
}
