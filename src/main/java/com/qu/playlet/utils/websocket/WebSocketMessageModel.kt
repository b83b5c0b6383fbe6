/*
 * Mutable fields let the listener turn a PING into a PONG.
 */
package com.qu.playlet.utils.websocket

class WebSocketMessageModel(
    var type: String,
    var content: String,
    var timestamp: String,
    var sender: String,
    var userId: String
)
