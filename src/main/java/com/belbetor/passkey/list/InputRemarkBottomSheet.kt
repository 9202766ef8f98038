/*
 * Bottom sheet holding a remark input whose content view is built in createContentView, which also
 * wires a text watcher. Each edit clears any shown error and enables the confirm button only for
 * non-blank text, while showError toggles the input's error state and the error label together.
 */
package com.belbetor.passkey.list

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.belbetor.passkey.databinding.DialogInputPasskeyRemarkBinding

class InputRemarkBottomSheet constructor(
    context: Context,
    title: String,
    onClose: (() -> Unit)? = null,
    style: Int
) : BaseBottomSheet(context, title, onClose, style) {

    override fun createContentView(): View {
        val binding = DialogInputPasskeyRemarkBinding.inflate(LayoutInflater.from(context))
        contentBinding = binding
        binding.input.maxInput = 40
        contentBinding.input.viewInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showError(null)
                // The confirm button is only enabled while the remark is not blank
                confirmButton?.isEnabled = !contentBinding.input.text.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        return contentBinding.root
    }

    /**
     * Assigned only in createContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentBinding: DialogInputPasskeyRemarkBinding

    /**
     * Null or blank text hides the error label and clears the error state; any other text shows
     * it, e.g. showError("Too long") makes tvError visible with that text.
     */
    fun showError(errorText: String?) {
        if (errorText.isNullOrBlank()) {
            contentBinding.input.setErrorState(false)
            contentBinding.tvError.visibility = View.GONE
        } else {
            contentBinding.input.setErrorState(true)
            contentBinding.tvError.visibility = View.VISIBLE
            contentBinding.tvError.text = errorText
        }

    }

}
