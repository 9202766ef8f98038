/*
 * Compound view that inflates design_token_unlock_view, adds it as its only child and keeps the
 * view binding to reach the subviews.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignTokenUnlockViewBinding
import kotlin.jvm.JvmOverloads

class PoloUnlockProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DesignTokenUnlockViewBinding
    init {
        // Inflated with attachToRoot false and then added by hand, so bind receives the inflated
        // root rather than this LinearLayout.
        binding =  DesignTokenUnlockViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.design_token_unlock_view, this, false).also { addView(it) })
    }
}
