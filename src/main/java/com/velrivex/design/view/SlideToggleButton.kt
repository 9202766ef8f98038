/*
 * A toggle button whose child views come from its own layout. The layout is inflated into this
 * view and bound, and its views are handed to the inherited fields before loadAttributes runs, so
 * those fields are already set when it is called.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignSlideToggleButtonBinding

class SlideToggleButton : PoloToggleButton {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as the root attaches the layout's views as children, which bind then
        // looks up by id.
        LayoutInflater.from(context).inflate(R.layout.design_slide_toggle_button, this)
        val binding = DesignSlideToggleButtonBinding.bind(this)
        this.tvLeft = binding.tvLeft
        this.tvRight = binding.tvRight
        this.viewChunk = binding.viewChunk
        this.tvFlag = binding.tvFlag
        this.ivLeft = binding.ivLeft
        loadAttributes(context, attrs, defStyleAttr)
    }
}
