/*
 * Shows a bottom-anchored confirmation dialog for an internal transfer, filled from an
 * InnerWithdrawalConfirmInfo with the coin icon, the received amount, the withdrawalFait text and
 * the receiver address. The close button dismisses it. The positive button only calls onConfirm
 * and leaves dismissing to the caller. Because the dialog is not cancelable, back presses and
 * outside taps do not close it.
 */
package com.obvator.poloniex.main.withdrawal2.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogInnerWithdrawalConfirmBinding

/**
 *
 * @Description:     站内持币转站内持币 弹窗
 *
 */
class InnerWithdrawalConfirmDialog(context: Context,
    private val innerWithdrawalConfirmInfo: InnerWithdrawalConfirmInfo,
    val onConfirm: () -> Unit) : Dialog(context, R.style.base_dialog) {
    /**
     * The layout is inflated without a parent when the dialog is constructed, so the binding
     * exists before onCreate sets it as the content.
     */
    private val binding = DialogInnerWithdrawalConfirmBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.dialog_inner_withdrawal_confirm,
            null,
            false
        )
    )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        window?.attributes?.gravity = Gravity.BOTTOM // 显示在底部
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        // The window covers the full screen width and height with no dimming, and the layout
        // itself positions its content at the bottom.
        window?.attributes?.height = ScreenUtils.getScreenHeight()
        window?.attributes?.dimAmount = 0F //灰度
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        //赋值
        Glide.with(context).load(innerWithdrawalConfirmInfo.coinUrl.orEmpty())
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(binding.ivCoin)
        binding.amountValue.text=innerWithdrawalConfirmInfo.amountReceived
        binding.tvFait.text=innerWithdrawalConfirmInfo.withdrawalFait
        binding.tvReceiver.text=innerWithdrawalConfirmInfo.address
        binding.closeButton.setOnClickListener { dismiss() }
        binding.positiveButton.setOnClickListener {
            onConfirm.invoke()
        }

    }

    companion object {
        const val DEFAULT_TAG: Int = 0
    }
}
