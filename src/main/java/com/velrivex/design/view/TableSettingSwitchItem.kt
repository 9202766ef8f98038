/*
 * A settings row that pairs a title and an optional description with a SwitchMaterial and a bottom
 * divider. Init reads the text and divider attributes from the shared DesignTableSettingItem
 * styleable and the initial checked state from DesignTableSettingSwitchItem. It sizes the row by
 * whether a description exists. A tap anywhere on the row toggles the switch only when the
 * interceptor callback allows it. The binding and the switch are public, so callers can also drive
 * the switch directly.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignTableSettingSwitchItemBinding
import com.velrivex.design.utils.ViewUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.jvm.JvmOverloads

class TableSettingSwitchItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: DesignTableSettingSwitchItemBinding =
        DesignTableSettingSwitchItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returning true blocks the toggle on a row tap, and returning false lets it through.
     */
    var clickIntercepAction: (() -> Boolean)? = null

    val switchItem: SwitchMaterial
        get() = binding.switchItem

    val checkecStatus: Boolean
        get() = binding.switchItem.isChecked

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DesignTableSettingItem, 0, 0
        )
        val title = typedArray.getString(R.styleable.DesignTableSettingItem_design_title)
        val description = typedArray.getString(R.styleable.DesignTableSettingItem_design_description)
        val shouldShowBottomDivider = typedArray.getBoolean(R.styleable.DesignTableSettingItem_design_showBottomDivider, true)
        typedArray.recycle()

        val typedArraySwitchItem = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DesignTableSettingSwitchItem, 0, 0
        )
        val isChecked = typedArraySwitchItem.getBoolean(R.styleable.DesignTableSettingSwitchItem_design_checked, false)
        typedArraySwitchItem.recycle()

        binding.title.text = title
        // Height and title padding are set only here: 44 with no description, or 80 plus 12 of top
        // padding on the title with one, each passed through ViewUtils.dpToPixels. setDescription
        // later changes only visibility, not these sizes.
        if (description.isNullOrBlank()) {
            binding.description.visibility = View.GONE
            binding.root.layoutParams.height = ViewUtils.dpToPixels(44F)
        } else {
            binding.description.visibility = View.VISIBLE
            binding.root.layoutParams.height = ViewUtils.dpToPixels(80F)
            binding.title.setPadding(
                0,
                ViewUtils.dpToPixels(12F),
                0,
                0
            )
        }
        binding.description.text = description
        binding.divider.visibility = if (shouldShowBottomDivider.not()) View.GONE else View.VISIBLE
        binding.switchItem.isChecked = isChecked

        binding.root.setOnClickListener {
            // A toggle needs an interceptor that returns false. With no interceptor set, the ?.
            // chain yields null, which does not equal true, so a row tap leaves the switch
            // unchanged.
            if (clickIntercepAction?.invoke()?.not() == true) {
                binding.switchItem.isChecked = !binding.switchItem.isChecked
            }
        }
    }

    fun setClickInterceptorAction(action: () -> Boolean) {
        this.clickIntercepAction = action
    }

    fun setChecked(value: Boolean) {
        binding.switchItem.isChecked = value
    }

    fun setText(text: String) {
        binding.title.text = text
    }

    fun setDescription(descriptionText: String) {
        binding.description.visibility = if (descriptionText.isBlank()) View.GONE else View.VISIBLE
        binding.description.text = descriptionText
    }

    fun setIsChecked(isChecked: Boolean) {
        binding.switchItem.isChecked = isChecked
    }

    fun setShowBottomDivider(showBottomDivider: Boolean) {
        binding.divider.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
    }

    /**
     * Changing isChecked fires this listener when the state actually changes, whether the change
     * comes from a row tap, setChecked or setIsChecked.
     */
    fun setOnCheckedChangeListener(
        listener: CompoundButton.OnCheckedChangeListener
    ) {
        binding.switchItem.setOnCheckedChangeListener(listener)
    }
}
