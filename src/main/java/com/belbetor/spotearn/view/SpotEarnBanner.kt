/*
 * Inflates the banner layout into this constraint layout and forwards button clicks to a settable
 * callback.
 */
package com.belbetor.spotearn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belbetor.spotearn.databinding.SpotEarnBannerBinding

class SpotEarnBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SpotEarnBannerBinding =
        SpotEarnBannerBinding.inflate(LayoutInflater.from(context), this, true)

    var onButtonClicked: (() -> Unit)? = null
        set(value) {
        field = value
            // The listener captures the assigned value; after assigning null, clicks reach a
            // listener that does nothing.
            binding.button.setOnClickListener { value?.invoke() }
    }

}
