/*
 * Builds a bottom-sheet dialog whose icon, title, two styled text lines, risk section and button
 * labels are all chosen by isTurnedOn, with showRiskLayout only taking effect in the turned-on
 * state. Everything is wired once in init: the layout is inflated, the sheet container's
 * background is made transparent, the three click handlers are bound and the texts are filled.
 * Callers construct the object and then call show(). The two callbacks are the only way results
 * leave the dialog.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWalletEarnAutoSubscribeConfirmBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

class WalletEarnAutoSubscribeSwitchDialog(
    context: Context,
    isTurnedOn: Boolean,
    showRiskLayout: Boolean,
    val onConfirmClicked: () -> Unit,
    val onCancelClicked: () -> Unit
) {
    /**
     * Assigned exactly once in init and public, so a caller can also dismiss or adjust the sheet
     * directly; show() only delegates to it.
     */
    val dialog: ExpandableBottomSheetDialog

    init {
        val binding = DialogWalletEarnAutoSubscribeConfirmBinding.inflate(LayoutInflater.from(context))
        dialog = ExpandableBottomSheetDialog(context).apply {
            setContentView(binding.root)
            // The safe call means the transparent background is skipped, rather than crashing,
            // when no view with design_bottom_sheet exists in the dialog.
            findViewById<View>(R.id.design_bottom_sheet)?.let {
                setBackgroundColorFromDialog(android.R.color.transparent, it)
            }
        }

        // Every button dismisses the sheet before running its callback. Close leads to
        // onCancelClicked when turned on and to onConfirmClicked when turned off.
        ViewUtils.onClick(binding.btnConfirm) {
            dialog.dismiss()
            onConfirmClicked()
        }
        ViewUtils.onClick(binding.close) {
            dialog.dismiss()
            if (isTurnedOn) onCancelClicked() else onConfirmClicked()
        }
        ViewUtils.onClick(binding.btnCancel) {
            dialog.dismiss()
            onCancelClicked()
        }
        if (isTurnedOn) {
            binding.icon.setImageResource(R.drawable.ic_circled_success)
            binding.title.setText(R.string.earn_auto_subscribe_turned_on_title)
            // Each text line gets a full description and a second string, a semibold font, the
            // view's own current text size and the text900 theme colour, with GRY900 as the
            // fallback. The off branch repeats this with the has_close strings.
            TextUtil.setCustomTextView(
                context.getString(R.string.has_open_auto_buy_desc),
                context.getString(R.string.has_open_auto_buy),
                ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold),
                binding.content1.textSize,
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900),
                binding.content1
            )
            TextUtil.setCustomTextView(
                context.getString(R.string.has_open_auto_redemption_desc),
                context.getString(R.string.has_open_auto_redemption),
                ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold),
                binding.content2.textSize,
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900),
                binding.content2
            )
            // This flag is read only here. The off branch hides the risk layout unconditionally,
            // so passing true with isTurnedOn false has no effect.
            if (showRiskLayout) {
                binding.layoutRisk.visibility = View.VISIBLE
            } else {
                binding.layoutRisk.visibility = View.GONE
            }
            binding.btnCancel.setText(R.string.i_understand)
            binding.btnConfirm.setText(R.string.explore_more_product)
        } else {
            binding.icon.setImageResource(R.drawable.ic_warn)
            binding.title.setText(R.string.earn_auto_subscribe_turned_off_title)
            TextUtil.setCustomTextView(
                context.getString(R.string.has_close_auto_buy_desc),
                context.getString(R.string.has_close_auto_buy),
                ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold),
                binding.content1.textSize,
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900),
                binding.content1
            )
            TextUtil.setCustomTextView(
                context.getString(R.string.has_close_auto_redemption_desc),
                context.getString(R.string.has_close_auto_redemption),
                ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold),
                binding.content2.textSize,
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900),
                binding.content2
            )
            binding.layoutRisk.visibility = View.GONE
            // With isTurnedOn false, Close runs onConfirmClicked, which is the same callback as
            // "think again" set on the next line.
            binding.btnCancel.setText(R.string.confirm_to_turned_off)
            binding.btnConfirm.setText(R.string.think_again)
        }
    }

    fun show() {
        dialog.show()
    }
}
