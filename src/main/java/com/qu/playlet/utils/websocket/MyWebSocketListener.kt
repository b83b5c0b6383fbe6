/*
 * Parses each text frame from an OkHttp web socket into a WebSocketMessageModel, posts it on RxBus
 * and answers PING frames with a PONG. On failure it asks WebSocketClient to connect again with
 * this same listener, so the retry count carries over and only a successful open resets it.
 */
package com.qu.playlet.utils.websocket

import com.google.gson.Gson
import com.qu.core.utils.RxBus
import com.qu.core.utils.logE
import com.qu.core.utils.logI
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.splash.model.UserInfoData
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class MyWebSocketListener(
    private val webSocketClient: WebSocketClient,
    private val url: String
) : WebSocketListener() {
    private var isConnected = false
    /**
     * One thread runs the delayed reconnects in order.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var reconnectionAttempts = 0
    /**
     * After five failures with no open in between, onFailure stops scheduling retries.
     */
    private val maxReconnectionAttempts = 5
    private val reconnectionDelayMillis = 5000L

    override fun onOpen(webSocket: WebSocket, response: Response) {
        logE("Play_Let_WebSocket", "启动成功")
        isConnected = true
        reconnectionAttempts = 0
    }

    override fun onMessage(webSocket: WebSocket, message: String) {
        logE("Play_Let_WebSocket", "Message=$message")
        try {
            // A malformed frame, or a failure while building the PONG, throws into the catch below
            // and is only logged.
            val model = Gson().fromJson(message, WebSocketMessageModel::class.java)
            RxBus.post(RxBus.SOCKET_MESSAGE, model)
            startPingPongTask(model)
        } catch (e: Exception) {
            logI("Play_Let_WebSocket", "数据异常-${e.message}")
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the server's close frame with normal code 1000 so the close handshake completes.
        webSocket.close(1000, null)
        logE("Play_Let_WebSocket", "WebSocket is closing reason-$reason")
        isConnected = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logE("Play_Let_WebSocket", "WebSocket onFailure-${t.message}")
        isConnected = false
        // 主动重连逻辑
        if (reconnectionAttempts >= maxReconnectionAttempts) return
        reconnectionAttempts++
        executor.schedule({
            webSocketClient.connect(url, this)
        }, reconnectionDelayMillis, TimeUnit.MILLISECONDS)
    }

    private fun startPingPongTask(message: WebSocketMessageModel) {
        // The received model is changed in place and sent back; userId stays unchanged when no
        // user info is stored.
        if (message.type == "PING") {
            message.type = "PONG"
            val userInfoData = getUserData()
            if (userInfoData != null) {
                message.userId = userInfoData.id ?: ""
            }
            webSocketClient.send(Gson().toJson(message).toString())
        }
    }

    fun getUserData(): UserInfoData? {
        val userInfoString: String? = DataSP.get().getString("user_info")
        // Null or empty stored text means no user; other text is parsed as JSON.
        if (userInfoString.isNullOrEmpty())
            return null
        else {
            return Gson().fromJson(userInfoString, UserInfoData::class.java)
        }
    }
}
