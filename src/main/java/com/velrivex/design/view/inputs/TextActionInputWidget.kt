package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.velrivex.design.databinding.DesignTextActionInputWidgetBinding

/**
 * Input with a clickable text action on its right (e.g. "send code").
 */
open class TextActionInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : AbstractInputWidget(context, attrs, defStyleAttr) {

    private lateinit var binding: DesignTextActionInputWidgetBinding

    override val viewInput: EditText get() = binding.etInput

    /** Read on each click; while null, clicks do nothing. */
    @JvmField
    var onActionClick: (() -> Unit)? = null

    fun getBtnAction(): TextView = binding.btnAction

    override fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initInternal(context, attrs, defStyleAttr)
        binding.btnAction.setOnClickListener {
            onActionClick?.invoke()
        }
    }

    override fun bindViews() {
        binding = DesignTextActionInputWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.btnAction.isEnabled = enabled
    }
}
