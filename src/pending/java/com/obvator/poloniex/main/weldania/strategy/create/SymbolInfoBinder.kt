/*
 * Resets the manual grid strategy form for a newly chosen symbol: it clears the inputs, labels
 * both price fields with the quote currency, stores the symbol on the fragment's advanced item,
 * then applies the symbol's scales.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaManualStrategyBinding

class SymbolInfoBinder(private val fragment: WeldaNiaManualStrategyFragment) :
    suspend (SymbolInfo) -> Unit {
    /**
     * Read through the fragment on each access; the cast throws if the binding is another type.
     */
    private val binding: FragmentWeldaNiaManualStrategyBinding
        get() = fragment.binding as FragmentWeldaNiaManualStrategyBinding

    override suspend fun invoke(symbol: SymbolInfo) {
        //清空输入
        binding.lowerPriceInput.setPriceInput("")
        binding.upperPriceInput.setPriceInput("")
        binding.gridNumberInput.setNumberInput("")
        binding.orderPrecisionView.init()
        binding.quantityInput.init()

        // The quote currency list gets exactly one entry, this symbol's quote currency.
        binding.quoteCurrencyList.setData(listOf(symbol.quoteCurrencyName))
        binding.lowerPriceInput.setCurrencyCode(symbol.quoteCurrencyName)
        binding.upperPriceInput.setCurrencyCode(symbol.quoteCurrencyName)

        binding.lowerPriceInput.setIconId(R.drawable.svg_icon_lower_price)
        binding.upperPriceInput.setIconId(R.drawable.svg_icon_higher_price)
        binding.lowerPriceInput.setHint(binding.root.context.getString(R.string.grid_lower_price))
        binding.upperPriceInput.setHint(binding.root.context.getString(R.string.grid_upper_price))

        fragment.advancedItem.symbolInfo = symbol
        //设置价格精度
        binding.lowerPriceInput.setScale(symbol.tradeLimit.priceScale.toInt())
        // Both price inputs use priceScale; below, quantity uses quantityScale while order
        // precision also reuses priceScale.
        binding.upperPriceInput.setScale(symbol.tradeLimit.priceScale.toInt())
        //设置数量精度
        binding.quantityInput.setScale(symbol.tradeLimit.quantityScale.toInt())
        //设置下单精度
        binding.orderPrecisionView.setScale(symbol.tradeLimit.priceScale.toInt())
    }
}
