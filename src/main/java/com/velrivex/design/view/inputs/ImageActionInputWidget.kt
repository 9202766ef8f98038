/*
 * Input widget with a tappable image on the right, whose drawable and tint come from XML
 * attributes. After the shared setup, initInternal reads the same styleable a second time for the
 * action attributes, and taps on the image go to actionClickListener.
 */
package com.velrivex.design.view.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignImageActionInputWidgetBinding

/**
 * 右邊有clickable圖示的輸入元件。
 */
open class ImageActionInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : AbstractInputWidget(context, attrs, defStyleAttr) {

    private lateinit var binding: DesignImageActionInputWidgetBinding

    override val viewInput: EditText get() = binding.etInput
    /**
     * Open, so a subclass that inflates a different layout can return its own image view here.
     */
    protected open val btnAction: ImageView get() = binding.btnAction

    /**
     * Its null initializer runs after the base constructor has attached the click listener, which
     * is harmless because that listener reads this field only when tapped.
     */
    var actionClickListener: (() -> Unit)? = null

    override fun initInternal(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initInternal(context, attrs, defStyleAttr)

        with(context.theme.obtainStyledAttributes(attrs, R.styleable.DesignPoloInputView, 0, 0)) {
            try {
                val actionDrawableId =
                    getResourceId(R.styleable.DesignPoloInputView_design_biv_actionSrc, -1)
                // -1 means no actionSrc was given, and the button is hidden; srcTint is applied
                // only when present.
                if (actionDrawableId != -1) {
                    if (hasValue(R.styleable.DesignPoloInputView_design_biv_srcTint)) {
                        btnAction.imageTintList =
                            getColorStateList(R.styleable.DesignPoloInputView_design_biv_srcTint)
                    }
                    btnAction.setImageResource(actionDrawableId)
                    btnAction.isVisible = true
                } else {
                    btnAction.isVisible = false
                }
            } finally {
                recycle()
            }
        }

        btnAction.setOnClickListener {
            actionClickListener?.invoke()
        }
    }

    override fun bindViews() {
        binding =
            DesignImageActionInputWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Chains with the base, which disables the EditText, so the field and the action button both
     * follow the widget's enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        btnAction.isEnabled = enabled
    }
}
