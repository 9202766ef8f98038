/*
 * Input field with a tappable flag area and an optional dropdown arrow, built on
 * CleanableInputWidget. Clicks on the flag area and on the arrow are forwarded to nullable
 * callbacks, and the arrow first flips its rotation to track open or closed. setEnabled reaches
 * the flag area but not the arrow.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.velrivex.design.databinding.DesignSelectionInputWidgetBinding

class SelectionInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CleanableInputWidget(context, attrs, defStyleAttr) {

    override val viewInput: EditText
        get() = binding.etInput

    override val ivClearContent: View
        get() = binding.ivClearContent

    val viewFlagContainer: View
        get() = binding.llFlagContainer

    val viewFlagName: TextView
        get() = binding.tvFlagName

    var showDropDown: Boolean = false
        set(value) {
            // Because the field starts at false, assigning false does nothing, so the arrow keeps
            // the layout's visibility until showDropDown is first set to true.
            if (field != value) {
                field = value
                binding.ivDropDown.isVisible = value
            }
        }

    /**
     * Invoked only when toggleDropDown opens the dropdown; when null, clicks just rotate the
     * arrow.
     */
    var onDropdownClicked: (() -> Unit)? = null

    var onFlagContainerClicked: (() -> Unit)? = null

    override fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initInternal(context, attrs, defStyleAttr)

        viewFlagContainer.setOnClickListener {
            onFlagContainerClicked?.invoke()
        }

        binding.ivDropDown.setOnClickListener {
            toggleDropDown()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        viewFlagContainer.isEnabled = enabled
    }

    // Flips the arrow; the callback fires only when the dropdown opens.
    fun toggleDropDown() {
        binding.ivDropDown.apply {
            // Only an exact 0 counts as closed, so 180 or any other angle resets to 0 without
            // calling back.
            if (rotation == 0f) {
                rotation = 180f
                onDropdownClicked?.invoke()
                return
            }
            rotation = 0f
        }
    }

    override fun bindViews() {
        val binding =
            DesignSelectionInputWidgetBinding.inflate(LayoutInflater.from(context), this)
        this.binding = binding
    }

    lateinit var binding: DesignSelectionInputWidgetBinding
}
