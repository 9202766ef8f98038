/*
 * A FrameLayout that inflates the FuturesVerifyIdentityBinding layout into itself when it is
 * built, and exposes the binding so callers can reach its views.
 */
package com.obvator.poloniex.main.margin.verifyidentity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvator.poloniex.databinding.FuturesVerifyIdentityBinding

class MarginVerifyIdentityView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
)
    : FrameLayout(context, attrs, defStyleAttr) {

    val binding = FuturesVerifyIdentityBinding.inflate(LayoutInflater.from(context), this, true)
}
