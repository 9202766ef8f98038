/*
 * A compound view that inflates its layout into itself and exposes the title, input container and
 * action input widget. At construction it reads hint and action text from styled attributes. Error
 * text is read from and written to the container directly.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignMfaInputBinding
import com.velrivex.design.view.inputs.InputWidgetContainer
import com.velrivex.design.view.inputs.TextActionInputWidget

class MfaInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Because attachToRoot is true, the inflated views become children of this ConstraintLayout.
     */
    private val binding: DesignMfaInputBinding =

        DesignMfaInputBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    val viewTitle: TextView
        get() = binding.viewTitle

    val inputContainer: InputWidgetContainer
        get() = binding.inputContainer

    val inputWidget: TextActionInputWidget
        get() = binding.inputWidget

    init {
        // This block runs after binding is initialised, so the setters can reach inputWidget. The
        // finally clause recycles the array even if a setter throws. An unset attribute passes
        // null through.
        context.theme.obtainStyledAttributes(attrs, R.styleable.DesignMfaInputWidget, 0, 0)
            .apply {
                try {
                    setHintText(getString(R.styleable.DesignMfaInputWidget_design_miw_hintText))
                    setActionText(getString(R.styleable.DesignMfaInputWidget_design_miw_actionText))
                } finally {
                    recycle()
                }
            }
    }

    /**
     * The property has no backing field; every read and write goes straight to inputContainer.
     */
    var errorText: CharSequence?
        get() = binding.inputContainer.errorText
        set(value) { binding.inputContainer.errorText = value }

    fun setActionText(text: String?) {
        binding.inputWidget.getBtnAction().text = text
    }

    fun setHintText(hint: String?) {
        binding.inputWidget.setHintText(hint)
    }
}
