/*
 * Bottom-anchored, full-screen-width dialog showing three fee lines, each set to zero USDT; the
 * close icon and confirm button both only dismiss it. All setup happens in onCreate, so binding
 * and the views are ready only once the dialog has been created.
 */
package com.obvator.poloniex.main.activity.cm.future

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFeeSuperDescBinding

class FeeSuperDescDialog(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFeeSuperDescBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogFeeSuperDescBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        setContentView(binding.root)
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        with(binding) {
            tvSuper.visibility = View.VISIBLE
            // Selected state is set in a runnable posted to tvSuper, so it runs after the current
            // layout pass, not during onCreate.
            tvSuper.post {
                binding.tvOriginalFee.isSelected = true
                binding.tvRealFee.isSelected = true
                binding.tvSuperFee.isSelected = true
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            btConfirm.setOnClickListener {
                dismiss()
            }
            // All three amounts start at zero in USDT; nothing in this class updates them later.
            binding.tvRealFee.text = "0.00${"USDT"}"
            binding.tvOriginalFee.text = "0.00${"USDT"}"
            binding.tvSuperFee.text = "0.00${"USDT"}"
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
