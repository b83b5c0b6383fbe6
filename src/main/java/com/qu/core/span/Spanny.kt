/*
 * Builds styled text by appending pieces and spanning just the range each append added, or by
 * spanning every occurrence of a substring already in the text. Spans set through the private
 * three-argument setSpan take the builder's current flag, so setFlag must run before the appends
 * or searches it should affect. Companion spanText wraps one string in a SpannableString spanned
 * end to end, always exclusive-exclusive.
 */
package com.qu.core.span

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan

class Spanny : SpannableStringBuilder {

    /**
     * The exclusive-exclusive default keeps text inserted at a span's edges outside the span.
     */
    private var flag:Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

    constructor() : super("")

    constructor(text: CharSequence?) : super(text)

    @SuppressLint("WrongThread")
    constructor(text: CharSequence, span: Any) : super(text) {
        setSpan(span, 0, text.length)
    }

    @SuppressLint("WrongThread")
    constructor(text: CharSequence?, vararg spans: Any) : super(text) {
        spans.forEach {
            setSpan(it, 0, this.length)
        }
    }

    @SuppressLint("WrongThread")
    fun append(text: CharSequence, vararg spans: Any): Spanny {
        super.append(text)
        spans.forEach {
            // Start is taken after appending: with "ab" present, appending "cd" gives length 4, so
            // the spans cover 2 to 4.
            setSpan(it, length - text.length, length)
        }
        return this
    }

    @SuppressLint("WrongThread")
    fun append(text: CharSequence, span: Any): Spanny {
        super.append(text)
        setSpan(span, length - text.length, length)
        return this
    }
    /**
     * ImageSpan arguments resolve to this more specific overload. A "." is prepended and only that
     * character is spanned, so the image draws in its place and the text follows it; appending "x"
     * at length 5 gives ".x" and an image over 5 to 6.
     */
    @SuppressLint("WrongThread")
    fun append(text: CharSequence, imageSpan: ImageSpan): Spanny {
        val imgText = ".$text"
        super.append(imgText)
        setSpan(imageSpan, length - imgText.length, length - imgText.length + 1)
        return this
    }

    override fun append(text: CharSequence): Spanny {
        super.append(text)
        return this
    }

    @Deprecated("use {@link #append(CharSequence text)}")
    fun appendText(text: CharSequence): Spanny {
        append(text)
        return this
    }

    fun setFlag(flag: Int) {
        this.flag = flag
    }

    @SuppressLint("WrongThread")
    private fun setSpan(span: Any?, start: Int, end: Int) {
        setSpan(span, start, end, this.flag)
    }

    interface GetSpan {
        fun getSpan(): Any?
    }

    /**
     * The search is case-sensitive and resumes after each match, so matches never overlap: "aaaa"
     * searched for "aa" spans 0–2 and 2–4. getSpan supplies a new span per match because setting
     * an already attached span object moves it.
     */
    fun findAndSpan(textToSpan: CharSequence, getSpan: GetSpan): Spanny {
        var lastIndex = 0
        while (lastIndex != -1) {
            lastIndex = toString().indexOf(textToSpan.toString(), lastIndex, false)
            if (lastIndex != -1) {
                setSpan(getSpan.getSpan(), lastIndex, lastIndex + textToSpan.length)
                lastIndex += textToSpan.length
            }
        }
        return this
    }

    fun findAndSpans(textToSpan: CharSequence, vararg getSpans: Any): Spanny {
        var lastIndex = 0
        while (lastIndex != -1) {
            lastIndex = toString().indexOf(textToSpan.toString(), lastIndex, false)
            if (lastIndex != -1) {
                getSpans.forEach {
                    setSpan(it, lastIndex, lastIndex + textToSpan.length)
                }
                lastIndex += textToSpan.length
            }
        }
        return this
    }

    companion object {
        @SuppressLint("WrongThread")
        fun spanText(text: CharSequence, vararg spans: Any): SpannableString {
            val spannable = SpannableString(text)
            spans.forEach {
                spannable.setSpan(it, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }

        @SuppressLint("WrongThread")
        fun spanText(text: CharSequence, span: Any?): SpannableString {
            val spannable = SpannableString(text)
            spannable.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }
}
