/*
 * Shows a bottom confirmation dialog that describes a futures limit order against firstPrice. It
 * runs the supplied action only if the user confirms. onCreate fills a single sentence from
 * deal_now_tips with seven arguments: side, order price, formatted amount, symbol, opposite side,
 * firstPrice and higher/lower. Confirm invokes the action and then dismisses. Close and cancel
 * only dismiss.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFutureLimitPriceTipsBinding
import com.belbetor.securitycenter.accountlinking.AccountLinkingActions
import java.math.BigDecimal

class FutureLimitPriceTipsDialog(context: Context,
                                 private val kuMexOrderRequestEntity: KuMexOrderRequestEntity,
                                 private val firstPrice: String,
                                 private val action: AccountLinkingActions) :
        Dialog(context, R.style.bottom_trade_dialog) {

    private val binding = DialogFutureLimitPriceTipsBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.dialog_future_limit_price_tips, null, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        binding.run {
            // Buy orders read as long and sell orders as short_escape. Because when covers both
            // Boolean cases, no else branch is needed.
            val buyTips = when (kuMexOrderRequestEntity.isBuy) {
                true -> context.getString(R.string.contract_long)
                false -> context.getString(R.string.short_escape)
            }

            // Despite its name, this holds the order price, which fills the second slot of the
            // sentence.
            val firstCount = kuMexOrderRequestEntity.price

            // 数量
            val amount = if (kuMexOrderRequestEntity.kuMexInfo?.amountUnitFlag == 2) {
                // For amountUnitFlag 2, the amount is used as-is: inputAmount when it is
                // non-empty, otherwise size, with contractAmountPrecision decimals. The fallbacks
                // of 2 and 8 apply only when kuMexInfo is null. BigDecimal throws if the chosen
                // string is not a number.
                MoneyFormatter.amountByCurrency(
                        root.context,
                        amount = if (kuMexOrderRequestEntity.inputAmount.isEmpty()) {
                            BigDecimal(kuMexOrderRequestEntity.size)
                        } else {
                            BigDecimal(kuMexOrderRequestEntity.inputAmount)
                        },
                        amountDecimal = kuMexOrderRequestEntity.kuMexInfo?.contractAmountPrecision()
                                ?: 2,
                        currencyDecimal = kuMexOrderRequestEntity.kuMexInfo?.contractAmountPrecision()
                                ?: 8, addAbbreviations = true
                )
            } else {
                // For any other flag with no typed input, size is multiplied by ctVal, or by ONE
                // when kuMexInfo is null. For example, size "10" with ctVal 0.01 gives 0.10. Typed
                // input is used unscaled, with inputContractAmountCurrencyPrecision decimals.
                MoneyFormatter.amountByCurrency(
                        root.context,
                        amount = if (kuMexOrderRequestEntity.inputAmount.isEmpty()) {
                            BigDecimal(kuMexOrderRequestEntity.size).multiply(kuMexOrderRequestEntity.kuMexInfo?.ctVal
                                    ?: BigDecimal.ONE)
                        } else {
                            BigDecimal(kuMexOrderRequestEntity.inputAmount)
                        },
                        amountDecimal = kuMexOrderRequestEntity.kuMexInfo?.inputContractAmountCurrencyPrecision
                                ?: 2,
                        currencyDecimal = kuMexOrderRequestEntity.kuMexInfo?.inputContractAmountCurrencyPrecision
                                ?: 8, addAbbreviations = true
                )
            }

            // This is null when kuMexInfo is null, and getString then prints it as "null".
            val coin = kuMexOrderRequestEntity.kuMexInfo?.showSymbol(root.context)

            // This and higherTips describe the opposite side: buys get sell_one and higher, sells
            // get buy_one and lower.
            val secondDoTips = when (kuMexOrderRequestEntity.isBuy) {
                true -> context.getString(R.string.sell_one)
                false -> context.getString(R.string.buy_one)
            }

            val higherTips = when (kuMexOrderRequestEntity.isBuy) {
                true -> context.getString(R.string.higher)
                false -> context.getString(R.string.lower)
            }

            // The argument order must match the placeholders in deal_now_tips; reordering them
            // changes the sentence.
            tvPriceInfo.text = context.getString(R.string.deal_now_tips, buyTips, firstCount, amount,
                    coin, secondDoTips, firstPrice, higherTips)

            // The action runs before dismiss, so it executes while the dialog is still showing.
            tvConfirm.setOnClickListener {
                action.invoke()
                dismiss()
            }
            ibClose.setOnClickListener {
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
