/*
 * Applies a newly chosen trading symbol to the fragment's inputs. The price and amount inputs are
 * reset, each gets the decimal scale the symbol's trade limits allow, and the quote currency view
 * shows the symbol's quote currency name.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.databinding.FragmentWeldaNiaAiStrategyBinding

/**
 * The binding is read from the fragment and cast again on every step rather than stored, so each
 * call uses whatever binding the fragment holds at that moment.
 */
internal class WeldaNiaAIStrategyFragmentSymbolInfoHandler(private val fragment: WeldaNiaAIStrategyFragment) {

    // Resets the inputs and applies the new symbol's scales and quote currency.
    suspend operator fun invoke(info: SymbolInfo) {
        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).priceInputView.reset()
        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).amountInputView.reset()
        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).amountInputView.setScale(info.tradeLimit.quantityScale.toInt())
        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).priceInputView.setScale(info.tradeLimit.priceScale.toInt())
        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).quoteCurrencyView.setData(listOf(info.quoteCurrencyName))
    }
}
