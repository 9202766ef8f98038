/*
 * Shows a bottom-sheet dialog for a grid strategy's advanced stop settings: trigger, take-profit
 * and stop-loss price inputs plus a sell-base-coin checkbox. The binding is inflated when the
 * dialog is constructed, and onCreate fills every field from advancedItem, formatting any stored
 * price to the item's price scale. Confirm, sell-all and close are wired to
 * StopGridAdvancedClickListener with ids 0, 1 and 2. That listener is handed this dialog, whose
 * public advancedItem, createAction, binding and showToast are open to it.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWeldaNiaAdvancedBinding
import com.obvator.poloniex.main.weldania.strategy.create.WeldaNiaManualStrategyCallback

class StopGridAdvancedDialog(
        context: Context, val advancedItem: WeldaNiaAdvancedItem,
        val createAction: WeldaNiaManualStrategyCallback
) :
        Dialog(context, R.style.bottom_trade_dialog) {

    /**
     * Inflated in the constructor rather than in onCreate, so binding and showToast work on the
     * instance before the dialog is first shown.
     */
    val binding = DialogWeldaNiaAdvancedBinding.inflate(LayoutInflater.from(context))
    fun showToast(msg: String?) {
        // A null message shows as empty text, and every toast from this dialog uses the negative
        // drawable.
        PoloToast.show(binding.root.context, msg.orEmpty(), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Bottom-aligned and as wide as the screen
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        val sl = binding.stopLossPriceView
        val tp = binding.takeProfitPriceView
        // All three inputs share the item's price scale, so their precision matches the pre-filled
        // values formatted below.
        sl.setScale(advancedItem.getPriceScale())
        tp.setScale(advancedItem.getPriceScale())
        val trigger = binding.triggerPriceView
        trigger.setScale(advancedItem.getPriceScale())
        trigger.setHint(binding.root.context.getString(R.string.trigger_price))
        // Without symbolInfo each input falls back to an empty currency code instead of failing.
        trigger.setCurrencyCode(advancedItem.symbolInfo?.quoteCurrencyName ?: "")
        tp.setHint(binding.root.context.getString(R.string.take_profit_price))
        tp.setCurrencyCode(advancedItem.symbolInfo?.quoteCurrencyName ?: "")
        sl.setHint(binding.root.context.getString(R.string.stop_loss_price))
        sl.setCurrencyCode(advancedItem.symbolInfo?.quoteCurrencyName ?: "")
        // Only prices already set are pre-filled, each formatted with the price scale passed for
        // both scale arguments. A null price leaves its input untouched, so its hint stays
        // visible.
        advancedItem.triggerPrice?.let {
            trigger.priceInput =
                    MoneyFormatter.format(
                            binding.root.context,
                            it, advancedItem.getPriceScale(), advancedItem.getPriceScale(), false
                    )
        }
        advancedItem.takeProfitPrice?.let {
            tp.priceInput =
                    MoneyFormatter.format(
                            binding.root.context,
                            it, advancedItem.getPriceScale(), advancedItem.getPriceScale(), false
                    )
        }
        advancedItem.stopLossPrice?.let {
            sl.priceInput =
                    MoneyFormatter.format(
                            binding.root.context,
                            it, advancedItem.getPriceScale(), advancedItem.getPriceScale(), false
                    )
        }
        // A null sellWhenStop counts as not selling, so the box starts unchecked.
        binding.cbSellBaseCoin.isChecked = advancedItem.sellWhenStop ?: false
        // The listener receives only this dialog and an id, so the ids 0, 1 and 2 given here are
        // all that tell confirm, sell-all and close apart.
        binding.btConfirm.setOnClickListener(
                StopGridAdvancedClickListener(
                        this,
                        0
                )
        )
        binding.tvSellAllBase.setOnClickListener(
                StopGridAdvancedClickListener(
                        this,
                        1
                )
        )
        binding.ibClose.setOnClickListener(
                StopGridAdvancedClickListener(
                        this,
                        2
                )
        )
    }
}
