/*
 * When an image for a rich-text message loads, scales it to at most 500 px wide and swaps it into
 * every ImageSpan in the TextView whose source matches. Each load is counted in a shared counter,
 * and once the count reaches the image total, the TextView's text is stored in the adapter's cache
 * under the message's id and content key.
 */
package com.obvator.poloniex.main.me.cs.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.util.concurrent.atomic.AtomicInteger

/**
 * SpanImageTarget 作用是在图片加载完成后，准确地定位到之前的占位符，并将其替换为实际的图片
 */
class SpanImageTarget(
    private val textView: TextView,
    private val source: String,
    private val counter: AtomicInteger,
    private val total: Int,
    private val adapter: MessageChatAdapter,
    private val id: String,
    private val content: String
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Widths over 500 are scaled down with the aspect ratio kept: 1000×600 becomes 500×300,
        // while 400×300 is left as it is.
        resource.setBounds(
            0,
            0,
            if (resource.intrinsicWidth > 500) 500 else resource.intrinsicWidth,
            if (resource.intrinsicWidth > 500)
                (resource.intrinsicHeight.toFloat() * 500 / resource.intrinsicWidth).toInt()
            else resource.intrinsicHeight

        )
        // Copying the current text keeps the ClickableSpans laid over each image, since only
        // ImageSpans are replaced.
        val span = SpannableStringBuilder(textView.text)
        span.getSpans(0, span.length, ImageSpan::class.java)
            .filter { it.source == source }
            .forEach {
                val start = span.getSpanStart(it)
                val end = span.getSpanEnd(it)
                span.removeSpan(it)
                span.setSpan(
                    ImageSpan(resource, source),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        textView.text = span

        // Failed loads never count, so a message with a broken image is not cached and is rendered
        // again on the next bind.
        val done = counter.incrementAndGet()
        if (done >= total) {
            adapter.cache.put(adapter.cacheKey(id, content), textView.text)
        }
    }

    /**
     * Required by CustomTarget and left empty, so a drawable already placed in the span stays
     * there.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
