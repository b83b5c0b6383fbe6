// Stand-in replacement for the com.view.text tag-text library (not served by any registry):
// TextView extensions that put an image tag into the text (one character, tappable), swap a tag's
// image, and underline a phrase. Existing spans, such as clickable ones, are kept.
package com.view.text

import android.graphics.drawable.BitmapDrawable
import android.graphics.Paint
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.view.text.config.TagConfig

/** The tag's image, followed by [marginRight] pixels of space. */
class TagImageSpan(textView: TextView, val config: TagConfig) : ImageSpan(
    BitmapDrawable(textView.resources, config.imageBitmap).apply {
        setBounds(0, 0, config.imageBitmap?.width ?: 0, config.imageBitmap?.height ?: 0)
    },
    if (Build.VERSION.SDK_INT >= 29) DynamicDrawableSpan.ALIGN_CENTER else DynamicDrawableSpan.ALIGN_BASELINE
) {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        super.getSize(paint, text, start, end, fm) + config.marginRight
}

private class TagClickSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

/** Inserts the tag as one character at [TagConfig.getPosition]; a tap on it runs [onClick]. */
fun TextView.addTag(config: TagConfig, onClick: () -> Unit) {
    val builder = SpannableStringBuilder(text)
    val position = config.position.coerceIn(0, builder.length)
    builder.insert(position, "\uFFFC")
    // Spans that began at the insertion point keep their own text only.
    for (span in builder.getSpans(position, position + 1, Any::class.java)) {
        if (builder.getSpanStart(span) == position && builder.getSpanEnd(span) > position + 1) {
            builder.setSpan(span, position + 1, builder.getSpanEnd(span), builder.getSpanFlags(span))
        }
    }
    builder.setSpan(TagImageSpan(this, config), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(TagClickSpan(onClick), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (movementMethod !is LinkMovementMethod) movementMethod = LinkMovementMethod.getInstance()
    text = builder
}

/** Shows [config]'s image for the tag in [start, end), keeping the tag's click. */
fun TextView.replaceTag(start: Int, end: Int, config: TagConfig) {
    val builder = SpannableStringBuilder(text)
    if (start < 0 || end > builder.length || start >= end) return
    for (span in builder.getSpans(start, end, TagImageSpan::class.java)) builder.removeSpan(span)
    builder.setSpan(TagImageSpan(this, config), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}

/** Underlines every occurrence of [text] in the TextView's text. */
fun TextView.setUnderline(text: String) {
    if (text.isEmpty()) return
    val builder = SpannableStringBuilder(this.text)
    var index = builder.indexOf(text)
    while (index >= 0) {
        builder.setSpan(UnderlineSpan(), index, index + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = builder.indexOf(text, index + text.length)
    }
    this.text = builder
}
