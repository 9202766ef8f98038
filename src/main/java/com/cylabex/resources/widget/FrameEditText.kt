/*
 * Inflates a layout that holds an input field and an error label, then styles both from the
 * kucoin_FrameEditText XML attributes. Each attribute falls back to a theme colour or a size
 * converted from dp when it is absent. Sizes are read as pixels and applied with COMPLEX_UNIT_PX,
 * so they are not scaled a second time. Callers reach the field through getEditText and replace
 * the error message through setErrorText.
 */
package com.cylabex.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cylabex.sdk.res.R
import com.cylabex.utils.DimensionUtils.BooleanUtils
import kotlinx.android.synthetic.main.kucoin_layout_frame_edit.*

class FrameEditText(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.kucoin_layout_frame_edit, this)
        // attributeSet is null when the one-argument constructor is used, and the reads below then
        // give their defaults, or null for the two strings.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.kucoin_FrameEditText)

        val hint =
            typedArray.getString(R.styleable.kucoin_FrameEditText_kucoin_fet_hint)
        val hint_color =
            typedArray.getColor(R.styleable.kucoin_FrameEditText_kucoin_fet_hint_color, ContextCompat.getColor(context, R.color.emphasis24))
        val text_size =
            typedArray.getDimensionPixelSize(R.styleable.kucoin_FrameEditText_kucoin_fet_text_size, BooleanUtils.dp2px(context, 14).toInt())
        val text_color =
            typedArray.getColor(R.styleable.kucoin_FrameEditText_kucoin_fet_text_color, ContextCompat.getColor(context, R.color.emphasis))

        val error_text =
            typedArray.getString(R.styleable.kucoin_FrameEditText_kucoin_fet_error_text)
        val error_text_size =
            typedArray.getDimensionPixelSize(R.styleable.kucoin_FrameEditText_kucoin_fet_error_text_size, BooleanUtils.dp2px(context, 12).toInt())

        // Recycled only after every value has been copied out, because a TypedArray must not be
        // read once it has been returned.
        typedArray.recycle()

        et_input.hint = hint
        et_input.setHintTextColor(hint_color)
        et_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size.toFloat())
        et_input.setTextColor(text_color)

        tv_error.text = error_text
        tv_error.setTextSize(TypedValue.COMPLEX_UNIT_PX, error_text_size.toFloat())
    }

    constructor(context: Context) : this(context, null)

    fun getEditText(): EditText {
        return et_input
    }

    fun setErrorText(strId: Int) {
        tv_error.text = context.getString(strId)
    }

}
