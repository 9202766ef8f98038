/*
 * Reacts to input on the coupon order screen, where action 0 handles a change in the amount text
 * and any other action handles a symbol picked from the list. Both paths enable the confirm button
 * only when the amount is non-empty and fragment.isDataLoaded is false, and both return Unit.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import java.util.Locale

/**
 *
 * 合约 卡券下单function1.
 */
class FutureCouponPlaceOrderInputHandler(
    val fragment: FutureCouponPlaceOrderFragment,
    val action: Int
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?{
        return when(this.action){
            //数量输入变化
            0 ->{
                val it = p1 as String
                FutureCouponPlaceOrderFragment.run  {
                    fragment.binding.apply {
                        btConfirm.isEnabled = it.length > 0  && !fragment.isDataLoaded
                    }
                }
                Unit
            }
            //选择合约
            else -> {
                // The picked item becomes the view model's current symbol, and its label and coin
                // icon are shown in the selector.
                with((p1 as SymbolListPopupItem)) {
                    FutureCouponPlaceOrderFragment.run {
                        (fragment.viewModel as FutureCouponPlaceOrderViewModel).currentSymbolItem = this@with
                        fragment.binding.symbolSelectView.setContent(kuMexInfo.showSymbol(fragment.binding.root.context))
                        fragment.binding.symbolSelectView.setCoinUrl(coinUrl)
                        // isDataLoaded becomes true whenever the contract status is anything other
                        // than open, compared without case, and this includes a null status. For
                        // example, CLOSED or Paused both keep the confirm button disabled.
                        fragment.isDataLoaded = kuMexInfo.status?.lowercase(Locale.ROOT) != "open"
                        fragment.binding.apply {
                            val isAmountNotEmpty =
                                (inputLeverageAmount.currentText.isNotEmpty() && inputLeverageAmount.currentText.length > 0)
                            btConfirm.isEnabled = isAmountNotEmpty && !fragment.isDataLoaded
                        }
                        // The trade-paused toast appears only when a symbol is picked, not when
                        // the amount changes.
                        if (fragment.isDataLoaded) {
                            PoloToast.showResource(fragment.binding.root.context,R.string.trade_paused,PoloToast.Duration.SHORT,R.drawable.design_svg_polotoast_negative)
                        }
                    }
                }
                Unit
            }
        }
    }
}
