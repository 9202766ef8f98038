/*
 * Shows a bottom sheet asking the user to accept the futures terms, then reports whether it was
 * accepted or closed some other way. The outer class builds a FuturesTermsView and places it in a
 * DesignBottomSheetDialog with a transparent container. Confirming runs onAcceptTerms, sets
 * accepted, then dismisses. The listener from setDismissListener runs only for other dismissals.
 * The inner view fills in its texts, makes the terms phrase a link that opens futuresUrl through
 * CustomTabsHelper, and ties that helper to window attachment.
 */
package com.obvator.poloniex.main.futures.terms

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.velrivex.design.databinding.FuturesTermsBinding
import com.velrivex.design.extensions.colorize
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.makeClickable
import com.velrivex.design.widgets.DesignBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.CustomTabsHelper

class FuturesTermsBottomSheet(
    private val context: Context,
    private var futuresUrl: String?,
    private val onAcceptTerms: () -> Unit,
) {

    // Set when the sheet is closed by accepting, so the dismiss listener is skipped once
    private var accepted = false

    private val dialog = DesignBottomSheetDialog(context).also { dialog ->
        val view = FuturesTermsView(context).also { view ->
            view.futuresUrl = futuresUrl
            // Order matters: accepted must be true before dismiss(), because the dismiss listener
            // that dismiss() triggers reads it to suppress the non-accept callback.
            view.binding.d.setOnClickListener {
                onAcceptTerms()
                accepted = true
                dismiss()
            }
        }

        dialog.setContentView(view)
        // Clearing the standard bottom-sheet container's background lets only the content view's
        // own background show.
        val parent: View? = dialog.findViewById(R.id.design_bottom_sheet)
        parent?.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent))
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setDismissListener(listener: () -> Unit) {
        // setOnDismissListener keeps a single listener, so a later call replaces the earlier one;
        // resetting accepted afterward makes the next dismissal of a reshown sheet notify again.
        dialog.setOnDismissListener {
            if (!accepted) listener()
            accepted = false
        }
    }

    fun show() {
        dialog.show()
    }

    class FuturesTermsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {

        val binding = FuturesTermsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

        /**
         * Read when the link is tapped, not at init, so the value assigned after construction
         * takes effect; null makes the tap do nothing.
         */
        var futuresUrl: String? = null

        private val uriHandler = CustomTabsHelper(context)

        init {
            binding.apply {
                e.text = context.getString(R.string.k_futures_terms_title)
                e.visibility = View.VISIBLE
                d.text = context.getString(R.string.n_common_confirm)
                d.visibility = View.VISIBLE
                // expandTemplate puts the clickable, primary-coloured terms phrase in place of the
                // template's ^1 placeholder.
                b.text = TextUtils.expandTemplate(
                    context.getString(R.string.futures_terms_bottom_sheet_details),
                    SpannableString(context.getString(R.string.k_legal_terms_of_service)).makeClickable(
                        onSpanClick = {
                            futuresUrl?.let { url ->
                                uriHandler.launchUrl(Uri.parse(url))
                            }
                        }
                    ).colorize(context, context.getThemeColor(R.attr.colorPrimary))
                )
                // Without a LinkMovementMethod, the clickable span in the text does not receive
                // taps.
                b.movementMethod = LinkMovementMethod.getInstance()
                b.visibility = View.VISIBLE
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Binding on attach and unbinding on detach keeps the helper's connection alive only
            // while the view is shown.
            uriHandler.bind()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            uriHandler.unbind()
        }
    }
}
