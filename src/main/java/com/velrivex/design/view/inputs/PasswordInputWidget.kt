/*
 * Password field that masks its text and offers an action button and a clear button, each emitting
 * its own view id through emitAction when clicked. The clear button follows the text: it is shown
 * while text is non-empty, hidden on losing focus, and shown again on regaining focus only if text
 * remains.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.velrivex.design.databinding.DesignPasswordInputWidgetBinding

open class PasswordInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageActionInputWidget(context, attrs, defStyleAttr) {

    lateinit var binding: DesignPasswordInputWidgetBinding

    override val viewInput: EditText
        get() = binding.etInputPassword

    override val btnAction: ImageView
        get() = binding.btnAction

    open val btnClear: View
        get() = binding.btnClear

    final override fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initInternal(context, attrs, defStyleAttr)

        // The mask is set once here, and nothing in this class removes it.
        viewInput.transformationMethod = PasswordTransformationMethod.getInstance()

        // Made visible regardless of the visibility the layout gives the button.
        btnAction.isVisible = true

        btnAction.setOnClickListener {
            emitAction(btnAction.id)
        }

        viewInput.doAfterTextChanged {
            btnClear.isVisible = !it.isNullOrEmpty()
        }

        btnClear.setOnClickListener {
            emitAction(btnClear.id)
        }

    }

    final override fun onFocusChange(v: View, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        if (!hasFocus) {
            btnClear.isVisible = false
            return
        }
        btnClear.isVisible = !viewInput.text.isNullOrEmpty()
    }

    final override fun bindViews() {
        // binding must be set here before viewInput, btnAction or btnClear are read, since each of
        // those getters goes through it.
        val binding = DesignPasswordInputWidgetBinding.inflate(LayoutInflater.from(context), this)
        this.binding = binding
    }
}
