package com.velrivex.design.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignBaseBottomSheetBinding

/**
 * A bottom sheet with a title, a close button, the content view that the subclass creates and
 * buttons below it. The content is created while this constructor runs, so a subclass must not
 * read its own properties in createContentView. [style] is kept for subclasses.
 */
abstract class BaseBottomSheet @JvmOverloads constructor(
    context: Context?,
    title: String? = null,
    val dismissListener: (() -> Unit)? = null,
    val style: Int = 0
) {

    val context: Context = requireNotNull(context)
    val dialog = BottomSheetDialog(this.context)
    val binding = DesignBaseBottomSheetBinding.inflate(LayoutInflater.from(this.context))
    val sheetContext: Context get() = context

    init {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ibClose.setOnClickListener { close() }
        binding.flContent.addView(createContentView())
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { onShow() }
        dialog.setOnDismissListener { dismissListener?.invoke() }
    }

    protected abstract fun createContentView(): View

    protected open fun onShow() {}

    /** Adds a full-width button below the content. */
    fun setButton(text: CharSequence, listener: View.OnClickListener?) {
        val button = Button(context)
        button.text = text
        button.setOnClickListener(listener)
        binding.llButtons.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    fun positive(text: CharSequence, onClick: () -> Unit) {
        setButton(text) { onClick() }
    }

    fun showDialog() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun close() {
        dialog.dismiss()
    }

    fun dismissSheet() = dismiss()

    fun showSheet() = showDialog()

    /** The button that setConfirmButton added last; null before that. */
    var confirmButton: Button? = null
        private set

    /** Adds the confirm button. */
    fun setConfirmButton(text: CharSequence, onClick: () -> Unit) {
        setButton(text) { onClick() }
        confirmButton = binding.llButtons.getChildAt(binding.llButtons.childCount - 1) as Button
    }

    /** Adds the confirm button; the handler gets this sheet and the tapped button. */
    fun setConfirmButton(text: CharSequence, onClick: (BaseBottomSheet, View) -> Unit) {
        setButton(text) { onClick(this, it) }
        confirmButton = binding.llButtons.getChildAt(binding.llButtons.childCount - 1) as Button
    }

    /** Adds the cancel button; the handler gets this sheet and the tapped button. */
    fun setCancelButton(
        text: CharSequence = context.getString(R.string.design_action_cancel),
        onClick: (BaseBottomSheet, View) -> Unit
    ) {
        setButton(text) { onClick(this, it) }
    }

    fun setTitle(title: CharSequence?) = setTitleText(title)

    fun setPositiveButton(text: CharSequence, onClick: () -> Unit) = positive(text, onClick)

    fun show() = showDialog()

    fun setTitleText(title: CharSequence?) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
