/*
 * Search field that only supplies its inflated input and clear-content views to
 * CleanableInputWidget and adds no behavior of its own.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.velrivex.design.databinding.DesignSearchInputWidgetBinding

class SearchInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CleanableInputWidget(context, attrs, defStyleAttr) {

    override val viewInput: EditText
        get() = binding.etInput

    override val ivClearContent: View
        get() = binding.ivClearContent

    override fun bindViews() {
        val binding = DesignSearchInputWidgetBinding.inflate(LayoutInflater.from(context), this)
        this.binding = binding
    }

    /**
     * Both view getters read this, so touching them before bindViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DesignSearchInputWidgetBinding
}
