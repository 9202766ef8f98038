/*
 * Inflates the buy/sell bar layout once at construction, adds it as this view's child and exposes
 * its binding.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.databinding.DesignBuySellBarBinding

/**
 * 买入卖出Bar
 */
class BuySellBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: DesignBuySellBarBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent gives the root ConstraintLayout params without attaching it;
        // addView then attaches it.
        val dataBinding = DesignBuySellBarBinding.inflate(inflater, this, false)
        binding = dataBinding
        addView(dataBinding.root)
    }
}
