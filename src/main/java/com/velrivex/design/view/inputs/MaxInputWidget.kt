/*
 * Single-line input with a clear button and a length counter. Setting maxInput swaps the
 * EditText's length filter and refreshes the counter. Every text change toggles the clear button
 * and refreshes the counter again, and losing focus hides the button. Clicking the button only
 * emits its id through emitAction.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.velrivex.design.databinding.DesignMaxInputWidgetBinding

open class MaxInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractInputWidget(context, attrs, defStyleAttr) {
    companion object {
        const val zero = 0
    }

    lateinit var binding: DesignMaxInputWidgetBinding

    open val btnClear: View
        get() = binding.btnClear

    override val viewInput: EditText
        get() = binding.cleanableEditText

    // A non-positive value removes the length limit.
    var maxInput = 30
        set(value) {
            field = value
            val filters = mutableListOf<InputFilter>()
            // Assigning filters replaces every filter already on the EditText, so 30 leaves only
            // LengthFilter(30) and 0 leaves none.
            if (value > 0) filters += InputFilter.LengthFilter(value)
            viewInput.filters = filters.toTypedArray()
            updateCount()
        }

    init {
        // The property initializer stores 30 without running the setter, so this self-assignment
        // is what first applies the filter and counter. It reads viewInput, which needs binding to
        // be set already.
        maxInput = maxInput
    }

    final override fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initInternal(context, attrs, defStyleAttr)

        viewInput.doAfterTextChanged {
            btnClear.isVisible = !it.isNullOrEmpty()
            updateCount()
        }

        btnClear.setOnClickListener {
            emitAction(btnClear.id)
        }

        updateCount()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        btnClear.isEnabled = enabled
    }

    final override fun onFocusChange(v: View, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)

        if (!hasFocus) {
            btnClear.isVisible = false
            return
        }

        btnClear.isVisible = !viewInput.text.isNullOrEmpty()
    }

    fun updateCount() {
        // For five characters with maxInput 30 this shows 5/30; a non-positive limit is still
        // printed, as in 5/0.
        binding.tvCount.text = "${viewInput.text.length}/$maxInput"
    }

    final override fun bindViews() {
        val binding = DesignMaxInputWidgetBinding.inflate(LayoutInflater.from(context), this)
        this.binding = binding
    }
}
