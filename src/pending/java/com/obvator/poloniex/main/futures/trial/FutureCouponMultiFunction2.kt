/*
 * Bundles several unrelated two-argument functions behind one class, with action picking the body
 * and receiver and arg supplying the objects each body works on. Action 0 compares two symbol list
 * items for sorting against a search text. Action 1 forwards to JVisionScanPart.a. Action 2 fills
 * an array of coroutine contexts one element per call. Action 3 applies a chosen trigger price
 * type to the partial-position TP/SL widget, and any other action applies it to FutureTpSlWidget.
 */
package com.obvator.poloniex.main.futures.trial

import android.content.Context
import com.ixrerex.core.handler.CheckHandler
import com.ixrerex.core.scanpart.JVisionScanPart
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureTpSlWidget
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.widget.CommonInputEditText
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class FutureCouponMultiFunction2(
    val action: Int,
    val receiver: Any,
    val arg: Any
): (Any?,Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {

        return when(this.action){
            0 -> {
                this.receiver as FutureCouponPlaceOrderFragment
                val inputText = this.arg as String
                val o1 = p1 as SymbolListPopupItem
                val o2 = p2 as SymbolListPopupItem
                FutureCouponPlaceOrderFragment.run {
                    val name1 = o1.kuMexInfo.showSymbol(receiver.binding.root.context)
                    val name2 = o2.kuMexInfo.showSymbol(receiver.binding.root.context)
                    // 按输入内容出现的位置排序，位置相同时按名称排序
                    val d1 = name1.indexOf(inputText, ignoreCase = true)
                    val d2 = name2.indexOf(inputText, ignoreCase = true)
                    // Example with input BT: if the shown names are BTCUSDT and ETHBTC, the
                    // indexes are 0 and 3, giving -3, so BTCUSDT sorts first. A name without the
                    // text has index -1 and so sorts ahead of every match.
                    if (d1 - d2 == 0) {
                        name1.compareTo(name2)
                    } else {
                        d1 - d2
                    }
                }
            }
            1 -> {
                // Passes receiver, arg, p1 and p2 straight to JVisionScanPart.a and returns
                // whatever it returns.
                JVisionScanPart.a(this.receiver as JVisionScanPart,
                    this.arg as CheckHandler,
                    p1 as IxrerexCredentialPart,
                    p2 as String
                )
            }
            2 -> {
                (this.receiver as Array<CoroutineContext>)[(this.arg as Ref.IntRef).element++] = (p2 as CoroutineContext.Element)
                Unit
            }
            3 -> {
                this.receiver as FuturePartPositionTpSlWidget
                val context = this.arg as Context
                val suffix = p1 as CommonCheckboxAdapter.BaseData
                this.receiver.run {
                    binding.apply {
                        triggerPriceTypeText.text = suffix.data as CharSequence?
                        val currentSuffix : String? = suffix.data as String?
                        triggerType = when {
                            currentSuffix == context.getString(R.string.last_price) -> {
                                "LAST"
                            }
                            currentSuffix == context.getString(R.string.index_price) -> {
                                "INDEX"
                            }
                            else -> {
                                "MARK"
                            }
                        }
                        val entryPrice = currentSuffix == root.context.getString(R.string.last_price)
                        typeEditText.apply {
                            if (entryPrice) {
                                CommonInputEditText.applyPrecision(triggerPriceEditText,kuMexInfo?.contractPricePrecision() ?: 8)
                            } else {
                                CommonInputEditText.applyPrecision(triggerPriceEditText,kuMexInfo?.contractPricePrecision() ?: 8)
                            }
                        }
                        typeEditText.apply {
                            // Only for these two flag types, and only when the type field has
                            // text, focus moves to the trigger price field with the cursor placed
                            // after its text.
                            if (currentFlagType.equals("tp_sl_flag_increase") || currentFlagType.equals("tp_sl_flag_decline")) {
                                val content = currentText
                                if (content.isNotEmpty()) {
                                    triggerPriceEditText.editText.requestFocus()
                                    triggerPriceEditText.currentText = triggerPriceEditText.currentText
                                    triggerPriceEditText.editText.setSelection(triggerPriceEditText.currentText.length)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                this.receiver as FutureTpSlWidget
                val context = this.arg as Context
                val suffix = p1 as CommonCheckboxAdapter.BaseData
                this.receiver.run {
                    binding.apply {
                        triggerPriceTypeText.text = suffix.data as CharSequence?
                        val currentSuffix : String? = suffix.data as String?
                        triggerPriceType = when {
                            currentSuffix == context.getString(R.string.last_price) -> {
                                "LAST"
                            }
                            currentSuffix == context.getString(R.string.index_price) -> {
                                "INDEX"
                            }
                            else -> {
                                "MARK"
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
