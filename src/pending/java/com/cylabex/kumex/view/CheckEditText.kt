/*
 * Builds a vertical input widget: a single-line UnitEditText with an error tip line beneath it,
 * both styled from the CheckEditText attributes. showError fills and reveals the tip and switches
 * the input to the error background, and resetError hides the tip and restores the normal
 * background. The focus listener reads the tip's visibility, so while an error is showing,
 * focusing or leaving the field keeps the error background.
 */
package com.cylabex.kumex.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.cylabex.kumex.R
import com.cylabex.resources.widget.UnitEditText
import com.cylabex.utils.extensions.core.dpToPx

open class CheckEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val attrs: AttributeSet = attrs

    lateinit var tipsText: TextView
    lateinit var editText: UnitEditText

    init {
        // Every lookup below falls back to 10 px for sizes and Color.BLUE for colors when the
        // attribute is absent, and the array is recycled only after the last read at the end of
        // init.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CheckEditText)

        orientation = VERTICAL

        // add tips
        tipsText = AppCompatTextView(context)
        tipsText.gravity = Gravity.CENTER_VERTICAL
        // INVISIBLE rather than GONE keeps the tip's height reserved, so showing an error does not
        // shift the layout.
        tipsText.visibility = View.INVISIBLE

        tipsText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(
                R.styleable.CheckEditText_tipsSize, 10
            ).toFloat()
        )
        tipsText.setTextColor(
            array.getColor(
                R.styleable.CheckEditText_tipsColor, Color.BLUE
            )
        )

        // add edit
        editText = UnitEditText(context)
        editText.setSingleLine()
        editText.setPadding(dpToPx(12), 0, dpToPx(12), 0)
        editText.gravity = Gravity.CENTER_VERTICAL

        editText.hint = array.getString(R.styleable.CheckEditText_hintText)
        editText.setHintTextColor(
            array.getColor(
                R.styleable.CheckEditText_hintColor, Color.BLUE
            )
        )
        editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(
                R.styleable.CheckEditText_editSize, 10
            ).toFloat()
        )
        editText.setTextColor(
            array.getColor(
                R.styleable.CheckEditText_editColor, Color.BLUE
            )
        )

        // cursor
        applyCursorDrawable(
            editText,
            array.getResourceId(R.styleable.CheckEditText_editCursor, R.drawable.shape_primary_cursor)
        )

        // on Focus Changed
        editText.setBackgroundResource(R.drawable.shape_largecolor_4r)
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (tipsText.visibility == View.VISIBLE) {
                view.setBackgroundResource(R.drawable.bkumex_shape_input_grey_error)
            } else {
                view.setBackgroundResource(if (hasFocus) R.drawable.shape_largecolor_4r else R.drawable.shape_largecolor_4r)
            }
        }
        // The input is added before the tip, so the tip sits below a 40 dp tall field.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(40)))

        addView(tipsText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        array.recycle()
    }

    /**
     * On API 29 and later the public setter is used; older versions write TextView's private
     * mCursorDrawableRes field by reflection, and any exception there is ignored, leaving the
     * default cursor.
     */
    private fun applyCursorDrawable(textView: TextView, resId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textView.setTextCursorDrawable(resId)
        } else {
            try {
                val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                field.isAccessible = true
                field[textView] = resId
            } catch (e: Exception) {

            }
        }
    }

    open fun resetError() {
        tipsText.visibility = View.INVISIBLE
        editText.setBackgroundResource(R.drawable.shape_largecolor_4r)
    }

    open fun showError(text: String) {
        tipsText.text = text
        tipsText.visibility = View.VISIBLE
        editText.setBackgroundResource(R.drawable.bkumex_shape_input_grey_error)
    }

    fun setText(txt: String){
        editText.setText(txt)
    }

    /**
     * Reads through to the inner field's current text, so an empty field yields an empty string.
     */
    fun getText(): String{
        return editText.text.toString()
    }


}
