/*
 * Free helpers for Android UI code: dp and px conversion by display density, screen size and
 * orientation, Glide image loading, an input filter that rejects characters beyond the Basic
 * Multilingual Plane, compact counts in Chinese units, LinearLayout margins, minute:second text
 * and file MD5 hashes. None of them keep state between calls; each reads only its arguments and
 * the context or view passed in. The JvmName-tagged extensions forward to the plain functions of
 * the same name.
 */
package com.qu.core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qu.core.R
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.roundToInt

//*******************            dp & px          *******************
/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun dp2px(dpValue: Float, context: Context): Int {
    val scale = context.resources.displayMetrics.density
    // Scales by display density and rounds to nearest, so 10dp at density 2.75 gives 27.5 and then
    // 28.
    return (dpValue * scale).roundToInt()
}

/**
 * The JvmName keeps this extension from clashing with dp2px(Float, Context), which has the same
 * JVM signature.
 */
@JvmName("dp2pxExt") fun Float.dp2px(context: Context): Int = dp2px(this, context)

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun px2dp(pxValue: Float, context: Context): Int {
    val scale = context.resources.displayMetrics.density;
    // Divides by density and rounds, so 28px at density 2.75 is about 10.18 and becomes 10;
    // fractions of a dp are lost.
    return (pxValue / scale).roundToInt()
}

@JvmName("px2dpExt") fun Float.px2dp(context: Context): Int = px2dp(this, context)

//*******************            screen          *******************
fun getWindowManager(context: Context): WindowManager {
    return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}

fun getScreenWidth(context: Context): Int {
    val point = Point()
    getWindowManager(context).defaultDisplay.getSize(point)
    return point.x
}

@JvmName("getScreenWidthExt") fun Context.getScreenWidth(): Int = getScreenWidth(this)

fun getScreenHeight(context: Context): Int {
    val point = Point()
    getWindowManager(context).defaultDisplay.getSize(point)
    return point.y
}

fun isLandscape(activity: Activity): Boolean {
    return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun ImageView.load(url: String, cover: Boolean = true){
    // ALL caches both the downloaded data and the decoded results on disk; a failed load shows the
    // color resource instead.
    Glide.with(this.context).load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(if (cover) R.drawable.image_placeholder_cover else R.drawable.image_placeholder_cover)
        .error(R.color.color_f7f8fa)
        .into(this)
}

fun ImageView.loadGif(res: Int){
    Glide.with(this.context)
        .asGif()
        .load(res)
        .into(this)
}

fun getInputEmojiFilter(): InputFilter {
    return object : InputFilter {
        val emoji: Pattern =
            Pattern.compile("[^\\u0000-\\uFFFF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The pattern matches any code point above U+FFFF, where most emoji sit. A match
            // anywhere in the source makes the filter return "", which drops the entire insertion,
            // so pasting "hi" plus an emoji inserts nothing; null keeps the input as typed.
            val matcher: Matcher = emoji.matcher(source)
            return if (matcher.find()) "" else null
        }
    }
}

fun numberFormat(number: Int): String{
    // Numbers below 10000, negatives included, are returned as they are; larger ones are scaled to
    // 万, 千万 or 亿 by range.
    when(number) {
        in 10000.until(10000000) -> {
            // Exact multiples use integer division, so 30000 gives "3万" with no decimal.
            return if (number % 10000 == 0){
                "${number/10000}万"
            }else{
                // %.1f rounds to one decimal, then trailing zeros and a final dot are trimmed:
                // 10400 goes "1.0", "1.", "1", giving "1万"; 12345 gives "1.2万". The zero scan
                // stops at the dot, so 9999999 rounds to "1000.0" and ends as "1000万".
                val res = String.format("%.1f",number/10000.0)

                var noTrailingZeros = ""
                for (index in res.length - 1 downTo -1 + 1) {
                    if (res[index] != '0') {
                        noTrailingZeros = res.substring(0, index + 1)
                        break
                    }
                }

                var trimmed = ""
                // Drops the dot left when the decimal was zero; "1.2" is unchanged.
                for (index in noTrailingZeros.length - 1 downTo -1 + 1) {
                    if (noTrailingZeros[index] != '.') {
                        trimmed = noTrailingZeros.substring(0, index + 1)
                        break
                    }
                }
                trimmed +"万"
            }
        }
        in 10000000.until(100000000) -> {
            // Same rounding and trimming in units of ten million: 15000000 gives "1.5千万".
            return if (number % 10000000 == 0){
                "${number/10000000}千万"
            }else {
                val res = String.format("%.1f", number / 10000000.0)

                var noTrailingZeros = ""
                for (index in res.length - 1 downTo -1 + 1) {
                    if (res[index] != '0') {
                        noTrailingZeros = res.substring(0, index + 1)
                        break
                    }
                }

                var trimmed = ""
                for (index in noTrailingZeros.length - 1 downTo -1 + 1) {
                    if (noTrailingZeros[index] != '.') {
                        trimmed = noTrailingZeros.substring(0, index + 1)
                        break
                    }
                }
                trimmed + "千万"
            }
        }
        in 100000000..Int.MAX_VALUE -> {

            // This range runs to Int.MAX_VALUE: 2147483647 is 21.47..., formatted as "21.5",
            // giving "21.5亿".
            return if (number % 100000000 == 0){
                "${number/100000000}亿"
            }else{
                val res = String.format("%.1f",number/100000000.0)

                var noTrailingZeros = ""
                for (index in res.length - 1 downTo -1 + 1) {
                    if (res[index] != '0') {
                        noTrailingZeros = res.substring(0, index + 1)
                        break
                    }
                }

                var trimmed = ""
                for (index in noTrailingZeros.length - 1 downTo -1 + 1) {
                    if (noTrailingZeros[index] != '.') {
                        trimmed = noTrailingZeros.substring(0, index + 1)
                        break
                    }
                }
                trimmed + "亿"
            }
        }
        else -> {
            return number.toString()
        }
    }
}

fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int){
    // Only LinearLayout params are changed; a view with any other layout params is left untouched.
    // Values are pixels.
    if (layoutParams is LinearLayout.LayoutParams){
        val params = layoutParams
        params as LinearLayout.LayoutParams
        params.leftMargin = left
        params.topMargin = top
        params.rightMargin = right
        params.bottomMargin = bottom
        layoutParams = params
    }
}

@SuppressLint("DefaultLocale")
fun convertTimeString(duration:Long):String{
    var time = StringBuilder()
    // Milliseconds are truncated to whole seconds, and minutes are not wrapped into hours: 3725000
    // ms is 62 minutes 5 seconds, "62:05"; 65000 ms gives "01:05".
    val totalSeconds = (duration / 1000).toInt()
    val minutes = totalSeconds / 60
    val seconds = totalSeconds - minutes * 60
    time.append("")
    time.append(if (minutes < 10) "0$minutes:" else "$minutes:")
    if (seconds < 10) {
        time.append("0")
    }
    time.append(seconds)
    return time.toString()
}

@SuppressLint("DefaultLocale")
fun convertTimeString2(duration:Long):String{
    var time = StringBuilder()
    // Same split as convertTimeString but without zero padding, so 65000 ms gives "1:5".
    val totalSeconds = (duration / 1000).toInt()
    val minutes = totalSeconds / 60
    val seconds = totalSeconds - minutes * 60
    time.append("")
    time.append(if (minutes < 10) "$minutes:" else "$minutes:")
    time.append(if (seconds < 10) "$seconds" else "$seconds")
    return time.toString()
}
fun getFileMD5(filePath: String):String{
    // The file is fed to the digest in 1 KB chunks until read returns -1, and use closes the
    // stream even on failure. Any exception, such as a missing file, is printed and yields an
    // empty string instead of a hash.
    return try {
        val messageDigest= MessageDigest.getInstance("MD5")
        FileInputStream(filePath).use { inputStream ->
        val buffer = ByteArray(1024)
        while (true) {
            val len=inputStream.read(buffer)
            if (len>0){
                messageDigest.update(buffer,0,len);
            }else {
                break
            }
        }
        inputStream.close();// 关闭流，避免内存泄漏
        }

        val md5Bytes = messageDigest.digest()
        // 将字节数组转换为十六进制字符串
        toHexString(md5Bytes)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
private fun toHexString(bytes: ByteArray): String {
    val sb = StringBuilder()
    for (b in bytes) {
        // For a Byte, %02x prints the unsigned value, so -1 becomes "ff" and 10 becomes "0a"; the
        // 16 MD5 bytes give 32 lowercase hex characters.
        val hex = String.format("%02x", b)
        sb.append(hex)
    }
    return sb.toString()
}
//*******************            log          *******************
fun logD(message: String){
}

fun logD(tag: String, message: String){
}

fun logE(message: String){
}

@JvmName("logEExt") fun String.logE() = logE(this)

fun logE(tag: String, message: String){
}

fun logI(message: String){
}

fun logI(tag: String, message: String){
}

fun logW(message: String?){
}

fun logW(tag: String, message: String){
}
