/*
 * Wraps an ExpandableBottomSheetDialog in a pop-up with an icon, an optional title and message, a
 * close button, and up to two action buttons. The constructor builds the whole view and wires the
 * close and dismiss handling. Callers then add buttons with the setters and call show. Every way
 * the sheet closes, whether by the close button, a touch outside, or dismiss, goes through the
 * dialog's dismiss listener, which calls onDismiss.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignPopUp2BottomSheetBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

open class PopUp2BottomSheet(
    ctx: Context,
    title: String?,
    @DrawableRes iconRes: Int,
    iconPadding: Int = 0,
    message: String? = null
)
{
    /**
     * Read only when the dismiss listener fires, so it can be assigned any time before the sheet
     * closes.
     */
    var onDismiss: () -> Unit = { }
    private val dialog = ExpandableBottomSheetDialog(ctx)
    private val binding: DesignPopUp2BottomSheetBinding

    init {
            binding = DesignPopUp2BottomSheetBinding.inflate(LayoutInflater.from(ctx), null, false)
            dialog.setContentView(binding.root)

            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
                dialog.setBackgroundColorFromDialog(android.R.color.transparent, it)
            }
            dialog.setCanceledOnTouchOutside(true) // click to outside should be back
            dialog.setOnDismissListener {
                    onDismiss()
            }

            binding.logoIcon.setImageDrawable(AppCompatResources.getDrawable(ctx, iconRes))
            // iconPadding is in dp, on all four sides of the icon.
            val iconPaddingPx = (iconPadding * ctx.resources.displayMetrics.density).toInt()
            binding.logoIcon.setPadding(iconPaddingPx, iconPaddingPx, iconPaddingPx, iconPaddingPx)

            // Set content
            title?.let {
                binding.title.text = it
                binding.title.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            }
            message?.let {
                binding.message.text = it
                binding.message.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            }

            // Set default close action
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        }

    /**
     * The button becomes visible only once this is called; the callback receives the clicked view
     * and does not close the sheet by itself.
     */
    fun setPositiveButton(text: CharSequence, onClick: (View) -> Unit) {
            binding.positiveButton.text = text
            binding.positiveButton.setOnClickListener { onClick(it) }
            binding.positiveButton.visibility = View.VISIBLE
        }


    /**
     * The default action only dismisses the sheet, and that still triggers onDismiss.
     */
    fun setNegativeButton(text: CharSequence, onClick: (View) -> Unit = { dismiss() }) {
            binding.negativeButton.text = text
            binding.negativeButton.setOnClickListener { onClick(it)}
            binding.negativeButton.visibility = View.VISIBLE
        }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
