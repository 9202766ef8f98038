/*
 * A PoloToggleButton that inflates its own fixed layout and passes its two text views up to the
 * parent class.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.velrivex.design.databinding.DesignStaticToggleButtonBinding

class StaticToggleButton : PoloToggleButton {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val binding = DesignStaticToggleButtonBinding.inflate(LayoutInflater.from(context), this)
        tvLeft = binding.tvLeft
        tvRight = binding.tvRight
        // tvLeft and tvRight are assigned before loadAttributes, so both views exist when it runs.
        loadAttributes(context, attrs, defStyleAttr)
    }
}
