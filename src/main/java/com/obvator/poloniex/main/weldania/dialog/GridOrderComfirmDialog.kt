/*
 * Bottom dialog that summarises a grid order before it is created and hands control back through
 * createAction. Every value comes from the GridOrderConfirmItem and is formatted in onCreate,
 * using the symbol's quote or base currency name with price, amount or quantity scales. Confirm
 * closes the dialog and then calls createAction. Close only closes the dialog and never calls the
 * callback.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.MoneyFormatter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWeldaNiaConfirmBinding

/**
 * createAction receives the plain string form of perQtyOrder when the user confirms.
 */
class GridOrderComfirmDialog(
    context: Context,
    private val confirmItem: GridOrderConfirmItem,
    private val createAction: (price: String?) -> Unit
) : Dialog(context, R.style.bottom_trade_dialog) {

    private val binding: DialogWeldaNiaConfirmBinding =
        DialogWeldaNiaConfirmBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            setContentView(root)

            // The window is anchored to the bottom and given the full screen width, and it uses
            // the bottom-sheet animation style.
            val attributes = window?.attributes
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = ScreenUtils.getScreenWidth()
            window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

            confirmItem.run {
                tvSymbol.text = symbolInfo.symbol
                // 2 = arithmetic grid mode
                tvMode.text = if (mode == 2) {
                    root.context.getString(R.string.arithmetic)
                } else {
                    root.context.getString(R.string.geometric)
                }

                // Shown as "min~max quote". priceScale2 is passed as both scale arguments, so both
                // ends use the same number of decimals.
                tvPriceRange.text = MoneyFormatter.formatCrypto(
                    root.context,
                    minPrice,
                    priceScale2,
                    priceScale2,
                    true
                ) + "~" + MoneyFormatter.formatCrypto(
                    root.context,
                    maxPrice,
                    priceScale2,
                    priceScale2,
                    true
                ) + " " + symbolInfo.quoteCurrencyName

                tvGridNum.text = gridNum.toString()
                // The per-order quantity is in the base currency and uses the symbol's
                // quantityScale for both scale arguments.
                tvPerQtyOrder.text = MoneyFormatter.format(
                    root.context,
                    perQtyOrder,
                    symbolInfo.baseCurrencyName,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    true,
                    symbolInfo.tradeLimit.quantityScale.toInt(),
                    symbolInfo.tradeLimit.quantityScale.toInt()
                )

                // This value is shown as given, without formatting.
                tvProfitPerGrid.text = profitPerGrid

                tvTriggerPrice.text = MoneyFormatter.format(
                    root.context,
                    triggerPrice,
                    symbolInfo.quoteCurrencyName,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    true,
                    priceScale2,
                    priceScale2
                )

                // Chooses which investment legs to show by comparing each amount, as a Double,
                // with DEFAULT_VALUE (0).
                tvTotalInvestment.text = when {
                    // If the quote amount is 0, only the base amount is shown. This branch also
                    // wins when both are 0, which shows "0" in the base currency.
                    quoteInvestmentAmount.toDouble() == DEFAULT_VALUE.toDouble() -> {
                        MoneyFormatter.format(
                            root.context,
                            baseInvestmentAmount,
                            symbolInfo.baseCurrencyName,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            amountScale2,
                            amountScale2
                        )
                    }

                    // Reached only when the quote amount is non-zero, so a zero base amount leaves
                    // only the quote leg.
                    baseInvestmentAmount.toDouble() == DEFAULT_VALUE.toDouble() -> {
                        MoneyFormatter.format(
                            root.context,
                            quoteInvestmentAmount,
                            symbolInfo.quoteCurrencyName,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            amountScale2,
                            amountScale2
                        )
                    }

                    else -> {
                        // Both amounts are non-zero, so the quote leg comes first, then " + ",
                        // then the base leg, e.g. "100 USDT + 0.5 BTC".
                        MoneyFormatter.format(
                            root.context,
                            quoteInvestmentAmount,
                            symbolInfo.quoteCurrencyName,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            amountScale2,
                            amountScale2
                        ) + " + " + MoneyFormatter.format(
                            root.context,
                            baseInvestmentAmount,
                            symbolInfo.baseCurrencyName,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            amountScale2,
                            amountScale2
                        )
                    }
                }


                tvTips.text =
                    root.context.getString(R.string.grid_order_confirm_explain, symbolInfo.baseCurrencyName)

                // The dialog is dismissed before the callback runs, so the callback can open other
                // UI without this dialog in the way.
                btConfirm.setOnClickListener {
                    dismiss()
                    createAction.invoke(perQtyOrder.toPlainString())
                }

                ibClose.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Zero sentinel used to decide which investment amounts are shown.
         */
        const val DEFAULT_VALUE = 0
    }
}
