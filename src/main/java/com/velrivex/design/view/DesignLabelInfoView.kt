/*
 * Builds a labelled info row from an inflated layout and exposes its label, name, icon, selector,
 * full name and container views so callers can change them. On creation it reads the label, name,
 * hint, full name and the icon and selector flags from XML attributes, then applies them once to
 * the child views. Without attributes the views keep their layout defaults.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignLabelInfoWidgetBinding
import com.velrivex.design.utils.setViewVisibility

class DesignLabelInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // 获取 ViewBinding 实例
    private val binding: DesignLabelInfoWidgetBinding

    /**
     * Set from the hint attribute in init; assigning it later does not change the name view's
     * hint.
     */
    var hint: String? = null

    val viewLabel: TextView get() = binding.label
    val viewName: TextView get() = binding.name
    val viewIcon: ImageView get() = binding.icon
    val viewSelector: ImageView get() = binding.selector
    val viewFullName: TextView get() = binding.fullName
    val infoContainer: ViewGroup get() = binding.infoContainer

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating against this gives the root its layout params, and the addView that follows
        // attaches it.
        binding = DesignLabelInfoWidgetBinding.inflate(inflater, this, false)
        addView(binding.root)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DesignLabelInfoView)
            val label = typedArray.getString(R.styleable.DesignLabelInfoView_design_liv_label)
            // A missing name becomes an empty string, so the branch below treats it as no name.
            val name =  typedArray.getString(R.styleable.DesignLabelInfoView_design_liv_name) ?: ""
            hint =  typedArray.getString(R.styleable.DesignLabelInfoView_design_liv_hint)
            val fullName = typedArray.getString(R.styleable.DesignLabelInfoView_design_liv_fullName)
            val showIcon = typedArray.getBoolean(R.styleable.DesignLabelInfoView_design_liv_showIcon, false)
            // The selector is shown unless the attribute turns it off, while the icon is hidden by
            // default.
            val showSelector = typedArray.getBoolean(R.styleable.DesignLabelInfoView_design_liv_showSelector, true)
            typedArray.recycle() // 释放资源
            viewLabel.text = label
            viewName.hint = hint
            // A non-empty name clears the hint so it never shows behind the text; an empty name
            // shows the hint attribute.
            if (name.isNotEmpty()) {
                viewName.hint = ""
            } else {
                viewName.hint = hint
            }
            viewName.text = name
            // The full name view is hidden when the value is null or empty, and its text is set
            // only when the view is shown.
            if (fullName.isNullOrEmpty()) {
                viewFullName.setViewVisibility(false, true)
            } else {
                viewFullName.setViewVisibility(true, true)
                viewFullName.text = fullName
            }
            viewIcon.setViewVisibility(showIcon, true)
            viewSelector.setViewVisibility(showSelector, true)
        }
    }
}
