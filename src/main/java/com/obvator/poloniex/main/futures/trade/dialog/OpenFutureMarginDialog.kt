/*
 * Shows a full-width dialog pinned to the bottom of the screen, where the user must tick an
 * agreement box before confirm works. Confirm runs listener and then dismisses. The binding is
 * inflated at construction but attached only in onCreate, which also wires every view. The
 * agreement name inside the content text becomes a link in a theme colour, and tapping it posts a
 * URL event.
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
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOpenFutureBinding

class OpenFutureMarginDialog(
    context: Context,
    val listener: () -> Unit
) : Dialog(context, R.style.base_dialog) {

    // The context passed in, not the themed one the dialog wraps it in
    private val hostContext: Context = context

    /**
     * Inflating here means the views exist before show. onCreate is what puts them into the
     * window.
     */
    internal val binding = DialogOpenFutureBinding.inflate(
        LayoutInflater.from(context)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            // Both attributes are set on the window so the dialog spans the screen and sits at the
            // bottom.
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = ScreenUtils.getScreenWidth()
            setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        }
        // Confirm follows the checkbox from here on. Its state before the first toggle is whatever
        // the layout sets.
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.confirmButton.isEnabled = isChecked
        }
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            listener.invoke()
            dismiss()
        }
        // When no colour is returned, none of this runs and the content keeps its layout text.
        hostContext.getThemeColorOrNull(R.attr.design_greenLine)?.let { linkColor ->
            TextUtil.linkText(
                hostContext.getString(
                    R.string.open_future_dialog_content,
                    hostContext.getString(R.string.futures_trading_agreement)
                ),
                hostContext.getString(R.string.futures_trading_agreement),
                linkColor,
                binding.content,
                true
            ) {
                // The argument the link callback receives is posted as an OnStartUrlEvent.
                EventBus.OnStartUrlEvent(it).post()
            }
        }
    }

}
