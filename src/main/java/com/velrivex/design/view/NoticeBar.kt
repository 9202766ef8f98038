/*
 * Shows a notice bar with a message, an optional leading icon and an optional action, which can be
 * a text button, an image button or both. Init reads the XML attributes once and routes them
 * through the same property setters a caller uses later, so each setter is the one place where a
 * value reaches the child views. One listener, set through setActionButtonOnClickListener, serves
 * both action buttons.
 */
package com.velrivex.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignNoticeBarBinding
import com.velrivex.design.extensions.getThemeColor

/**
 * The constructor's defStyleAttr reaches LinearLayout only, because init reads its attributes with
 * 0 as both the style attribute and the style resource.
 */
class NoticeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
) : LinearLayout(context, attrs, defStyleAttr, R.style.Design_Theme_NoticeBar) {

    companion object {

        const val DEFAULT_FLAGS = 0
    }

    private val binding: DesignNoticeBarBinding

    var text: CharSequence?
        get() = binding.textView.text
        set(value) { binding.textView.text = value }

    /**
     * Stays -1 until init assigns it. The same color goes to the message and the text action, so
     * the two always match.
     */
    var textColor: Int = -1
        set(value) {
            binding.textView.setTextColor(value)
            binding.actionBtn.setTextColor(value)
            field = value
        }

    // The setter only applies the appearance; the getter keeps returning -1.
    var textAppearanceResId = -1
        set(value) {
            // -1 is what init passes when android:textAppearance is absent, so in that case
            // nothing is overwritten.
            if (value != -1) {
                TextViewCompat.setTextAppearance(binding.textView, value)
                TextViewCompat.setTextAppearance(binding.actionBtn, value)
            }
        }

    var iconDrawable: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
            // The icon is made visible on every assignment, including null.
            binding.icon.visibility = View.VISIBLE
        }

    var iconTintList: ColorStateList?
        get() = binding.icon.imageTintList
        set(value) { binding.icon.imageTintList = value }

    var actionText: String? = null
        set(value) {
            binding.actionBtn.text = value
            // A null or empty label hides the text action.
            binding.actionBtn.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            field = value
        }

    var actionImg: Drawable? = null
        set(value) {
            binding.actionImgBtn.setImageDrawable(value)
            // Null hides the image action, independently of the text action, so both actions can
            // be visible at once.
            binding.actionImgBtn.visibility = if (value == null) View.GONE else View.VISIBLE
            field = value
        }

    var actionImgTint: ColorStateList?
        get() = binding.actionImgBtn.imageTintList
        set(value) { binding.actionImgBtn.imageTintList = value }

    init {
        val inflater = LayoutInflater.from(context)
        binding = DesignNoticeBarBinding.inflate(inflater, this, true)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignNoticeBar,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS
        )

        try {
            typedArray.getString(R.styleable.DesignNoticeBar_android_text)?.let { text = it }
            typedArray.getDrawable(R.styleable.DesignNoticeBar_android_icon)?.let { iconDrawable = it }

            // Replaces the background only when the attribute is given; otherwise the background
            // set by the View constructor from Design_Theme_NoticeBar stays.
            typedArray.getDrawable(R.styleable.DesignNoticeBar_android_background)?.let { background = it }

            val textAppearanceResId = typedArray.getResourceId(
                R.styleable.DesignNoticeBar_android_textAppearance, -1
            )
            // Applied before textColor below, which is always assigned afterwards, so the
            // appearance's own text color never survives init.
            this.textAppearanceResId = textAppearanceResId

            // Falls back to the theme's textColorPrimaryInverse, with android.R.color.white passed
            // to getThemeColor as its fallback.
            textColor = typedArray.getColor(
                R.styleable.DesignNoticeBar_android_textColor,
                context.getThemeColor(android.R.attr.textColorPrimaryInverse, android.R.color.white)
            )
            // The icon tint uses the same fallback as the text, so the icon and the message match
            // unless design_icon_tint is set.
            iconTintList = ColorStateList.valueOf(typedArray.getColor(
                R.styleable.DesignNoticeBar_design_icon_tint,
                context.getThemeColor(android.R.attr.textColorPrimaryInverse, android.R.color.white)
            ))

            binding.textView.textAlignment = typedArray.getInteger(
                R.styleable.DesignNoticeBar_android_textAlignment, View.TEXT_ALIGNMENT_INHERIT
            )

            typedArray.getString(R.styleable.DesignNoticeBar_design_text_action)
                ?.let { actionText = it }
            typedArray.getDrawable(R.styleable.DesignNoticeBar_design_icon_action)
                ?.let { actionImg = it }
            // -1 marks an absent tint. An explicit opaque white (0xFFFFFFFF, which equals -1)
            // therefore also leaves the current tint untouched.
            typedArray.getColor(R.styleable.DesignNoticeBar_design_icon_action_tint, -1)
                .takeIf { it != -1 }?.let { actionImgTint = ColorStateList.valueOf(it) }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Passing null clears the listener on both action buttons. Otherwise the same lambda receives
     * whichever button was clicked as its View argument.
     */
    fun setActionButtonOnClickListener(onClick: ((View) -> Unit)?) {
        binding.actionBtn.setOnClickListener(onClick?.let { listener -> View.OnClickListener { listener(it) } })
        binding.actionImgBtn.setOnClickListener(onClick?.let { listener -> View.OnClickListener { listener(it) } })
    }
}
