/*
 * Keeps one lazily built OkHttp client and the last opened socket, so send and disconnect act on
 * that socket.
 */
package com.qu.playlet.utils.websocket

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

//单例
class WebSocketClient private constructor() {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(30L, TimeUnit.SECONDS)
        .build()

    private var socket: WebSocket? = null
    private var listener: MyWebSocketListener? = null

    fun connect(url: String, listener: MyWebSocketListener) {
        this.listener = listener
        val request = Request.Builder().url(url).build()
        socket = client.newWebSocket(request, listener)
    }

    fun disconnect() {
        socket?.close(1000, "Goodbye")
        listener = null
    }

    fun send(message: String) {
        // Does nothing before the first connect, while socket is null.
        socket?.send(message)
    }

    companion object {
        private val instance: WebSocketClient by lazy { WebSocketClient() }
        fun get(): WebSocketClient = instance
    }
}
