package com.qu.playlet.utils

/**
 * One daily calendar reminder. id makes the event's ORIGINAL_ID, so the same id finds it again for
 * deletion; the times are epoch milliseconds.
 */
class ScheduleDetail(
    val id: String,
    val name: String,
    val description: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val location: String,
    val status: Int
)
