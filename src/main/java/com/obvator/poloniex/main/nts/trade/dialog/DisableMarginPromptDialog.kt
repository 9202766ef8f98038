/*
 * Shows a bottom-anchored, full-width prompt about disabling margin transactions, ending in a
 * tappable learn-more link that runs the supplied action. The close icon and the close button each
 * get the same click listener type, differing only by a flag.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import com.velrivex.design.extensions.getThemeColorOrNull
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.TextUtil
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogDisableCrossMarginBinding

class DisableMarginPromptDialog(
    context: Context,
    val action: () -> Unit
) : Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate; reading it before the dialog is created throws.
     */
    lateinit var binding: DialogDisableCrossMarginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDisableCrossMarginBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // If the theme lacks this color attribute, this code never sets the prompt or the link,
        // and the content view keeps its layout text.
        val highlightColor = binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)
        highlightColor?.let {
            val fullText =
                binding.root.context.getString(R.string.disable_margin_transaction_prompts) +
                        binding.root.context.getString(R.string.learn_more)
            // The learn-more string is appended to the prompt, so it forms the tail of fullText;
            // tapping it calls action, and this code does not dismiss the dialog.
            TextUtil.setClickableText(
                fullText,
                binding.root.context.getString(R.string.learn_more),
                it,
                binding.content,
                onBlockClick = {
                    action.invoke()
                }
            )
        }
        binding.closeIcon.setOnClickListener(
            DisableMarginPromptDialogClickListener(
                this,
                DEFAULT_FLAG
            )
        )
        binding.closeButton.setOnClickListener(DisableMarginPromptDialogClickListener(this, 1))
    }
}
