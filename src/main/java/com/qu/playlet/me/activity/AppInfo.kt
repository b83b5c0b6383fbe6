/*
 * Holds the app, data and cache sizes as Long values that each default to zero.
 */
package com.qu.playlet.me.activity

data class AppInfo(
    var appSize:Long = 0,
    var dataSize:Long = 0,
    var cacheSize:Long = 0
)
