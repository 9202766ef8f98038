/*
 * Expandable FAQ row. The title, content and starting state come from XML attributes, or the text
 * can be set later through setTitleAndContent. A tap anywhere on the row toggles between showing
 * the content with the arrow at -90° and hiding it with the arrow at 90°.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutEarnFaqItemBinding

class FaqItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutEarnFaqItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var expanded = false

    init {
        // Values are read by raw position in the FaqItemView styleable array, so these indices
        // must match that array's attribute order.
        context.obtainStyledAttributes(attrs, R.styleable.FaqItemView).let {
            binding.tvTitle.text = it.getString(2)
            binding.tvContent.text = it.getString(0)
            expanded = it.getBoolean(1, false)
            it.recycle()
        }

        // Applies the starting state so the arrow and content already match the attribute before
        // the first tap.
        setExpanded(expanded)

        binding.root.onClick { setExpanded(expanded.not()) }
    }

    fun setTitleAndContent(title: String, content: String) {
        binding.tvTitle.text = title
        binding.tvContent.text = content
    }

    fun setExpanded(expanded: Boolean) {
        // Stores the state, so a call from outside keeps the next tap's toggle consistent.
        this.expanded = expanded
        if (expanded) {
            binding.ivArrow.rotation = -90f
            binding.tvContent.isVisible = true
        } else {
            binding.ivArrow.rotation = 90f
            binding.tvContent.isVisible = false
        }
    }
}
