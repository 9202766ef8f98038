/*
 * Shows a one-line reminder banner with an optional left icon, a content text, and an optional
 * right text and right icon, styled by a level read from XML. All setup happens once in init. The
 * XML attributes are copied into the private fields, the fields decide which child views show, and
 * then the level picks background and text tints from the theme. After construction only the
 * content text and the right-click action can change, through setContent and setRigthClick, and
 * dismiss hides the whole view.
 */
package com.velrivex.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignReminderViewBinding
import com.velrivex.design.extensions.getThemeColorOrNull

class ReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DesignReminderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * -1 means "not set" for both icons. hasContentColor tells whether contentColor was set.
     */
    private var leftIcon: Int = -1
    private var content: String = ""
    private var rightText: String? = null
    private var rightIcon: Int = -1
    /**
     * level falls back to 1, the normal style, when the attribute is absent. Values other than 1,
     * 2 and 3 reach the else branch and drop the background.
     */
    private var level: Int = 1
    private var contentColor: Int = -1
    private var hasContentColor: Boolean = false

    /**
     * Both right-side listeners read this when a click happens, so an action set after
     * construction still takes effect. While it is null, clicks do nothing.
     */
    internal var rightClickAction: (() -> Unit)? = null

    init {
        attrs?.let {
            // This runs only when attributes are passed. A view created from code with no
            // attributes keeps every default, so both icons hide and the level is normal.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DesignReminderView)
            leftIcon = typedArray.getResourceId(R.styleable.DesignReminderView_design_leftIcon, -1)
            rightIcon =
                typedArray.getResourceId(R.styleable.DesignReminderView_design_rightIcon, -1)
            content = typedArray.getString(R.styleable.DesignReminderView_design_content) ?: ""
            rightText = typedArray.getString(R.styleable.DesignReminderView_design_rightText)
            level = typedArray.getInt(R.styleable.DesignReminderView_design_level, 1)
            contentColor =
                typedArray.getColor(R.styleable.DesignReminderView_design_contentColor, -1)
            // getColor alone cannot tell an explicit colour from the -1 default, so hasValue
            // records whether the attribute was present at all.
            hasContentColor =
                typedArray.hasValue(R.styleable.DesignReminderView_design_contentColor)
            typedArray.recycle()
        }
        if (leftIcon == -1) {
            binding.ivLeft.visibility = View.GONE
        } else {
            binding.ivLeft.visibility = View.VISIBLE
            binding.ivLeft.setImageResource(leftIcon)
        }
        if (rightIcon == -1) {
            binding.ivRight.visibility = View.GONE
        } else {
            binding.ivRight.visibility = View.VISIBLE
            binding.ivRight.setImageResource(rightIcon)
        }
        // When no right text is given, tvRight keeps whatever visibility the layout gives it.
        rightText?.let {
            binding.tvRight.visibility = View.VISIBLE
            binding.tvRight.text = it
        }
        binding.tvContent.text = content
        // This explicit colour is applied before the level styling, and each level branch checks
        // hasContentColor, so the level never overrides it.
        if (hasContentColor) {
            binding.tvContent.setTextColor(contentColor)
        }
        when (level) {
            REMINDER_LEVEL_NORMAL -> {
                // Theme colours are used only when the lookup yields a non-null value. If the
                // theme lacks the attribute, that part keeps the layout's own look.
                context.getThemeColorOrNull(R.attr.design_cardBackground)?.let {
                    binding.clReminder.backgroundTintList =
                        ColorStateList.valueOf(it)
                }

                context.getThemeColorOrNull(R.attr.design_text600)?.let {
                    if (!hasContentColor) {
                        binding.tvContent.setTextColor(it)
                    }
                }
            }

            // Unlike the success branch, warning tints the right text as well as the left icon.
            REMINDER_LEVEL_WARNING -> {
                context.getThemeColorOrNull(R.attr.design_red10)?.let {
                    binding.clReminder.backgroundTintList =
                        ColorStateList.valueOf(it)
                }
                context.getThemeColorOrNull(R.attr.design_redLine)?.let {
                    if (!hasContentColor) {
                        binding.tvContent.setTextColor(it)
                    }
                    binding.tvRight.setTextColor(it)
                    binding.ivLeft.setColorFilter(it)
                }
            }

            REMINDER_LEVEL_SUCCESS -> {
                context.getThemeColorOrNull(R.attr.design_green10)?.let {
                    binding.clReminder.backgroundTintList =
                        ColorStateList.valueOf(it)
                }
                context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                    if (!hasContentColor) {
                        binding.tvContent.setTextColor(it)
                    }
                    binding.ivLeft.setColorFilter(it)
                }
            }

            else -> {
                // Any other level removes the container background and leaves the text colours as
                // set above.
                binding.clReminder.background = null
            }
        }
        binding.tvRight.setOnClickListener { rightClickAction?.invoke() }
        binding.ivRight.setOnClickListener { rightClickAction?.invoke() }

    }

    /**
     * This changes only the shown text; the content field keeps its XML value.
     */
    fun setContent(content: String) {
        binding.tvContent.text = content
    }

    /**
     * GONE rather than INVISIBLE, so the banner stops taking space in its parent.
     */
    fun dismiss() {
        visibility = View.GONE
    }

    fun setRigthClick(action: () -> Unit) {
        rightClickAction = action
    }

    companion object {
        const val REMINDER_LEVEL_WARNING = 3
        const val REMINDER_LEVEL_SUCCESS = 2
        const val REMINDER_LEVEL_NORMAL = 1
    }
}
