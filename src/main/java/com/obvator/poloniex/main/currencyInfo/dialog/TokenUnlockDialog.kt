/*
 * Shows a bottom sheet for the next token unlock: its time, amount and share, its value converted
 * by two rates, and a list of allocations ordered from largest unlock percent down. The time is in
 * seconds and is scaled by 1000 to milliseconds; a missing time shows epoch zero. Everything is
 * built once in onCreate from unlockBean, and the confirm button and close icon both only dismiss
 * the dialog.
 */
package com.obvator.poloniex.main.currencyInfo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.obvator.poloniex.databinding.DialogTokenUnlockBinding
import com.obvator.poloniex.main.currencyInfo.adapter.DialogTokenUnlockAdapter
import java.math.BigDecimal
import java.util.Date

class TokenUnlockDialog constructor(context: Context, val currency:String, val unlockBean: NextTokenUnlockBean?) :
    Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: DialogTokenUnlockBinding
    private lateinit var adapter: DialogTokenUnlockAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTokenUnlockBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Pins the sheet to the bottom and stretches it to the full screen width.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // token unlock time

        binding.tvUnlockTime.text = DateUtil.dateFormat.format(
            Date(unlockBean?.time?.times(1000) ?: DEFAULT_VALUE.toLong()))
        binding.tvValue.text = FormatUtils.formatCompactAmount(unlockBean?.amount?.toDouble(), false, false)
        binding.tvValuePercent.text = " (${FormatUtils.formatSmallPercent(unlockBean?.percentage)})"

        // token real value

        val valueByOrgAndUsd =
            unlockBean?.amount?.times(unlockBean.coinRate ?: BigDecimal.ZERO)?.times(
                unlockBean.faitRate ?: BigDecimal.ZERO
            )
                ?: BigDecimal.ZERO
        val selectedCurrency = unlockBean?.selectedCurrency ?: ""

        // The value is amount × coinRate × faitRate, formatted in selectedCurrency. For example,
        // 500 × 3 × 2 = 3000. Any missing factor makes the value 0.
        binding.tvRealPrice.text = FormatUtils.formatCompactWithCurrency(selectedCurrency, valueByOrgAndUsd.toDouble())


        binding.btConfirm.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }

        // rv
        binding.rvTokenUnlock.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DialogTokenUnlockAdapter()
            // Inside apply, adapter is the RecyclerView's own property, so this line copies the
            // new instance into the dialog's lateinit field, which must hold it before the symbol
            // and data are applied below.
            this@TokenUnlockDialog.adapter = adapter as DialogTokenUnlockAdapter
            setHasFixedSize(true)

        }

        adapter.currencySymbol = currency
        // The symbol is set first so that every row binds with it, and allocations are listed with
        // the largest unLockPercent first.
        adapter.setNewData(unlockBean?.allocations?.sortedByDescending { it.unLockPercent })
    }
}
