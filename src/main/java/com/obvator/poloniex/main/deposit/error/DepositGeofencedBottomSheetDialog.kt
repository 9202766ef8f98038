/*
 * Shows a bottom sheet telling the user that a currency is geofenced, with a tappable phrase
 * leading to the listed assets. At construction the binding is inflated, set as the content of an
 * ExpandableBottomSheetDialog, and the close button is wired to dismiss. showError writes the
 * title and subtitles for one currency and ErrorType, and show opens the sheet. A tap on the
 * highlighted phrase goes to the optional listener.
 */
package com.obvator.poloniex.main.deposit.error

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.colorize
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.makeClickable
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DepositGeofencedErrorViewBinding

class DepositGeofencedBottomSheetDialog(
    val context: Context,
    private val listener: OnAssetsListClickListener?
) {
    enum class ErrorType {
        DEPOSIT,
        BUY
    }

    val binding = DepositGeofencedErrorViewBinding.inflate(LayoutInflater.from(context))

    val bottomSheetDialog =
        ExpandableBottomSheetDialog(context).also { dialog ->
            dialog.setContentView(binding.root)
            // Makes the sheet container transparent, so only the inflated layout's own background
            // shows. The safe call skips this when no view with that id is found.
            dialog.findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent))
        }

    init {
        binding.btnClose.setOnClickListener(::dismissOnClick)
    }

    fun showError(currency: String, errorType: ErrorType) {
        // Only DEPOSIT picks the deposit title; BUY gets the withdrawal title.
        binding.tvTitle.text = context.getString(
            if (ErrorType.DEPOSIT == errorType) R.string.geofended_popup_deposit_title else R.string.geofended_popup_withdrawal_title,
            currency
        )

        // The format string takes the currency twice.
        binding.tvSubtitle1.text =
            context.getString(R.string.geofended_popup_withdrawal_subtitle1, currency, currency)

        val highlightColor = context.getThemeColorOrNull(R.attr.design_grnTextColor)
        // The "listed assets" part of the text is clickable and highlighted
        val spannableTemplate =
            colorize(
                SpannableString(
                    context.getString(
                        R.string.geofended_popup_withdrawal_subtitle2_listed_assets
                    )
                ).makeClickable(false, ::onListedAssetsClick),
                context,
                highlightColor
            )
        // expandTemplate puts the clickable, coloured span in place of the template's ^1
        // placeholder and keeps its spans.
        binding.tvSubtitle2.text = TextUtils.expandTemplate(
            context.getString(R.string.geofended_popup_withdrawal_subtitle2),
            spannableTemplate
        )
        // Without a LinkMovementMethod the clickable span gets no taps.
        binding.tvSubtitle2.movementMethod = LinkMovementMethod.getInstance()
    }

    fun show() {
        bottomSheetDialog.show()
    }

    private fun dismissOnClick(v: View) {
        bottomSheetDialog.dismiss()
    }

    private fun onListedAssetsClick() {
        // With a null listener the tap does nothing.
        listener?.onAssetsListClick()
    }

    interface OnAssetsListClickListener {
        fun onAssetsListClick()
    }
}
