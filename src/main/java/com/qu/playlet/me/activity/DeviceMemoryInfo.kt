/*
 * Holds /data partition totals in bytes, filled by getDeviceMemoryInfo.
 */
package com.qu.playlet.me.activity

data class DeviceMemoryInfo(
    var totalSpace: Long = 0,
    var usedSpace: Long = 0,
    var freeSpace: Long = 0,
)
