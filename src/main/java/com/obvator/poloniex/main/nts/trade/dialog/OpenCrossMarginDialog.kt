/*
 * Shows a bottom-anchored, screen-wide dialog where the user must tick an agreement checkbox
 * before confirming. Ticking or unticking the box toggles the confirm button, and confirming runs
 * listener and then closes the dialog. When the theme supplies a green line color, the body text
 * gets a clickable agreement phrase in that color, and tapping it passes the first URL span found
 * in the text view to openUriListener.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOpenMarginBinding

class OpenCrossMarginDialog constructor(
    context: Context,
    val openUriListener: (String) -> Unit,
    val listener: () -> Unit
) : Dialog(context, R.style.base_dialog) {

    val binding: DialogOpenMarginBinding =
        DialogOpenMarginBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = window
        val attributes = window?.attributes
        // Bottom gravity plus full screen width, together with the sheet animation, makes the
        // dialog look like a bottom sheet.
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        binding.cbArgeement.setOnCheckedChangeListener { _, isChecked ->
            binding.btConfirm.isEnabled = isChecked
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btConfirm.setOnClickListener {
            // The caller's action runs before dismiss, so it still sees the dialog while it works.
            listener.invoke()
            dismiss()
        }

        val color = context.getThemeColorOrNull(R.attr.design_greenLine)
        // If the theme lacks the attribute, the body keeps whatever text the layout gives it and
        // no agreement link is added.
        if (color != null) {
            val content = context.getString(R.string.open_margin_dialog_content)
            val agreement = context.getString(R.string.margin_trading_agreement)

            binding.tvContent.run {
                TextUtil.setClickableText(
                    content = content,
                    transferContent = agreement,
                    transferColor = color,
                    transferView = this,
                    needLinkStyle = true,
                    onBlockClick = {
                        binding.tvContent.urls.firstOrNull()?.url?.let { openUriListener.invoke(it) }
                    }
                )
            }
        }
    }
}
