/*
 * Maps one input to a result, with kind choosing the branch and target and value acting as context
 * that each branch casts to its own types. Kind 0 and the fallback branch build paged list states
 * for arbitrage matches and operations, using a Ref.ObjectRef's element as the list. Kind 1 turns
 * a FuturesGridMargin into a shown adjust-margin sheet. Kind 2 enriches a loaded StrategyDetail
 * with symbol info and updates the view model's state along the way.
 */
package com.obvator.poloniex.main.strategy.detail

import android.content.Context
import com.velrivex.poloniex.domain.strategy.FuturesGridMargin
import com.velrivex.poloniex.domain.strategy.StrategyBotArbitrage
import com.velrivex.poloniex.domain.strategy.StrategyBotMatchOrderPair
import com.velrivex.poloniex.domain.strategy.StrategyOperate
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.velrivex.poloniex.domain.strategy.StrategyOperateReturn
import com.obvator.poloniex.R
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet
import kotlin.jvm.internal.Ref

class StrategyBotStateMapper(
    private val kind: Int,
    private val target: Any?,
    private val value: Any?
) : (Any?) -> Any? {
    override fun invoke(it: Any?) = when (kind) {
        0 -> {
            // The incoming state is only cast to check its type; the new state is built from the
            // ObjectRef list and the arbitrage value.
            val this0 = this.target as Ref.ObjectRef<List<StrategyBotMatchOrderPair>>
            it as StrategyBotArbitrageViewModel.UiState
            val item = this.value as StrategyBotArbitrage

            // hasMore is true only when exactly 20 matches came back: 20 gives true, while 7 or
            // null matches give false, since null == 20 is false.
            StrategyBotArbitrageViewModel.UiState(
                list = this0.element,
                arbitrage = item,
                hasMore = item.matches?.size == 20
            )
        }
        1 -> {
            val fragment = this.target as StrategyBotDetailFragment
            val item = this.value as StrategyDetail
            val it0 = it as FuturesGridMargin

            // Fallbacks keep the sheet buildable: name falls back to symbol, a non-numeric lever
            // becomes 0, price precision defaults to 8, and liqPrice uses a placeholder string.
            // The sheet is stored in fragment.adjustMarginSheet before it is shown.
            StrategyAdjustMarginSheet(
                context = fragment.requireContext(),
                name = item.symbolName ?: item.symbol,
                side = item.trendType,
                multiple = item.lever.toIntOrNull() ?: 0,
                direction = (fragment.viewModel as StrategyBotDetailViewModel).state.value.kuMexInfo?.contractPricePrecision()
                    ?: 8,
                canIncreaseAmount = it0.inAmount,
                canReduceAmount = it0.outAmount,
                liqPrice = item.liquidationPrice
                    ?: fragment.getString(R.string.default_empty_data),
                strategyListener = StrategyBotMarginChangeHandler(fragment, item, 0),
                detailListener = StrategyBotDetailActionHandler(fragment, 1),
                onConfirm = StrategyBotMarginChangeHandler(fragment, item, 1)
            ).also { fragment.adjustMarginSheet = it }.bottomSheet.show()
        }
        2 -> {
            val this0 = this.target as StrategyBotDetailViewModel
            val context = this.value as Context
            val item = it as StrategyDetail
            // If symbolList is null or has no matching symbol, state is left unchanged,
            // selectedSymbol becomes null and symbolName is set to null.
            val kuMexInfo = this0.symbolList?.firstOrNull { it.symbol == item.symbol }
            if (kuMexInfo != null) {
                this0.updateState { state -> KuMexInfoStateMapper(kuMexInfo, 0).invoke(state) as StrategyBotDetailViewModel.UiState }
            }
            val showSymbol = kuMexInfo?.showSymbol(context)
            this0.selectedSymbol = kuMexInfo?.baseCurrencySafe
            // Returns a copy instead of changing the loaded item, adding an icon URL looked up by
            // base currency and dark-mode flag.
            item.copy(iconUrl = this0.publicMarketsManager.getIconUrl(this0.selectedSymbol.orEmpty(), this0.isDarkMode), symbolName = showSymbol)
        }
        else -> {
            // Applies the same paging rule as kind 0: hasMore is true only when operateList holds
            // exactly 20 entries.
            val this0 = this.target as Ref.ObjectRef<List<StrategyOperate>>
            it as StrategyBotOperateViewModel.UiState
            val item = this.value as StrategyOperateReturn

            StrategyBotOperateViewModel.UiState(
                hasMore = item.operateList.size == 20,
                list = this0.element
            )
        }
    }
}
