/*
 * Handles the liquidation-price calculator's clicks. Action 0 opens a bottom sheet for choosing
 * cross or isolated margin and passes the chosen position and item to CallbackDispatcher with the
 * fragment and 10. Any other action reads margin, entry price and open amount from the fragment's
 * inputs and converts the amount to contracts according to amountUnitFlag. It then applies the
 * cross or isolated formula and writes the result, clamped at zero, to tvLiqPrice. Direction comes
 * from the fragment's priceEnabled and margin mode from marginRequired.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import app.ralvovo.ui.CallbackDispatcher
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 点击事件监听器
 */
class LiqPriceClickListener(
    private val fragment: FutureCalculatorLiqPriceFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // 保证金模式选择
                val dataList = arrayListOf(
                    OrderTypeData(fragment.marginRequired, fragment.binding.root.context.getString(R.string.future_cross)),
                    OrderTypeData(!fragment.marginRequired, fragment.binding.root.context.getString(R.string.future_isolated)),
                )
                // The cross entry is marked selected when marginRequired is true and the isolated
                // entry otherwise, so the sheet opens on the current mode.
                val checkBoxBottomSheet = CheckBoxBottomSheet<OrderTypeData>(fragment.binding.root.context) { position, item ->
                    CallbackDispatcher(fragment, 10).invoke(position, item)
                }
                checkBoxBottomSheet.setItems(dataList)
                checkBoxBottomSheet.show()
            }

            else -> {
                // 计算清算价格
                fragment.apply {
                    val isLong = this.priceEnabled // 方向：true为做多（买入），false为做空
                    val isCross = this.marginRequired // 保证金模式：true为全仓，false为逐仓

                    // 获取各输入框的值
                    val margin = binding.inputMargin.currentText.ifEmpty { "0" }.toBigDecimal()
                    // Only the margin field falls back to 0 when empty; entry price and open
                    // amount are parsed without a fallback, so empty or non-numeric text there
                    // throws NumberFormatException.
                    val entryPrice = binding.inputEntryPrice.currentText.toBigDecimal()
                    val contractQuantity = binding.inputOpenAmount.currentText // 合约数量
                    // Flag 1 divides the input by ctVal, flag 2 takes it as contracts, and any
                    // other flag divides by entry price and then by ctVal; a null kuMexInfo means
                    // flag 1, ctVal 1 and precision 8. E.g. flag 1, input 0.5, ctVal 0.01 gives 50
                    // contracts.
                    val amountUnitFlag = kuMexInfo?.amountUnitFlag ?: 1

                    // 根据仓位单位转换计算用的合约数量
                    val contractAmount = (if (amountUnitFlag == 1) {
                        // OpenNumber（合约数量）= input / ctVal
                        BigDecimal(contractQuantity).divide(
                            kuMexInfo?.ctVal ?: BigDecimal.ONE,
                            kuMexInfo?.contractAmountPrecision() ?: 8, RoundingMode.DOWN
                        )
                    } else {
                        // OpenNumber（合约数量）: input
                        BigDecimal(contractQuantity)
                    }).let { amount ->
                        if (amountUnitFlag != 1 && amountUnitFlag != 2) {
                            // OpenNumber（合约数量）= input / OpenPrice / ctVal
                            val contractAmount = amount.divide(
                                binding.inputEntryPrice.currentText.toBigDecimal(),
                                8, RoundingMode.DOWN
                            )
                            // The entry-price division truncates to 8 places before this one
                            // applies contract precision; e.g. 1000 at entry 50000 gives 0.02,
                            // then 20 with ctVal 0.001.
                            contractAmount.divide(
                                kuMexInfo?.ctVal ?: BigDecimal.ONE,
                                kuMexInfo?.contractAmountPrecision() ?: 8, RoundingMode.DOWN
                            )
                        } else {
                            amount
                        }
                    }
                    // ctVal, mm and the later divisions fall back to 1 and 8 places when kuMexInfo
                    // is null.
                    val ctVal = kuMexInfo?.ctVal ?: BigDecimal.ONE // ctVal: 合约乘数
                    // Isolated mode divides by k; a progress of 0 gives no price.
                    val k = binding.seekbar.progress
                    val mm = kuMexInfo?.mM ?: BigDecimal.ONE // 维持保证金率
                    // Worked example, long (s = 1), margin 100, entry 100, 10 contracts, ctVal 1,
                    // mm 0.005: denominator is 10 × (0.005 − 1) = −9.95. Cross numerator is 100 −
                    // 1000 = −900, giving 90.45226130. Isolated with k 10 adds 10 × 100 / 10 = 100
                    // to the numerator, giving −800 and 80.40201005.
                    val s = when (isLong) { // 方向因子：做多为1，做空为-1
                        true -> BigDecimal.ONE
                        false -> BigDecimal(-1)
                    }

                    // 公式： 清算价 = 分子 / (OpenNumber ✖ ctVal ✖ (MM - s))
                    val denominator =
                        contractAmount.multiply(ctVal).multiply(mm.subtract(s))
                    // 避免除以零
                    val liquidationPrice = if (denominator.compareTo(BigDecimal.ZERO) == 0 || (!isCross && k == 0)) {
                        // A zero denominator (no contracts, ctVal zero, or mm equal to s), or
                        // isolated mode with k 0, yields null instead of dividing.
                        null
                    } else {
                        (if (isCross) {
                            // 分子 = 保证金 – s ✖ 入场价 ✖ OpenNumber ✖ ctVal
                            margin.subtract(
                                s.multiply(entryPrice).multiply(contractAmount)
                                    .multiply(ctVal)
                            )
                                .divide(
                                    denominator,
                                    8,
                                    RoundingMode.DOWN
                                )

                        } else {
                            // 分子 = OpenNumber ✖ ctVal ✖ 入场价 ／ k + 保证金 – s ✖ 入场价 ✖ OpenNumber ✖ ctVal
                            contractAmount.multiply(ctVal).multiply(entryPrice).divide(
                                BigDecimal(k),
                                8, RoundingMode.DOWN
                            ).add(margin)
                                .subtract(
                                    s.multiply(entryPrice).multiply(contractAmount)
                                        .multiply(ctVal)
                                )
                                .divide(
                                    denominator,
                                    8,
                                    RoundingMode.DOWN
                                )
                        }).let {
                            // Clamps a negative quotient to zero; the null result from the
                            // zero-denominator branch never reaches this check.
                            if (it < BigDecimal.ZERO) {
                                BigDecimal.ZERO
                            } else {
                                it
                            }
                        }
                    }
                    // 显示结果
                    binding.tvLiqPrice.text = "${
                        MoneyFormatter.formatCrypto(
                            fragment.binding.root.context,
                            liquidationPrice,
                            kuMexInfo?.contractPricePrecision() ?: 8, kuMexInfo?.contractPricePrecision() ?: 8,
                            true,
                            false
                        )
                    } USDT"
                }
            }
        }
    }
}
