/*
 * Bottom dialog for choosing how the withdrawal fee is taken, FEE_FROM_AMOUNT or FEE_EXTRA. Taps
 * only move the highlight and the pending feeType. Confirm passes feeType to onFeeTypeSelected and
 * dismisses, while close dismisses without reporting.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWithdrawalArrivedBinding
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFeeType
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragmentCallback

class WithdrawalArrivedSetDialog(
    context: Context,
    currentFeeType: WithdrawalFeeType,
    private val onFeeTypeSelected: WithdrawalFragmentCallback
) : Dialog(context, R.style.base_dialog) {
    private val binding = DialogWithdrawalArrivedBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    /**
     * Starts as currentFeeType, so confirming without a tap reports the unchanged choice.
     */
    private var feeType: WithdrawalFeeType = currentFeeType

    /**
     * Gives the selected background to exactly one panel, clArrivedPart for FEE_FROM_AMOUNT and
     * clArrivedAll for FEE_EXTRA, and the unselected background to the other.
     */
    private fun highlightFeeType(feeType: WithdrawalFeeType) {
        when (feeType) {
            WithdrawalFeeType.FEE_FROM_AMOUNT -> {
                binding.clArrivedPart.setBackgroundResource(R.drawable.bg_select_text900_r12_kuang)
                binding.clArrivedAll.setBackgroundResource(R.drawable.bg_unselect_text200_r12_kuang)
            }

            WithdrawalFeeType.FEE_EXTRA -> {
                binding.clArrivedPart.setBackgroundResource(R.drawable.bg_unselect_text200_r12_kuang)
                binding.clArrivedAll.setBackgroundResource(R.drawable.bg_select_text900_r12_kuang)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.attributes?.run {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // Draws the starting choice before any tap so the panels match currentFeeType.
        highlightFeeType(feeType)

        binding.clArrivedPart.setOnClickListener {
            highlightFeeType(WithdrawalFeeType.FEE_FROM_AMOUNT)
            feeType = WithdrawalFeeType.FEE_FROM_AMOUNT
        }
        binding.clArrivedAll.setOnClickListener {
            highlightFeeType(WithdrawalFeeType.FEE_EXTRA)
            feeType = WithdrawalFeeType.FEE_EXTRA
        }
        binding.tvConfirm.setOnClickListener {
            // Reports before dismissing, so the callback runs while the dialog is still showing.
            onFeeTypeSelected.onFeeTypeSelected(feeType)
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            // Closing drops any tapped choice, and the callback is not called.
            dismiss()
        }
    }
}
