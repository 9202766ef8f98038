/*
 * Wraps the identity verification layout in a FrameLayout so it can be created from code or XML,
 * with @JvmOverloads generating the constructors that inflation expects.
 */
package com.obvator.poloniex.main.futures.verifyidentity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.obvator.poloniex.databinding.FuturesVerifyIdentityBinding

class FuturesVerifyIdentityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent true, binding.root is added as a child of this view.
     */
    val binding = FuturesVerifyIdentityBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )
}
