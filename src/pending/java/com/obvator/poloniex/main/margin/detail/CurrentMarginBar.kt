/*
 * Read-only bar that shows a current margin fraction on a disabled SeekBar, with fixed 20% and 40%
 * labels. The init block reads an optional height and thumb drawable from XML attributes, falling
 * back to resource defaults, and gives the track and seek bar the same height. setCurrentMargin
 * then maps a fraction onto the bar's progress range.
 */
package com.obvator.poloniex.main.margin.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CurrentMarginBarBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class CurrentMarginBar
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CurrentMarginBarBinding = CurrentMarginBarBinding.inflate(LayoutInflater.from(context), this)

    fun setCurrentMargin(currentMargin: BigDecimal) {
        // Scales the fraction to the bar's max and truncates; with a max of 100, 0.257 gives 25.7
        // and then 25.
        binding.seekBar.progress = currentMargin.multiply(BigDecimal(binding.seekBar.max)).setScale(0, RoundingMode.DOWN).toInt()
    }

    init {
        val decimalFormat = DecimalFormat("0%")
        binding.labelTwenty.text = decimalFormat.format(0.2)
        binding.labelForty.text = decimalFormat.format(0.4)
        context.theme.obtainStyledAttributes(attrs, R.styleable.CurrentMarginBar, 0, 0).apply {
            val height = getDimensionPixelSize(
                R.styleable.CurrentMarginBar_currentMarginSeekBarHeight,
                this@CurrentMarginBar.resources.getDimensionPixelSize(R.dimen.current_margin_seek_bar_height)
            )
            val thumb = getDrawable(R.styleable.CurrentMarginBar_currentMarginSeekBarThumb)
                ?: ContextCompat.getDrawable(context, R.drawable.current_margin_seek_bar_thumb)
            // Height and thumb were already copied into locals, so recycling the TypedArray here
            // leaves them usable below.
            recycle()

            binding.track.layoutParams.height = height
            binding.seekBar.layoutParams.height = height

            binding.seekBar.setThumb(thumb)
            // A zero thumb offset and no padding keep the thumb's travel aligned with the ends of
            // the track.
            binding.seekBar.thumbOffset = 0
            binding.seekBar.setPadding(0, 0, 0, 0)

            binding.seekBar.isEnabled = false
        }
    }

}
