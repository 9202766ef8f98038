/*
 * Shows a message in a dialog pinned to the bottom of the screen at full width, where both the
 * close icon and the confirm button only dismiss it. formatContent decodes HTML entities, maps
 * custom list tags to standard ones, strips colour styling and tidies whitespace, then HtmlCompat
 * turns the result into styled text.
 */
package com.obvator.poloniex.main.ippopup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogIpRestrictionPopupBinding
import kotlin.text.Regex
import kotlin.text.RegexOption

class IpRestrictionPopupDialog(
    context: Context,
    private val content: String
) : Dialog(context, R.style.base_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = DialogIpRestrictionPopupBinding.inflate(LayoutInflater.from(context))
        setContentView(view.root)

        // These attributes are applied after setContentView, so the window spans the full width
        // and its height follows the content.
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        window?.setWindowAnimations(com.obvator.poloniex.R.style.Design_Theme_BaseBottomSheet_anim)
        ViewUtils.run { view.ivClose.onClick { dismiss() } }
        ViewUtils.run { view.btnConfirm.onClick { dismiss() } }

        view.tvContent.text = formatContent(content)
    }

    companion object {
        @Volatile
        var hasShownThisColdStart = false

        internal fun formatContent(raw: String): CharSequence {
            // &amp; is decoded last so "&amp;lt;" ends as "&lt;" text rather than a second
            // decoding into "<"; escaped tags are decoded first so the regexes below can match
            // them.
            val escaped = raw
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&amp;", "&")

            // xul and xli tags become ul and li in any letter case and with spaces inside the
            // brackets, so "< XLI >" becomes "<li>".
            val xulUl = Regex("<\\s*xul\\s*>", RegexOption.IGNORE_CASE)
            val xulUlClose = Regex("<\\s*/\\s*xul\\s*>", RegexOption.IGNORE_CASE)
            val xliOpen = Regex("<\\s*xli\\s*>", RegexOption.IGNORE_CASE)
            val xliClose = Regex("<\\s*/\\s*xli\\s*>", RegexOption.IGNORE_CASE)
            // "</li><br/>" collapses to "</li>", so no extra line break follows a list item.
            val removableStyleLi = Regex("</li>\\s*<\\s*br\\s*/?\\s*>", RegexOption.IGNORE_CASE)
            // Colour attributes in either quote style and CSS colour declarations are removed, so
            // the view's own text colour applies: style="color: red; font-weight:bold" becomes
            // style=" font-weight:bold".
            val colorAttrDouble = Regex("\\s+color\\s*=\\s*\"[^\"]*\"", RegexOption.IGNORE_CASE)
            val colorAttrSingle = Regex("\\s+color\\s*=\\s*'[^']*'", RegexOption.IGNORE_CASE)
            val colorStyle = Regex("color\\s*:\\s*[^;\"']*;?", RegexOption.IGNORE_CASE)
            // Only runs of spaces and tabs collapse. Newlines are left as they are.
            val repeatedSpaces = Regex("[ \\t]{2,}")

            val sanitized = escaped
                .replace(xulUl, "<ul>")
                .replace(xulUlClose, "</ul>")
                .replace(xliOpen, "<li>")
                .replace(xliClose, "</li>")
                .replace(removableStyleLi, "</li>")
                .replace(colorAttrDouble, "")
                .replace(colorAttrSingle, "")
                .replace(colorStyle, "")
                .replace(repeatedSpaces, " ")
                .trim()

            // COMPACT mode separates block elements with single newlines. trimEnd drops any
            // whitespace left after the last block.
            return HtmlCompat.fromHtml(
                sanitized,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ).trimEnd()
        }
    }
}
