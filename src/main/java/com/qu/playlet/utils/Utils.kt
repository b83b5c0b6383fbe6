/*
 * Shared UI and string helpers: toasts through the application context, click wrappers that send
 * each tap through the NoDoubleClick listener classes before calling the given lambda, a
 * dotted-version comparison, an hour-of-day timestamp, a mobile-number check, and masking of phone
 * and card numbers. No function keeps state of its own, and each extension form only forwards to
 * its top-level twin.
 */
package com.qu.playlet.utils

import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qu.playlet.App

import java.util.Calendar
import java.util.regex.Pattern

/**
 * Toast
 */
fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // A null or empty message still shows a toast, with empty text.
    Toast.makeText(App.instance, if (TextUtils.isEmpty(message)) "" else message, duration).show()
}

/**
 * JvmName avoids a clash, because this extension and showToast(String?, Int) would otherwise
 * compile to the same static JVM signature.
 */
@JvmName("showToastExt") fun String?.showToast(duration: Int = Toast.LENGTH_SHORT) = showToast(this, duration)

fun showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(App.instance, App.instance.getString(resId), duration).show()
}

/**
 * 防重复点击
 */
fun View.noDoubleClick(onClick: (View) -> Unit) {
    // Each call builds a new listener object, so any click-timing state belongs to this one view,
    // and a later call replaces it.
    setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            onClick(v)
        }
    })
}

/**
 * delayTime goes to the NoDoubleClickListener constructor, and the variant without it leaves that
 * value to the listener class.
 */
fun View.noDoubleClickDelayTime(delayTime: Int, onClick: (View) -> Unit) {
    setOnClickListener(object : NoDoubleClickListener(delayTime) {
        override fun onNoDoubleClick(v: View) {
            onClick(v)
        }
    })
}

fun BaseQuickAdapter<*, *>.noDoubleItemClick(onClick: (adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) -> Unit) {
    setOnItemClickListener(object : NoDoubleItemClickListener() {
        override fun onNoDoubleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            onClick(adapter, view, position)
        }
    })
}

fun BaseQuickAdapter<*, *>.noDoubleItemClickDelayTime(
    delayTime: Int,
    onClick: (adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) -> Unit
) {
    setOnItemClickListener(object : NoDoubleItemClickListener(delayTime) {
        override fun onNoDoubleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            onClick(adapter, view, position)
        }
    })
}

fun BaseQuickAdapter<*, *>.noDoubleItemChildClick(onClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    setOnItemChildClickListener(object : NoDoubleItemChildClickListener() {
        override fun onNoDoubleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            onClick(adapter, view, position)
        }
    })
}

fun BaseQuickAdapter<*, *>.noDoubleItemChildClickDelayTime(
    delayTime: Int,
    onClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemChildClickListener(object : NoDoubleItemChildClickListener(delayTime) {
        override fun onNoDoubleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            onClick(adapter, view, position)
        }
    })
}

fun Group.noDoubleClick(onClick: (View) -> Unit) {
    for (id in this.referencedIds) {
        // Views are found from the root view, and a missing id makes !! throw, so the group and
        // its targets must already share a hierarchy.
        val view = rootView.findViewById<View>(id)!!
        view.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onClick(v)
            }
        })
    }
}

/**
 * Returns true when the client version is lower than the required version.
 */
fun checkClientVersionGeRequireVersion(clientVersion: String, requireVersion: String): Boolean {
    // An empty or "0" requirement means there is no minimum, so the client is never reported as
    // too old.
    if (requireVersion.isEmpty()) return false
    if (requireVersion == "0") return false
    val clientVersionArray = clientVersion.split(".")
    val requireVersionArray = requireVersion.split(".")
    // Versions with different segment counts are not compared: "1.2" against "1.2.1" returns
    // false.
    if (clientVersionArray.size != requireVersionArray.size) return false

    for (i in clientVersionArray.indices) {
        // A segment that is not an integer makes toInt throw NumberFormatException.
        val clientVersionItem = clientVersionArray[i].toInt()
        val requireVersionItem = requireVersionArray[i].toInt()
        if (clientVersionItem == requireVersionItem) {
            continue
        } else {
            // The first differing segment decides: "1.2.9" against "1.3.0" stops at 2 versus 3 and
            // returns true, while fully equal versions fall through to false.
            return clientVersionItem < requireVersionItem
        }
    }

    return false
}

fun getCalendarTime(data: Int): Long {
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = data
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    // If that hour has already passed today, a day is subtracted: at 15:00, data 9 gives yesterday
    // 09:00, while data 18 gives today 18:00.
    if (calendar.before(Calendar.getInstance())) {
        calendar.add(Calendar.DATE, -1)
    }
    return calendar.timeInMillis
}

fun isPhone(phone: String): Boolean {
    if (phone.isNotEmpty()) {
        // Accepts exactly eleven ASCII digits starting with 1, so spaces, a plus sign or a country
        // code make it fail.
        val regex = "^1\\d{10}$"
        val p = Pattern.compile(regex)
        return p.matcher(phone).matches()
    }
    return false
}

@JvmName("isPhoneExt") fun String.isPhone(): Boolean = isPhone(this)

fun getPhoneNumber(phoneNumber: String): String {
    val length: Int = phoneNumber.length
    if (length <= 7) {
        return phoneNumber
    }

    val stringBuilder = StringBuilder().append(phoneNumber.substring(0, 3))
    // Seven characters or fewer come back unmasked; longer input keeps the first three and last
    // four characters, so eleven characters get four stars and eight get one.
    for (index in 3 until length - 4) {
        stringBuilder.append('*')
    }

    return stringBuilder.append(phoneNumber.substring(phoneNumber.length - 4)).toString()
}

@JvmName("getPhoneNumberExt") fun String.getPhoneNumber(): String = getPhoneNumber(this)

fun getCardNumber(idcardNumber: String): String {
    val stringBuilder = StringBuilder()
    // Only the first and last characters survive: "ABCDE" becomes "A***E", a single character is
    // returned as is, and empty input gives an empty string.
    if (idcardNumber.isNotEmpty() && idcardNumber.length > 0) {
        for (index in idcardNumber.indices) {
            val c = idcardNumber.get(index)
            if (index == idcardNumber.length - 1 || index == 0) {
                stringBuilder.append(c)
            } else {
                stringBuilder.append('*')
            }
        }
    }

    return stringBuilder.toString()
}
