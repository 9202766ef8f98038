/*
 * Wraps an EditText with a clear icon that shows only while the field has focus and non-empty
 * text, and empties the field on tap. Two paths keep the icon's visibility right: the text watcher
 * handles edits, and onFocusChange handles gaining or losing focus.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.velrivex.design.databinding.DesignCleanableInputWidgetBinding

/**
 * 在沒有focus時，不會顯示clean content圖示，點擊後會清除輸入框的內容。
 */
open class CleanableInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : AbstractInputWidget(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    private lateinit var binding: DesignCleanableInputWidgetBinding

    override val viewInput: EditText get() = binding.cleanableEditText
    open val ivClearContent: View get() = binding.ivClearContent

    @CallSuper
    override fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initInternal(context, attrs, defStyleAttr)

        // Attached after super has applied the XML text, so that text does not trigger it; the
        // icon is first updated on an edit or a focus change.
        viewInput.doAfterTextChanged { s ->
            ivClearContent.isVisible = !s.isNullOrEmpty() && viewInput.hasFocus()
        }

        ivClearContent.setOnClickListener {
            viewInput.text = null
        }
    }

    @CallSuper
    final override fun onFocusChange(view: View, focus: Boolean) {
        super.onFocusChange(view, focus)
        // Losing focus always hides the icon; gaining focus shows it only when text is present,
        // e.g. focusing a field that holds "ab" shows it.
        if (focus.not()) {
            ivClearContent.isVisible = false
        } else {
            ivClearContent.isVisible = viewInput.text.isNullOrEmpty().not()
        }
    }

    override fun bindViews() {
        binding = DesignCleanableInputWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ivClearContent.isEnabled = enabled
    }
}
