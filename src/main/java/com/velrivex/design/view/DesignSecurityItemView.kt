/*
 * Inflates its binding layout straight into this ConstraintLayout and fills the leading icon,
 * label, state icon and arrow from XML attributes in one pass during construction.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignSecurityItemViewBinding

class DesignSecurityItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // With attachToParent set to true, the inflated views are added to this layout at once, so
        // the binding's references are live before the attributes are applied.
        val view = DesignSecurityItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        val ta =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DesignSecurityItemView, 0, 0)
        val icon = ta.getDrawable(R.styleable.DesignSecurityItemView_design_siv_icon)
        val text = ta.getString(R.styleable.DesignSecurityItemView_design_siv_text)
        val arrowIcon = ta.getDrawable(R.styleable.DesignSecurityItemView_design_siv_arrow_icon)
        val stateIcon = ta.getDrawable(R.styleable.DesignSecurityItemView_design_siv_state_icon)
        // All values are read before recycle. An attribute left out of the layout yields null,
        // which is passed on unchanged.
        ta.recycle()
        view.icon.setImageDrawable(icon)
        view.stateIcon.setImageDrawable(stateIcon)
        view.text.text = text
        view.arrowIcon.setImageDrawable(arrowIcon)
    }
}
