/*
 * A fuller settings row with a title, an optional description, an optional message with an icon, a
 * right icon, and top and bottom dividers. Init reads the title and description from the
 * DesignTableSettingItem styleable and the rest from DesignTableSettingItem_New. It then passes
 * every value through the same public setters that callers use later, so XML and code set the
 * views the same way. Empty or null text hides its view rather than showing a blank line.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.IntRange
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignTableSettingItem2Binding
import com.velrivex.design.utils.setViewVisibility
import kotlin.jvm.JvmOverloads

class TableSettingItem2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Values accepted by setDividerShown
    companion object {
        const val DIVIDER_SHOW_GONE = 0
        const val DIVIDER_SHOW_TOP = 1
        const val DIVIDER_SHOW_BOTTOM = 2
        const val DIVIDER_SHOW_BOTH = 3
    }

    private val binding: DesignTableSettingItem2Binding =
        DesignTableSettingItem2Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DesignTableSettingItem, 0, 0
        )
        val title = typedArray.getString(R.styleable.DesignTableSettingItem_design_title)
        val description = typedArray.getString(R.styleable.DesignTableSettingItem_design_description)
        typedArray.recycle()

        val typedArrayNew = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DesignTableSettingItem_New, 0, 0
        )
        val message = typedArrayNew.getString(R.styleable.DesignTableSettingItem_New_design_message)
        // -1 marks an absent icon attribute, and it is checked below before any image resource is
        // set.
        val messageIcon = typedArrayNew.getResourceId(R.styleable.DesignTableSettingItem_New_design_messageIcon, -1)
        // Without this attribute the row shows only the top divider.
        val dividerShown = typedArrayNew.getInt(R.styleable.DesignTableSettingItem_New_design_dividerShown, DIVIDER_SHOW_TOP)
        val isShowRightIcon = typedArrayNew.getBoolean(R.styleable.DesignTableSettingItem_New_design_showRightIcon, false)
        typedArrayNew.recycle()

        setTitle(title.orEmpty())
        setDescription(description)
        // The icon is considered only when a message exists, so an icon attribute on its own shows
        // nothing.
        if (message.isNullOrEmpty()) {
            setViewVisibility(binding.messageContainer, false, true)
        } else {
            setViewVisibility(binding.messageContainer, true, true)
            binding.message.text = message
            if (-1 == messageIcon) {
                setViewVisibility(binding.messageIcon, false, true)
            } else {
                setViewVisibility(binding.messageIcon, true, true)
                binding.messageIcon.setImageResource(messageIcon)
            }
        }
        setRightIconShown(isShowRightIcon)
        setDividerShown(dividerShown)
    }

    fun setDescription(description: String?) {
        if (description.isNullOrEmpty()) {
            setViewVisibility(binding.description, false, true)
        } else {
            setViewVisibility(binding.description, true, true)
            binding.description.text = description
        }
    }

    /**
     * Maps the shown type onto both dividers. For example, 3 shows top and bottom and 2 shows only
     * the bottom. 0, or any value outside 1 to 3, hides both because neither comparison matches.
     */
    fun setDividerShown(@IntRange(from = 0,to = 3) shownType: Int) {
        setViewVisibility(binding.dividerTop, shownType == DIVIDER_SHOW_TOP || shownType == DIVIDER_SHOW_BOTH, true)
        setViewVisibility(binding.dividerBottom, shownType == DIVIDER_SHOW_BOTTOM || shownType == DIVIDER_SHOW_BOTH, true)
    }

    fun setRightIconShown(show: Boolean) {
        setViewVisibility(binding.rightIcon, show, true)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
