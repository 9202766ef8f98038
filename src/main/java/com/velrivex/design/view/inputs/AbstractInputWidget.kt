/*
 * Base for a ConstraintLayout that wraps one EditText supplied by a subclass, with normal and
 * error backgrounds and focus and action callbacks. The base constructor runs bindViews and then
 * initInternal. Subclasses therefore inflate their layout first, and the shared setup can then
 * read viewInput and the XML attributes. onFocusChange copies the EditText's focus into the
 * selected state, setErrorState swaps backgrounds, and setEnabled passes the enabled flag down to
 * the EditText.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.R

/**
 * 輸入元件基類
 */
abstract class AbstractInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    open var text: String
        set(value) = viewInput.setText(value)
        get() = viewInput.text.toString()

    open var onFocusChanged: ((Boolean) -> Unit)? = null

    /** Receives the id of an action view (clear, show password, ...) the user tapped. */
    open var onAction: ((Int) -> Unit)? = null

    protected fun emitAction(id: Int) {
        onAction?.invoke(id)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        viewInput.isEnabled = enabled
    }

    /**
     * Declared above the init block, so it is already loaded when initInternal sets it as the
     * starting background.
     */
    open val normalStateBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.design_background_input_widget)
    open val errorStateBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.design_background_input_widget_error)

    abstract val viewInput: EditText

    /**
     * Both calls run inside the base constructor, before any subclass property initializer, so any
     * subclass state they touch must be lateinit or computed in a getter.
     */
    init {
        bindViews()
        initInternal(context, attrs, defStyleAttr)
    }

    open fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        background = normalStateBackground

        viewInput.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }

        with(context.theme.obtainStyledAttributes(attrs, R.styleable.DesignPoloInputView, 0, 0)) {
            try {
                setHintText(getString(R.styleable.DesignPoloInputView_design_biv_hintText))

                // Only equality with 1 matters here: 1, the default, makes the field single-line,
                // and any other value turns single-line off without applying a line limit.
                val maxLines = getInt(R.styleable.DesignPoloInputView_design_biv_maxLines, 1)
                viewInput.isSingleLine = maxLines == 1

                val imeOptions = getInteger(R.styleable.DesignPoloInputView_android_imeOptions, 0)
                viewInput.imeOptions = imeOptions

                // -1 marks a missing attribute, which leaves the EditText's own input type in
                // place.
                val inputType =
                    getInteger(R.styleable.DesignPoloInputView_android_inputType, -1)
                        .takeIf { it != -1 }
                inputType?.let { viewInput.inputType = it }

                getText(R.styleable.DesignPoloInputView_android_text)?.let { stringId ->
                    viewInput.setText(stringId)
                }

                // Zero and negative values, including the -1 default, are ignored; a value such as
                // 20 replaces every existing filter with one that caps input at 20 characters.
                val maxLength = getInt(R.styleable.DesignPoloInputView_design_biv_maxLength, -1)
                if (maxLength > 0) {
                    viewInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                }
            } finally {
                recycle()
            }
        }
    }

    open fun onFocusChange(view: View, focus: Boolean) {
        isSelected = focus
    }

    fun setHintText(hintText: String?) {
        viewInput.hint = hintText
    }

    fun setErrorState(isError: Boolean) {
        background = if (isError) {
            errorStateBackground
        } else {
            normalStateBackground
        }
    }

    protected abstract fun bindViews()
}
