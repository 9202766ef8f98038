/*
 * Shows a bottom-anchored, screen-width sheet with no background dim, whose confirm button gets a
 * rounded background in the theme's green text colour when that attribute resolves. Confirm and
 * cancel both only dismiss the dialog; no other action runs in this code.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogCancelAllBinding
import com.obvator.poloniex.utils.DrawableUtils

class CancelAllDialog protected constructor() : Dialog(null) {

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0

    }

    /**
     * Null until onCreate inflates the layout.
     */
    var binding: DialogCancelAllBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCancelAllBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        setContentView(binding.root)
        // Window attributes are set after setContentView; each assignment is skipped if there is
        // no window.
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.attributes?.dimAmount = 0f
        // If the attribute does not resolve, the button keeps its layout background; the corner
        // radius is 3dp converted to pixels.
        binding.root.context.getThemeColorOrNull(R.attr.design_grnTextColor)?.let {
            binding.tvConfirm.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(3f), it.toInt())
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
