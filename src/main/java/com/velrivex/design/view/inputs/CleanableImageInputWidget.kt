/*
 * Extends the image-action input with a clear icon that shows only while the field is focused and
 * holds text, and that empties the field when tapped. It inflates its own layout and points
 * btnAction and viewInput at it, so the parent's setup, including the action icon and click
 * forwarding, runs against these views.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.velrivex.design.databinding.DesignCleanableImageInputWidgetBinding

/**
 * 在沒有focus時，不會顯示clean content圖示，點擊後會清除輸入框的內容。
 */
open class CleanableImageInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ImageActionInputWidget(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    private lateinit var cleanableImageBinding: DesignCleanableImageInputWidgetBinding

    /**
     * The parent's own binding is never inflated, because bindViews below replaces it, so every
     * view the parent reads must be overridden to come from cleanableImageBinding.
     */
    override val btnAction: ImageView get() = cleanableImageBinding.btnAction
    override val viewInput: EditText get() = cleanableImageBinding.etInput
    open val ivClearContent: View get() = cleanableImageBinding.ivClearContent

    @CallSuper
    final override fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initInternal(context, attrs, defStyleAttr)

        // Overrides the parent's result, so the action button shows even when no action drawable
        // was given in XML.
        btnAction.isVisible = true

        // The icon shows only while the field has focus. Text from
        // XML was set in super before this listener was attached.
        viewInput.doAfterTextChanged { s ->
            ivClearContent.isVisible = viewInput.hasFocus() && !s.isNullOrEmpty()
        }

        ivClearContent.setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            // Setting null leaves the field empty, which fires the text watcher above and hides
            // the icon.
            viewInput.text = null
        }
    }

    @CallSuper
    final override fun onFocusChange(view: View, focus: Boolean) {
        super.onFocusChange(view, focus)
        if (focus.not()) {
            ivClearContent.isVisible = false
        } else {
            ivClearContent.isVisible = viewInput.text.isNullOrEmpty().not()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ivClearContent.isEnabled = enabled
    }

    final override fun bindViews() {
        cleanableImageBinding =
            DesignCleanableImageInputWidgetBinding.inflate(LayoutInflater.from(context), this)
    }
}
