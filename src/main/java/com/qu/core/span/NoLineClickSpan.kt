/*
 * Clickable span drawn without an underline and optionally fake-bold; clicks do nothing unless a
 * subclass overrides onClick.
 */
package com.qu.core.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class NoLineClickSpan(
    private val isFakeBoldText: Boolean = false
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = isFakeBoldText
    }

    override fun onClick(widget: View) {}
}
