/*
 * Reuses the open-futures dialog layout for enabling copy trading: a bottom, full-width dialog
 * whose confirm works only while the agreement box is ticked. In onCreate it replaces the layout's
 * title and button text, wires the checkbox, close and confirm, and turns the copy-trading
 * agreement name into a coloured link. Confirm runs listener and then dismisses. Link taps go to
 * navigationManager rather than an event. Inside onCreate, context is the dialog's own context, so
 * strings and the theme colour are resolved through it.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOpenFutureBinding

class OpenFutureRalvoVoDialog(
    context: Context,
    internal val navigationManager: NavigationManager?,
    val listener: () -> Unit
) : Dialog(context, R.style.base_dialog) {

    /**
     * Inflated at construction and attached in onCreate, the same as in OpenFutureMarginDialog.
     */
    internal val binding = DialogOpenFutureBinding.inflate(
        LayoutInflater.from(context)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = ScreenUtils.getScreenWidth()
            setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        }
        // Both texts are overwritten because the shared binding carries the margin dialog's
        // wording.
        binding.title.text = context.getString(R.string.welcome_to_futures_copy_trading)
        binding.confirmButton.text = context.getString(R.string.enable)
        // Confirm tracks the checkbox. Its starting state comes from the layout.
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.confirmButton.isEnabled = isChecked
        }
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            listener.invoke()
            dismiss()
        }
        // If the theme gives no colour, the content keeps its layout text and nothing is linked.
        context.getThemeColorOrNull(R.attr.design_greenLine)?.let { linkColor ->
            TextUtil.linkText(
                context.getString(
                    R.string.open_future_copy_trading_dialog_content,
                    context.getString(R.string.futures_copy_trading_agreement)
                ),
                context.getString(R.string.futures_copy_trading_agreement),
                linkColor,
                binding.content,
                true
            ) {
                // With a null navigationManager, tapping the link does nothing.
                navigationManager?.navigateWebExplore(it)
            }
        }
    }

}
