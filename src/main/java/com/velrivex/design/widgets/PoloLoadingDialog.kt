/*
 * Shows a loading dialog that blocks interaction: it cannot be cancelled by back or by touching
 * outside, and it loops a Lottie animation loaded from a named asset file without end once
 * created. The dimBackground flag only controls whether the window's dim amount is forced to zero.
 */
package com.velrivex.design.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.airbnb.lottie.LottieDrawable
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignPoloLoadingDialogBinding

class PoloLoadingDialog(context: Context, private val dimBackground: Boolean) : Dialog(context, R.style.design_base_dialog) {
    private lateinit var binding: DesignPoloLoadingDialogBinding
    private val animationFile = "design_part_loading_light.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DesignPoloLoadingDialogBinding.inflate(LayoutInflater.from(getContext()), null, false)
        setContentView(binding.root)
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            // When dimming is requested, the dim amount from the dialog style is left unchanged.
            if (layoutParams != null && !dimBackground) {
                layoutParams.dimAmount = 0.0f  // remove dim effect
            }
        }
        // Because the dialog cannot be cancelled, the caller must call dismiss to close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.lottieView.setAnimation(animationFile)
        binding.lottieView.setRepeatCount(LottieDrawable.INFINITE)
        binding.lottieView.playAnimation()
    }
}
