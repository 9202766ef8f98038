/*
 * Shows a bottom-anchored, screen-width tips dialog with a warning icon, title, optional content
 * text and a main button. The main button runs onButtonClick, then dismisses; the close icon and
 * the optional cancel button only dismiss.
 */
package com.obvator.poloniex.main.deposit.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogDisableCrossMarginBinding

class CommonTipsDialog(
    context: Context,
    val title: String? = context.getString(R.string.notice),
    val content: String? = "",
    val buttonName: String = context.getString(R.string.i_understand),
    val showExtraAction: Boolean = false,
    val onButtonClick: (() -> Unit)? = null,
) : Dialog(context, R.style.base_dialog) {

    private val icon = R.drawable.svg_icon_warn
    /**
     * Inflated at construction, so the views exist before onCreate fills them in.
     */
    private val binding = DialogDisableCrossMarginBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        binding.apply {
            noticeIcon.setImageResource(icon)
            notice.text = title
            // Qualified with the dialog, since inside binding.apply the bare name content means
            // the view.
            content.text = this@CommonTipsDialog.content
            closeButton.text = buttonName

            closeIcon.setOnClickListener { dismiss() }
            // The callback runs before dismiss; a null callback still dismisses.
            closeButton.setOnClickListener {
                onButtonClick?.invoke()
                dismiss()
            }

            // Null, empty or whitespace-only content hides the text view.
            if (this@CommonTipsDialog.content.isNullOrBlank()) {
                content.visibility = View.GONE
            }

            cancelButton.visibility = if (showExtraAction) {
                View.VISIBLE
            } else {
                View.GONE
            }
            cancelButton.setOnClickListener { dismiss() }
        }
    }
}
