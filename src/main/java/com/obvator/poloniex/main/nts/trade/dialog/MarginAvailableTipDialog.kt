/*
 * Shows a bottom-anchored, full-width tip about margin availability. The asset-list text and the
 * confirm button are each wired to the same click listener type, differing only by a flag, and
 * each listener receives the dialog itself.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogMarginAvailableTipBinding
import com.obvator.poloniex.main.nts.trade.TradeNtsCallback2

class MarginAvailableTipDialog(
    context: Context,
    val action: TradeNtsCallback2
) : Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws.
     */
    lateinit var binding: DialogMarginAvailableTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DialogMarginAvailableTipBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }

        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // The asset-list text is made clickable like a button and uses the same listener type as
        // confirm.
        binding.tvMarginAssertList.setOnClickListener(
            MarginAvailableTipDialogClickListener(
                this,
                DEFAULT_FLAG
            )
        )
        binding.btConfirm.setOnClickListener(MarginAvailableTipDialogClickListener(this, 1))
    }
}
