/*
 * Stores reminders as events in the device calendar through the CalendarContract content provider.
 * addCalendarEvent first gets a calendar id from checkAndAddCalendarAccount. That method reuses
 * the first calendar the provider lists, or inserts a local calendar as a sync adapter and queries
 * again. Each event's ORIGINAL_ID is the item id behind a fixed prefix. hasCalendarEvent and
 * deleteCalendarEvent match on that same string, so the prefix must stay identical in all three
 * places. isCalendarHandle is shared state that makes a deletion call return early while another
 * one is scanning.
 */
package com.qu.playlet.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import java.util.TimeZone

object CalendarReminderUtils {

    private const val CALENDERS_NAME = "android"
    private const val CALENDERS_DISPLAY_NAME = "android"
    private const val CALENDERS_ACCOUNT_NAME = "android.project.cn"
    private const val CALENDERS_ACCOUNT_TYPE = "com.android.project"
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * Set true while deleteCalendarEvent scans events and cleared in its finally block; a call
     * that finds it true closes its cursor and does nothing.
     */
    var isCalendarHandle = false
    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * 获取账户成功返回账户id，否则返回-1
     */
    fun checkAndAddCalendarAccount(context: Context): Int {
        // Returns the first calendar id if any exists, otherwise tries to create one; -1 means
        // both the lookup and the insert failed.
        var oldId = checkCalendarAccount(context)
        if (oldId >= 0) {
            return oldId
        } else {
            val addId = addCalendarAccount(context)
            return if (addId >= 0) {
                // After a successful insert the id is read again by query rather than taken from
                // addId, so the result is whatever calendar the provider lists first.
                oldId = checkCalendarAccount(context)
                oldId
            } else {
                -1
            }
        }
    }

    /**
     * 检查是否存在日历账户，若存在返回账户id，否则返回-1
     */
    private fun checkCalendarAccount(context: Context): Int {
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_URL), null, null, null, null)
        try {
            if (cursor == null) {
                //查询返回空值
                return -1
            }
            // Takes the _ID of the first row regardless of which account owns it; an empty table
            // falls through to -1.
            if (cursor.count > 0){
                cursor.moveToFirst()
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            }
        }finally {
            // Runs on both early returns, so the cursor is closed whether or not a row was found.
            cursor?.close()
        }
        return -1
    }

    /**
     * 添加日历账户，账户创建成功则返回账户id，否则返回-1
     */
    private fun addCalendarAccount(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDERS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDERS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDERS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDERS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDERS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarUri = Uri.parse(CALENDER_URL)
        // The provider accepts calendar inserts only from sync adapters, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the matching account name and type.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            )
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDERS_ACCOUNT_NAME)
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CALENDERS_ACCOUNT_TYPE
            ).build()
        val result = context.contentResolver.insert(calendarUri, value)
        // parseId reads the trailing numeric segment of the returned row URI; a null result from
        // the provider maps to -1.
        return if (result == null) -1L else ContentUris.parseId(result)
    }

     fun addCalendarEvent(
        context: Context?,
        data: List<ScheduleDetail>
    ): Boolean {
        if (context == null) return false
        //获取日历账户的id
        val calId = checkAndAddCalendarAccount(context)
        //获取账户id小于0，返回false
        if (calId < 0) return false
        try {
            // Items are inserted one by one and insert results are not checked; an exception stops
            // the loop, leaves earlier events in place and returns false.
            data.forEach {
                // ORIGINAL_ID is the prefix with the id appended, so an id of 7 gives "932857127".
                // Times use the fixed Asia/Shanghai zone, and RRULE repeats the event daily for 50
                // occurrences from DTSTART.
                val event = ContentValues()
                event.put(CalendarContract.Events.TITLE, it.name)
                event.put(CalendarContract.Events.DESCRIPTION, it.description)
                //ORIGINAL_ID
                event.put(CalendarContract.Events.ORIGINAL_ID,  "93285712${it.id}")
                //日历账户id
                event.put(CalendarContract.Events.CALENDAR_ID, calId)
                //开始时间
                event.put(CalendarContract.Events.DTSTART, it.startTimestamp)
                //结束时间
                event.put(CalendarContract.Events.DTEND, it.endTimestamp)
                //时区
                event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
                //重复规则
                event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=50")
                context.contentResolver.insert(
                    Uri.parse(CALENDER_EVENT_URL), event
                )
            }
        } catch (e: Exception) {
            Log.e("ERROR", e.message.orEmpty())
            return false
        }
        return true
    }

    /**
     * 检查日历中是否已有这些提醒事件中的任意一个
     */
    fun hasCalendarEvent(context: Context, data: List<ScheduleDetail>): Boolean {
        // Builds the same prefixed strings that addCalendarEvent writes, with one "?" placeholder
        // per id; three items give "IN (?, ?, ?)".
        val ids = data.map { "93285712${it.id}" }
        val cursor = context.contentResolver.query(
            Uri.parse(CALENDER_EVENT_URL), arrayOf(CalendarContract.Events._ID),
            "${CalendarContract.Events.ORIGINAL_ID} IN (${ids.joinToString { "?" }})",
            ids.toTypedArray(), null
        ) ?: return false
        // use closes the cursor; any matching row, even for only one of the items, yields true.
        return cursor.use { it.count > 0 }
    }

    /**
     * 删除日历中对应的提醒事件
     */
    fun deleteCalendarEvent(context: Context?, dataIdList: List<ScheduleDetail>?) {
        if(context == null || dataIdList == null) return
        // Reads every event with all columns and filters in code by comparing ORIGINAL_ID, rather
        // than filtering in the query.
        val eventCursor = context.contentResolver.query(
            Uri.parse(CALENDER_EVENT_URL),
            null,
            null,
            null,
            null)
        if (eventCursor == null) {
            isCalendarHandle = false
            return
        }//查询返回空值
        // A scan is already in progress, so this call only releases its own cursor.
        if(isCalendarHandle) {
            eventCursor.close()
            return
        }
        isCalendarHandle = true
        try {
            if (eventCursor.count > 0) {
                //遍历所有事件，找到id对应的事件
                eventCursor.moveToFirst()
                // Each row's ORIGINAL_ID is checked against every item; on a match the row is
                // deleted by its _ID appended to the events URI.
                do {
                    val eventId = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.ORIGINAL_ID))
                    dataIdList.forEach {
                        val id = "93285712${it.id}"
                        if (!TextUtils.isEmpty(id)) {
                            if (id == eventId) {
                                val myEventsId = eventCursor.getInt(
                                    eventCursor.getColumnIndex(CalendarContract.Events._ID)
                                )
                                val deleteUri = ContentUris.withAppendedId(
                                    Uri.parse(CALENDER_EVENT_URL),
                                    myEventsId.toLong()
                                )
                                val rows = context.contentResolver.delete(deleteUri, null, null)
                                // A failed delete is only logged; the scan continues with the
                                // remaining items and rows.
                                if (rows <= 0) {

                                    //事件删除失败

                                    Log.e("jerome", "日历事件删除失败："+id)
                                }
                            }
                        }
                    }
                } while (eventCursor.moveToNext())
            }
        } finally {
            // Clearing the flag in finally lets later calls run even if the scan threw.
            eventCursor.close()
            isCalendarHandle = false
        }
    }
    interface DeleteCalendarCallBack{
        fun onDeleteComplete()
    }
}
