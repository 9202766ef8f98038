/*
 * Frame layout that inflates the identity verification layout into itself when constructed and
 * exposes the resulting binding.
 */
package com.obvator.poloniex.main.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvator.poloniex.databinding.FuturesVerifyIdentityBinding

class VerifyIdentityView @JvmOverloads constructor(
                context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout as this view's child, so callers
     * reach its children through binding.
     */
    val binding = FuturesVerifyIdentityBinding.inflate(LayoutInflater.from(context), this, true)
}
