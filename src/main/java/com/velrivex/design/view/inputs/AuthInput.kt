package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.velrivex.design.databinding.DesignAuthInputBinding

/**
 * The account field of [com.velrivex.design.widgets.AuthInputWidget]: the input, and an arrow that
 * opens the saved accounts while there are any.
 */
class AuthInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DesignAuthInputBinding

    init {
        orientation = HORIZONTAL
        binding = DesignAuthInputBinding.inflate(LayoutInflater.from(context), this)
    }

    val viewInput: EditText get() = binding.etInput

    val text: String get() = viewInput.text.toString()

    fun setText(value: String) {
        viewInput.setText(value)
    }

    /** Fills the field with a saved account, e.g. "+1 5550100". */
    fun setContent(content: String) {
        setText(content)
    }

    fun clear() {
        viewInput.text = null
    }

    fun setShowDropDown(show: Boolean) {
        binding.ivDropdown.isVisible = show
    }

    fun setOnDropdownClicked(action: () -> Unit) {
        binding.ivDropdown.setOnClickListener { action() }
    }
}
