/*
 * A clickable span whose text is drawn with color 0, which is fully transparent, and without an
 * underline.
 */
package com.velrivex.poloniex.domain.utils.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ToClickSpanClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        throw NullPointerException()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = 0
        ds.isUnderlineText = false
    }
}
