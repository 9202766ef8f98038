package com.velrivex.design.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.velrivex.design.databinding.DesignAuthInputWidgetBinding
import com.velrivex.design.view.inputs.AuthInput

/**
 * Account input of the sign-in and sign-up forms: email or phone number. A phone account shows its
 * dialling code in front of the input; an error line shows below it.
 */
class AuthInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DesignAuthInputWidgetBinding

    private var onInputCallback: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        binding = DesignAuthInputWidgetBinding.inflate(LayoutInflater.from(context), this)
        // The owner hears each time the user comes to the field, e.g. to load the saved accounts.
        binding.authInput.viewInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) onInputCallback?.invoke()
        }
    }

    val authInput: AuthInput get() = binding.authInput

    fun setOnInputCallback(callback: () -> Unit) {
        onInputCallback = callback
    }

    fun setFlagText(mobileCode: String?) {
        binding.tvFlag.text = mobileCode
    }

    fun setOnFlagClickListener(action: () -> Unit) {
        binding.tvFlag.setOnClickListener { action() }
    }

    /** Email accounts take an address; phone accounts a number after the dialling code. */
    fun setEmailType(isEmail: Boolean) {
        binding.tvFlag.isVisible = !isEmail
        authInput.viewInput.inputType = if (isEmail) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_PHONE
        }
    }

    fun setHintText(hint: String?) {
        authInput.viewInput.hint = hint
    }

    /** Null or empty hides the error line. */
    fun setErrorText(error: CharSequence?) {
        binding.tvError.text = error
        binding.tvError.isVisible = !error.isNullOrEmpty()
    }
}
