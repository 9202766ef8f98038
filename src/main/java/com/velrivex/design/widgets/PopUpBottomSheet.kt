/*
 * Shows a bottom sheet dialog built from an inflated layout binding, filling an icon, title,
 * message, content and two baseboard texts from the constructor arguments. All setup happens in
 * init, so the instance is ready for show() as soon as it is built. A null argument leaves its
 * view as the layout defines it, while an empty string hides it. The optional ok button appears
 * only after showOkButton, and the onDismiss callback runs however the dialog closes.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignPopUpBottomSheetBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

/** Bottom sheet with an icon, a title, a message, a content text, baseboard texts and an optional ok button.
 * It is dismissed on outside touch and by the close button.*/
@Suppress("MemberVisibilityCanBePrivate", "unused")
class PopUpBottomSheet(
    val context: Context,
    @DrawableRes iconRes: Int,
    title: String? = null,
    message: String? = null,
    content: String? = null,
    baseboardLink: String? = null,
    baseboardText: String? = null,
    val onDismiss: () -> Unit = {}
) {
    private val dialog = ExpandableBottomSheetDialog(context)
    val binding = DesignPopUpBottomSheetBinding.inflate(LayoutInflater.from(context))

    init {
        dialog.setContentView(binding.root)
        //resolve transparent bg on rounded corner layout
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.run {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, this)
        }
        dialog.setCanceledOnTouchOutside(true)
        // The listener fires for outside touches, the close button and explicit dismiss() calls
        // alike, so onDismiss runs once per close whatever the cause.
        dialog.setOnDismissListener {
            onDismiss()
        }
        binding.apply {
            logoIcon.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
            // Goes through setTitle so an empty title is hidden the same way as one set later.
            title?.let { setTitle(it) }
            message?.let {
                this.message.text = it
                this.message.isVisible = it.isNotEmpty()
            }

            content?.let {
                this.content.text = it
                this.content.isVisible = it.isNotEmpty()
            }

            baseboardText?.let {
                this.baseboardText.text = it
                this.baseboardText.isVisible = it.isNotEmpty()
            }

            baseboardLink?.let {
                this.baseboardLink.text = it
                this.baseboardLink.isVisible = it.isNotEmpty()
            }

            ibClose.setOnClickListener {
                dismiss()
            }
        }
    }

    // Replaces any earlier click listener. The button does not close the sheet on its own, so
    // onClick must call dismiss() if needed.
    fun showOkButton(text: CharSequence, onClick: (View) -> Unit) {
        binding.okButton.run {
            this.text = text
            setOnClickListener { onClick(it) }
            visibility = View.VISIBLE
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setTitle(title: String?) {
        binding.title.run {
            text = title
            // Null or "" gives GONE. For example, setTitle("") hides the title and setTitle("Hi")
            // shows it.
            visibility = if (title != null && title.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun show() = dialog.show()

}
