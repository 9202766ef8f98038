/*
 * Vertical LinearLayout holding an error message view and a content area, into which it moves
 * every child added after its own layout is inflated. The last AbstractInputWidget added this way
 * becomes the target of errorText, which shows or hides the message and switches that widget's
 * error background.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignErrorMessageInputWidgetBinding

/**
 * 此元件為了能夠自訂之後要加入的其他元件。
 * 例如：要能夠有錯誤樣式。
 */
class InputWidgetContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DesignErrorMessageInputWidgetBinding?

    private var inputWidget: AbstractInputWidget? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.design_error_message_input_widget, this)
        binding = DesignErrorMessageInputWidgetBinding.bind(this)
    }

    /**
     * Takes effect on the widget only at the moment of assignment, so error text set before the
     * input widget is added leaves that widget's background unchanged.
     */
    var errorText: CharSequence?
        get() = binding?.errorTextView?.text
        set(value) {
            binding?.errorTextView?.text = value
            if (value.isNullOrEmpty()) {
                binding?.errorTextView?.isVisible = false
                inputWidget?.setErrorState(false)
            } else {
                binding?.errorTextView?.isVisible = true
                inputWidget?.setErrorState(true)
            }
        }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // 自身佈局填充時 binding 尚未建立，直接加入此元件
        if (binding?.content == null) {
            super.addView(child, index, params)
            return
        } else {
            // Later children, such as views declared inside this container in XML, go into content
            // at the given index instead of this LinearLayout.
            binding?.content?.addView(child, index, params)
        }
        // Each AbstractInputWidget added replaces the previous one, so only the last one receives
        // error state.
        if (child is AbstractInputWidget) {
            inputWidget = child
        }
    }
}
