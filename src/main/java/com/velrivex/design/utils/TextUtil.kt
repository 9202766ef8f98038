package com.velrivex.design.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat

/**
 * Sets a text on a view with parts of it marked out: another typeface, text appearance, size or
 * colour for the part, or a clickable part. A part that the text does not hold is left unmarked.
 */
object TextUtil {

    private fun CharSequence.rangeOf(part: String?): IntRange? {
        if (part.isNullOrEmpty()) return null
        val start = toString().indexOf(part)
        return if (start < 0) null else start until start + part.length
    }

    private fun SpannableString.mark(range: IntRange, span: Any) {
        setSpan(span, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Shows the text with the part [highlight] in [color], bold when [isBold].
    @JvmStatic
    fun setColoredText(text: String, highlight: String?, @ColorInt color: Int, target: TextView, isBold: Boolean = false) {
        val span = SpannableString(text)
        span.rangeOf(highlight)?.let {
            span.mark(it, ForegroundColorSpan(color))
            if (isBold) span.mark(it, StyleSpan(Typeface.BOLD))
        }
        target.text = span
    }

    // Shows the HTML text with the part [str] underlined in [lineColor].
    @JvmStatic
    fun setTextWithLineColor(str: String, htmlString: String, @ColorInt lineColor: Int, tv: TextView) {
        val text = SpannableString(HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.rangeOf(str)?.let {
            text.mark(it, UnderlineSpan())
            text.mark(it, ForegroundColorSpan(lineColor))
        }
        tv.text = text
    }

    // The highlighted part gets the typeface, the size (px) and the colour.
    @JvmStatic
    fun setHighlightText(text: String, highlight: String?, typeface: Typeface?, textSize: Float, @ColorInt highlightColor: Int, target: TextView) {
        val spannable = SpannableString(text)
        spannable.rangeOf(highlight)?.let { range ->
            typeface?.let { spannable.mark(range, TypefaceSpan(it)) }
            spannable.mark(range, AbsoluteSizeSpan(textSize.toInt()))
            spannable.mark(range, ForegroundColorSpan(highlightColor))
        }
        target.text = spannable
    }

    // The highlighted part gets the text appearance, the size (px) and the colour.
    @JvmStatic
    fun setHighlightText(text: String, highlight: String?, @StyleRes style: Int, textSize: Int, @ColorInt highlightColor: Int, target: TextView) {
        val spannable = SpannableString(text)
        spannable.rangeOf(highlight)?.let { range ->
            spannable.mark(range, TextAppearanceSpan(target.context, style))
            spannable.mark(range, AbsoluteSizeSpan(textSize))
            spannable.mark(range, ForegroundColorSpan(highlightColor))
        }
        target.text = spannable
    }

    // Each part gets the typeface and colour at its index (or the last one given) and the size.
    @JvmStatic
    fun setStyledText(target: TextView, typefaces: List<Typeface>, colors: List<Int>, textSize: Int, parts: List<String>, text: String) {
        val spannable = SpannableString(text)
        parts.forEachIndexed { index, part ->
            spannable.rangeOf(part)?.let { range ->
                typefaces.getOrNull(index)?.let { spannable.mark(range, TypefaceSpan(it)) }
                    ?: typefaces.lastOrNull()?.let { spannable.mark(range, TypefaceSpan(it)) }
                (colors.getOrNull(index) ?: colors.lastOrNull())?.let { spannable.mark(range, ForegroundColorSpan(it)) }
                spannable.mark(range, AbsoluteSizeSpan(textSize))
            }
        }
        target.text = spannable
    }

    @JvmStatic
    fun setStyledText(text: String, highlight: String?, @StyleRes style: Int, textSize: Int, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, style, textSize, color, target)

    @JvmStatic
    fun setStyledText(text: String, highlight: String?, typeface: Typeface?, textSize: Float, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, typeface, textSize, color, target)

    @JvmStatic
    fun setSpanText(text: String, highlight: String?, @StyleRes style: Int, textSize: Int, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, style, textSize, color, target)

    @JvmStatic
    fun setSpanText(text: String, highlight: String?, typeface: Typeface?, textSize: Float, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, typeface, textSize, color, target)

    @JvmStatic
    fun setSpanText(target: TextView, typefaces: List<Typeface>, colors: List<Int>, textSize: Int, parts: List<String>, text: String) =
        setStyledText(target, typefaces, colors, textSize, parts, text)

    @JvmStatic
    fun setHighlightedText(text: String, highlight: String?, @StyleRes style: Int, textSize: Int, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, style, textSize, color, target)

    @JvmStatic
    fun setHighlightedText(text: String, highlight: String?, typeface: Typeface?, textSize: Float, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, typeface, textSize, color, target)

    @JvmStatic
    fun setCustomTextView(text: String, highlight: String?, typeface: Typeface?, textSize: Float, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, typeface, textSize, color, target)

    @JvmStatic
    fun highlightText(text: String, highlight: String?, @StyleRes style: Int, textSize: Int, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, style, textSize, color, target)

    @JvmStatic
    fun highlightText(text: String, highlight: String?, typeface: Typeface?, textSize: Float, @ColorInt color: Int, target: TextView) =
        setHighlightText(text, highlight, typeface, textSize, color, target)

    // The highlighted part gets the colour and the size (px).
    @JvmStatic
    fun highlightText(text: String, highlight: String?, @ColorInt color: Int, textSize: Float, target: TextView) =
        setHighlightText(text, highlight, null, textSize, color, target)

    // The highlighted part gets the colour, in bold unless isBold is false, underlined if asked.
    @JvmStatic
    @JvmOverloads
    fun highlightText(text: String, highlight: String?, @ColorInt color: Int, target: TextView, isBold: Boolean = true, isUnderline: Boolean = false) {
        val spannable = SpannableString(text)
        spannable.rangeOf(highlight)?.let { range ->
            spannable.mark(range, ForegroundColorSpan(color))
            if (isBold) spannable.mark(range, StyleSpan(Typeface.BOLD))
            if (isUnderline) spannable.mark(range, android.text.style.UnderlineSpan())
        }
        target.text = spannable
    }

    /**
     * Colours the part [transferContent] of [content]; underlined when [needLinkStyle]. Where
     * [clickable] or a callback is given, a tap on the part runs [onBlockClick].
     */
    @JvmStatic
    @JvmOverloads
    fun setClickableText(
        content: CharSequence,
        transferContent: String?,
        @ColorInt transferColor: Int,
        transferView: TextView,
        needLinkStyle: Boolean = false,
        clickable: Boolean = true,
        onBlockClick: (() -> Unit)? = null
    ) {
        val spannable = SpannableString(content)
        spannable.rangeOf(transferContent)?.let { range ->
            if (clickable || onBlockClick != null) {
                spannable.mark(range, object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onBlockClick?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = transferColor
                        ds.isUnderlineText = needLinkStyle
                    }
                })
                transferView.movementMethod = LinkMovementMethod.getInstance()
                transferView.highlightColor = android.graphics.Color.TRANSPARENT
            } else {
                spannable.mark(range, ForegroundColorSpan(transferColor))
                if (needLinkStyle) spannable.mark(range, android.text.style.UnderlineSpan())
            }
        }
        transferView.text = spannable
    }

    /**
     * Like [setClickableText] with a clickable part; a tap passes the linked part to [onLinkClick].
     */
    @JvmStatic
    fun linkText(content: CharSequence, link: String, @ColorInt color: Int, target: TextView, needLinkStyle: Boolean, onLinkClick: (String) -> Unit) =
        setClickableText(content, link, color, target, needLinkStyle, true) { onLinkClick(link) }

    /**
     * Sets [text] on [target] with each of [parts] coloured by the colour at the same index and
     * made clickable, a tap running the action at that index.
     */
    @JvmStatic
    fun setColors(target: TextView, colors: List<Int>, parts: List<String>, text: String, actions: List<() -> Unit>) {
        target.text = text
        parts.forEachIndexed { index, part ->
            setClickableText(target.text, part, colors[index], target, onBlockClick = actions[index])
        }
    }
}
