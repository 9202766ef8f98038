/*
 * Shows a bottom sheet with one nickname input, capped through the widget's maxInput setting of
 * 30, and an error line under it. Any edit to the input clears the error, and callers report a
 * problem with showNicknameError once the content view exists. The title, optional main action and
 * state go straight to BaseBottomSheet.
 */
package com.obvator.poloniex.main.futures.ralvovo.bottomsheet

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.databinding.DialogContentInputNicknameBinding

class InputNicknameBottomSheet(
    ctx: Context,
    title: String,
    onlyMainAction: Function0<Unit>? = null,
    state: Int = 0,
) : BaseBottomSheet(ctx, title, onlyMainAction, state) {

    lateinit var contentBinding: DialogContentInputNicknameBinding

    override fun createContentView(): View {
        contentBinding = DialogContentInputNicknameBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding.input.maxInput = 30
        // The watcher is attached to viewInput, so every text change hides tvError and turns the
        // input's error state off, whether the user typed the text or it was set in code.
        contentBinding.input.viewInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showNicknameError(null)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
        })

        return contentBinding.root
    }

    /**
     * A null or blank message clears the input's error state and hides tvError. Any other message
     * is shown. Call only after createContentView, because contentBinding is lateinit.
     */
    fun showNicknameError(message: String?) {
        if (message.isNullOrBlank()) {
            contentBinding.input.setErrorState(false)
            contentBinding.tvError.isVisible = false
        } else {
            contentBinding.input.setErrorState(true)
            contentBinding.tvError.isVisible = true
            contentBinding.tvError.text = message
        }
    }
}
