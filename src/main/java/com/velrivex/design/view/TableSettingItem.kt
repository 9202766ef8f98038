/*
 * A settings row that shows a title, a description and an optional bottom divider, inflated from
 * its binding and seeded from the DesignTableSettingItem styleable attributes. The init block
 * reads those attributes once, and the setters later overwrite the same views, so whichever runs
 * last decides what is shown.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignTableSettingItemBinding
import kotlin.jvm.JvmOverloads

class TableSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DesignTableSettingItemBinding =
        DesignTableSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A missing title or description attribute yields null, which leaves that text view empty. The
     * divider stays visible unless design_showBottomDivider is false.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DesignTableSettingItem, 0, 0
        )
        val title = typedArray.getString(R.styleable.DesignTableSettingItem_design_title)
        val description = typedArray.getString(R.styleable.DesignTableSettingItem_design_description)
        val shouldShowBottomDivider = typedArray.getBoolean(R.styleable.DesignTableSettingItem_design_showBottomDivider, true)
        typedArray.recycle()

        binding.title.text = title
        binding.description.text = description
        binding.divider.visibility = if (shouldShowBottomDivider.not()) View.GONE else View.VISIBLE
    }

    fun setText(text: String) {
        binding.title.text = text
    }

    fun setDescription(descriptionText: String) {
        binding.description.text = descriptionText
    }

    fun setDescriptionTextColor(color: Int) {
        binding.description.setTextColor(color)
    }

    /**
     * A hidden divider uses GONE, so it takes no layout space.
     */
    fun setShowBottomDivider(showBottomDivider: Boolean) {
        binding.divider.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
    }
}
