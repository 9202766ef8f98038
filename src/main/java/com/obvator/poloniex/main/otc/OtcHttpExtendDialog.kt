/*
 * Shows a server-provided HttpExtend notice in the cancel-confirmation bottom sheet: the title,
 * HTML content with clickable links and button labels all come from extend. The confirm button
 * appears only when extend allows continuing, and tapping it dismisses the sheet before passing
 * the same extend to onConfirmClicked.
 */
package com.obvator.poloniex.main.otc

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.otc.HttpExtend
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOtcConfirmCancelBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.main.webview.CustomUrlSpan

class OtcHttpExtendDialog(context: Context, private val extend: HttpExtend, private val onConfirmClicked: (HttpExtend) -> Unit) {

    private val binding = DialogOtcConfirmCancelBinding.inflate(LayoutInflater.from(context))

    val dialog = ExpandableBottomSheetDialog(context).apply {
        binding.content.let { content ->
            setContentView(binding.root)
            findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                setBackgroundColorFromDialog(android.R.color.transparent, bottomSheet)
            }
            // Without LinkMovementMethod, taps never reach the link spans; the transparent
            // highlight keeps a coloured box from showing over a tapped link.
            content.movementMethod = LinkMovementMethod.getInstance()
            content.setHighlightColor(Color.TRANSPARENT)
            binding.title.text = extend.title
            content.text = Html.fromHtml(extend.content, Html.FROM_HTML_MODE_COMPACT)
            // Reading text back gives the parsed HTML, whose links arrive as URLSpan objects.
            val text = content.text
            // The builder copies the text along with its spans, so each original URLSpan can be
            // removed from the copy after a CustomUrlSpan is laid over the same range.
            val builder = SpannableStringBuilder(text)
            // Swap each URLSpan for a CustomUrlSpan with the same URL
            if (text is Spannable) {
                text.getSpans(0, text.length, URLSpan::class.java).forEach {
                    val url = it.url
                    val start = text.getSpanStart(it)
                    val end = text.getSpanEnd(it)
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the link's start joins the link,
                    // but text inserted at its end does not.
                    builder.setSpan(CustomUrlSpan(url), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.removeSpan(it)
                }
            }
            content.text = builder

            // This notice needs no acknowledgement, so the checkbox and warning are hidden and
            // confirm is enabled outright.
            binding.confirmCheckBox.visibility = View.GONE
            binding.warning.visibility = View.GONE

            binding.btnConfirm.text = extend.continueText
            binding.btnCancel.text = extend.cancelText
            binding.btnConfirm.isEnabled = true
            // Only continueTrade == 1 shows confirm; for example, 0 hides it and leaves just close
            // and cancel.
            binding.btnConfirm.visibility = if (extend.continueTrade == 1) View.VISIBLE else View.GONE
            ViewUtils.onClick(binding.btnConfirm) {
                dismiss()
                onConfirmClicked(extend)
            }
            ViewUtils.onClick(binding.close) {
                dismiss()
            }
            ViewUtils.onClick(binding.btnCancel) {
                dismiss()
            }

        }
    }
}
