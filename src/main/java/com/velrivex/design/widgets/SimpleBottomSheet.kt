/*
 * Wraps a SimpleBottomSheetView in an expandable bottom sheet dialog with a title, a message and
 * up to two buttons. Both buttons stay in their layout state until setPositiveButton or
 * setNegativeButton, or the action wrappers around them, make them visible with a label and
 * handler. show() inspects the negative button at call time, so buttons should be configured
 * before showing. The constructor's onDismiss runs on every close unless setOnDismissListener
 * replaces it.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignSimpleBottomSheetViewBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

@Suppress("MemberVisibilityCanBePrivate", "unused")
open class SimpleBottomSheet(
    private val context: Context,
    title: String? = null,
    message: String? = null,
    private val onDismiss: () -> Unit = {},
) {
    val dialog = ExpandableBottomSheetDialog(context)
    private val binding: DesignSimpleBottomSheetViewBinding

    init {
        // The binding is taken from the created view so the dialog and this class share the same
        // inflated widgets.
        val view = SimpleBottomSheetView(context)
        binding = view.binding
        dialog.setContentView(view)
        //resolve transparent bg on rounded corner layout
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.run {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, this)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener {
            onDismiss()
        }
        binding.apply {
            // A null title leaves the layout's state, and an empty one hides the view.
            title?.also {
                this.title.text = it
                this.title.isVisible = it.isNotEmpty()
            }
            message?.also {
                this.message.text = it
                this.message.isVisible = it.isNotEmpty()
            }
        }
    }

    fun show() {
        // With no visible negative button, the positive button's margins are zeroed in place so it
        // sits alone without side spacing.
        if (binding.negButton.visibility == View.GONE) {
            binding.posButton.run {
                val lp = layoutParams as LinearLayout.LayoutParams
                lp.setMargins(0, 0, 0, 0)
            }

        }
        dialog.show()
    }

    fun setNegativeButton(text: CharSequence, onClick: (View) -> Unit) {
        binding.negButton.run {
            this.text = text
            setOnClickListener { onClick(it) }
            visibility = View.VISIBLE
        }
    }

    fun setPositiveButton(text: CharSequence, onClick: (View) -> Unit) {
        binding.posButton.run {
            this.text = text
            setOnClickListener { onClick(it) }
            visibility = View.VISIBLE
        }
    }

    // Replaces the listener set in init, so the constructor's onDismiss is no longer called.
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) = dialog.setOnDismissListener(listener)

    fun setTitleText(text: CharSequence) {
        binding.title.text = text
        binding.title.isVisible = text.isNotEmpty()
    }

    // Adapts a no-argument callback by ignoring the clicked View.
    fun setPrimaryAction(text: CharSequence, onClick: () -> Unit) = setPositiveButton(text) { onClick() }

    fun setSecondaryAction(text: CharSequence, onClick: () -> Unit) = setNegativeButton(text) { onClick() }

    fun dismissSheet() = dialog.dismiss()

    companion object {
        // Companion extension: the default label comes from string resources, and the click only
        // dismisses the dialog.
        fun SimpleBottomSheet.setNegativeButtonDefault(
            defaultTitle: String = context.getString(R.string.design_action_cancel)
        ) {
            setNegativeButton(defaultTitle) { dialog.dismiss() }
        }
        fun SimpleBottomSheet.setPositiveLabel(labelText: String){
            setPositiveButton(labelText) { dialog.dismiss() }
        }
    }
}
