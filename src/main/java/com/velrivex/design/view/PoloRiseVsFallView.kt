/*
 * Shows a rise, fall and keep split as two labels plus either one full-width bar or three weighted
 * segments. updateBars sets the labels and then picks a layout from the three weights. The
 * segmented layout puts rise, fall and keep into llBar as LinearLayout weights, with the keep
 * segment's background chosen by which neighbours are present.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignRiseVsFallViewBinding

class PoloRiseVsFallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val binding =
        DesignRiseVsFallViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A single weight above zero shows the one-piece barView instead of segments. All three at
     * zero hide the root, and any other weights make it visible again.
     */
    fun updateBars(
        riseWeight: Int,
        fallWeight: Int,
        keepWeight: Int,
        tvRise: String,
        tvFal: String,
    ) {
        // 设置文字
        binding.tvRise.text = tvRise
        binding.tvFall.text = tvFal
        // The root is made visible first because an earlier all-zero call may have hidden it.
        binding.root.visibility = VISIBLE

        // 只有Fall的情况
        if (riseWeight == 0 && fallWeight > 0 && keepWeight == 0) {
            binding.llBar.visibility = GONE
            binding.barView.visibility = VISIBLE
            binding.barView.background = context.getDrawable(R.drawable.design_bg_fall)
            return
        }

        // 只有Rise的情况
        if (riseWeight > 0 && fallWeight == 0 && keepWeight == 0) {
            binding.llBar.visibility = GONE
            binding.barView.visibility = VISIBLE
            binding.barView.background = context.getDrawable(R.drawable.design_bg_rise)
            return
        }

        // 只有Keep的情况
        if (riseWeight == 0 && fallWeight == 0 && keepWeight > 0) {
            binding.llBar.visibility = GONE
            binding.barView.visibility = VISIBLE
            binding.barView.background = context.getDrawable(R.drawable.design_bg_keep)
            return
        }

        // 都没有的情况
        if (riseWeight == 0 && fallWeight == 0 && keepWeight == 0) {
            binding.root.visibility = GONE
            return
        }

        // 混合情况
        binding.llBar.visibility = VISIBLE
        binding.barView.visibility = GONE

        // 设置Keep条背景
        if (riseWeight == 0) {
            binding.keep.setBackgroundResource(R.drawable.ic_keep_start_bar)
        }
        if (fallWeight == 0) {
            binding.keep.setBackgroundResource(R.drawable.ic_keep_end_bar)
        }
        if (riseWeight != 0 && fallWeight != 0) {
            binding.keep.setBackgroundResource(R.drawable.ic_mid_bar)
        }

        // 设置权重
        binding.rise.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, riseWeight.toFloat())
        binding.fall.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, fallWeight.toFloat())
        binding.keep.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, keepWeight.toFloat())
    }
}
