package com.qu.playlet.utils.websocket

/**
 * Content of an ANNOUNCEMENT socket message, read from its JSON content.
 */
class MessageCotentModel(
    var title: String? = "",
    var text: String? = ""
)
