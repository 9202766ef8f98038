/*
 * Shows the remaining withdrawal amount against its limit in a full-width dialog anchored to the
 * bottom of the screen, closed by either the confirm button or the close icon. The layout is
 * inflated and bound in init, at construction, so onCreate can hand binding.root to setContentView
 * and fill the texts.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWithdrawalLimitAmountBinding

class WithdrawalLimitAmountDialog(context: Context, private val remain: String, private val limit: String) :
    Dialog(context, R.style.base_dialog) {

    private val binding: DialogWithdrawalLimitAmountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Window attributes are changed after setContentView so they apply to the window that now
        // holds the layout.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        binding.tvRemain.text = remain
        // A limit of "100" shows as "/100" next to the remaining text, e.g. "40" then "/100".
        binding.tvLimit.text = "/" + limit
        binding.btConfirm.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal_limit_amount, null, false)
        binding = DialogWithdrawalLimitAmountBinding.bind(dialogView)
    }
}
