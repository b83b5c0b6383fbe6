package com.qu.core.widget.event

/**
 * Phase of a touch on the seek bar, reported with the percent it points at.
 */
enum class Event {
    DOWN, MOVE, UP
}
