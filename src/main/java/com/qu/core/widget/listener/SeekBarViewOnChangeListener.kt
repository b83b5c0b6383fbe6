/*
 * Callback contract for reporting a seek bar touch as a percent value plus an Event.
 */
package com.qu.core.widget.listener

import com.qu.core.widget.event.Event

interface SeekBarViewOnChangeListener {
     fun touch(percent: Float, eventType: Event)
}
