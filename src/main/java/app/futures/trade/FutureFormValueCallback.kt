/*
 * Runs one form reaction per incoming value, with the integer mode choosing which. Each mode
 * except 1 casts value to the type it expects (Boolean, String or Float), and a value of another
 * type throws ClassCastException. All state is on the shared FutureTradeFormWidget: modes write
 * its fields and inputs, then call its refresh methods. Percentage amounts written by mode 8 are
 * the ones mode 2 later clears. Any mode outside 0–8 treats value as a margin mode and stores it
 * per symbol in preferences.
 */
package app.futures.trade

import com.velrivex.poloniex.domain.model.TpSlInfo
import com.google.gson.Gson
import com.obvator.poloniex.extensions.getFutureMgnModeMap
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import java.math.BigDecimal

class FutureFormValueCallback(val form: FutureTradeFormWidget, val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val isPriceQueue = value as Boolean
                // The max quantity is refreshed before bboChangeAction runs, so the action sees
                // the updated display.
                form.updateMaxQtyDisplay()
                form.bboChangeAction?.invoke(isPriceQueue)
            }

            1 -> {
                // Mode 1 ignores value and forwards the form's own amountUnitFlag. The seek bar
                // goes back to 0 so it does not keep a position from the previous unit.
                form.amountUnitChangeAction?.invoke(form.amountUnitFlag)
                form.binding.seekBar.updateProgress(0f, false)
            }

            2 -> {
                val isSlow = value as Boolean
                with(form.binding) {
                    if (isSlow) {
                        seekBar.updateProgress(0f, false)
                        // Only an amount ending in "%" is cleared, which is the form mode 8
                        // writes, so amounts typed as plain numbers stay.
                        if (amountInput.currentInput.contains("%")) amountInput.currentInput = ""
                    }
                }
            }

            3 -> {
                val priceText = value as String
                form.updateMaxQtyDisplay()
                // The max quantity is recomputed from the new price before the refresh is
                // scheduled.
                form.scheduleRefresh(true)
            }

            4 -> {
                val sizeText = value as String
                with(form.binding) {
                    NTSTradeHelper.updateInputStyle(priceInput.editText, true)
                    form.updateMaxQtyDisplay()
                    form.scheduleRefresh(true)
                }
            }

            5 -> {
                val isMarket = value as Boolean
                with(form) {
                    // orderType and the price prefill change only for trigger orders; the resets
                    // from updateCostDisplay onward run for every order kind.
                    if (isTriggerOrder()) {
                        if (isMarket) {
                            orderType = "MARKET"
                        } else {
                            // Switching a trigger order to limit fills the price input with the
                            // current trade price as plain text, if symbolPrice and tradePrice are
                            // both non-null.
                            orderType = "LIMIT"; symbolPrice?.tradePrice?.let {
                                binding.priceInput.currentText = it.toPlainString()
                            }
                        }
                        updateOrderOptions()
                    }
                    updateCostDisplay()
                    updateMaxQtyDisplay()
                    askPriceValue = null
                    bidPriceValue = null

                    // Removing clearTask and cancelTask and resetting pendingUpdate and
                    // lastInputTime drops work pending from earlier input before the new refresh
                    // is scheduled.
                    mainHandler.removeCallbacks(clearTask)
                    mainHandler.removeCallbacks(cancelTask)
                    pendingUpdate = false;lastInputTime = 0L
                    updateAvailableAmounts()
                    scheduleRefresh(false)
                }
            }
            6 -> {
                val value = value as String
                // An empty string clears the take profit. For example, "30000" with baseCurrency
                // "MARK" gives TpSlInfo("30000", "-1", "tp_sl_flag_increase", "MARK").
                form.takeProfitInfo = if (value.isNotEmpty()) TpSlInfo(
                    value,
                    "-1",
                    "tp_sl_flag_increase",
                    form.baseCurrency
                ) else null
            }
            7 -> {
                val value = value as String
                // Same as mode 6, but for stop loss, with the decline flag and buyUnit as the
                // trigger type.
                form.stopLossInfo = if (value.isNotEmpty()) TpSlInfo(
                    value,
                    "-1",
                    "tp_sl_flag_decline",
                    form.buyUnit
                ) else null
            }
            8 -> {
                val value = value as Float
                // The value is ignored while currentEnable is false.
                if (form.currentEnable) {
                    form.binding.amountInput.apply {
                        editText.clearFocus()
                        if (value == 0f) {
                            currentInput = ""
                        } else {
                            // Going through the Float's decimal string gives BigDecimal the
                            // printed digits. toInt truncates, so 0.25f gives "25%" and 0.333f
                            // gives "33%".
                            val v1 = value.toString()
                            val v2 = BigDecimal.valueOf(100)
                            currentInput = BigDecimal(v1).multiply(v2).toInt()
                                .toString() + "%"
                        }
                    }
                }
            }
            else ->  {
                form.setCrossMode(value == "CROSS")
                form.preferences?.run {
                    // The stored map is copied, its entry for the current symbol is replaced, and
                    // the whole map is written back as JSON. A null kuMexInfo files the mode under
                    // the empty key.
                    val map = getFutureMgnModeMap().toMutableMap()
                    val key = "${form.kuMexInfo?.symbol ?: ""}"
                    map[key] = value as String
                    form.preferences?.edit()?.putString(
                        "future_mgn_mode_map",
                        Gson().toJson(map)
                    )?.apply()
                }
            }
        }
    }
}
