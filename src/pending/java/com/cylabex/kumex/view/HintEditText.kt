/*
 * Lays out a number field over a rounded background box with a hint label on the same row, and an
 * error text below. It takes the inherited editText and tipsText out of their parent layout and
 * puts them back in a new vertical arrangement. The hint shows only while the input is empty. The
 * error methods swap the box background instead of styling the field.
 */
package com.cylabex.kumex.view

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import b.d.b.c.e_2

import com.cylabex.kumex.R
import com.cylabex.utils.extensions.core.dp2px

class HintEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) : CheckEditText(context, attrs) {

    var hintText: TextView
    var content: FrameLayout

    init {
        // A view can have only one parent, so both must be detached before they are added below.
        removeView(editText)
        removeView(tipsText)
        val array = context.obtainStyledAttributes(attrs, R.styleable.CheckEditText)
        orientation = LinearLayout.VERTICAL

        hintText = AppCompatTextView(context)
        hintText.gravity = Gravity.CENTER
        hintText.text = array.getString(R.styleable.CheckEditText_hintText)
        // The size is read in pixels, so it is applied with the pixel unit to avoid scaling it a
        // second time.
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.CheckEditText_hintSize, 10).toFloat())
        hintText.setTextColor(array.getColorStateList(R.styleable.CheckEditText_hintColor))

        editText.setPadding(0, 0, 0, 0)
        editText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.hint = ""
        // Any focus change could restore a background, so it is cleared again each time.
        editText.setOnFocusChangeListener { _, _ ->
            editText.setBackgroundDrawable(null)
        }
        editText.setBackgroundDrawable(null)

        content = FrameLayout(context)
        content.setPadding(dp2px(16), 0, dp2px(16), 0)
        content.setBackgroundResource(R.drawable.shape_largecolor_4r)
        // In the frame, both children overlap. The hint sits at the start, and the right-aligned
        // input text fills the rest.
        content.addView(hintText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        content.addView(editText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(38)))
        addView(tipsText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        // Show the hint only while the input is empty
        e_2.a(editText).subscribe {
            // INVISIBLE keeps the hint's space, so the layout does not shift while typing.
            hintText.visibility = if (TextUtils.isEmpty(it)) View.VISIBLE else View.INVISIBLE
        }

        array.recycle()
    }

    /**
     * The normal box background is put back alongside hiding the tip.
     */
    override fun resetError() {
        tipsText.visibility = View.INVISIBLE
        content.setBackgroundResource(R.drawable.shape_largecolor_4r)
    }

    override fun showError(text: String) {
        tipsText.text = text
        tipsText.visibility = View.VISIBLE
        content.setBackgroundResource(R.drawable.bkumex_shape_input_dark_error)
    }

    /**
     * The inner views do not follow the outer enabled state by themselves, so each is set
     * explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        hintText.isEnabled = enabled
        editText.isEnabled = enabled
    }
}
