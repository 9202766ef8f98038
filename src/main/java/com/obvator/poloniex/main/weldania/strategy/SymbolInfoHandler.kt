/*
 * Receives each SymbolInfo and passes it to the page's title view and to the view models of both
 * strategy child fragments.
 */
package com.obvator.poloniex.main.weldania.strategy

import com.velrivex.poloniex.domain.model.SymbolInfo

/**
 * 交易对信息处理器，负责处理交易对基本信息。
 *
 * 该类作为挂起函数，用于处理[SymbolInfo]事件。
 * 主要功能包括：
 * 1. 更新交易对名称显示
 * 2. 将交易对信息转发给两个策略子Fragment的ViewModel
 *
 * @property fragment 宿主Fragment，用于UI更新和数据传递。
 */
internal class SymbolInfoHandler(
    private val fragment: WeldaNiaFragment
) : suspend (SymbolInfo) -> Unit {

    /**
     * 处理交易对信息事件。
     *
     * @param symbolInfo 交易对信息对象。
     */
    override suspend operator fun invoke(symbolInfo: SymbolInfo) {
        // The fragment's binding and both child fragments must already exist when this runs.
        with(fragment) {
            // Setting view text needs the main thread, so callers must invoke this handler there.
            binding.tvPair.text = symbolInfo.displayName
            aiStrategyFragment.viewModel.setSymbolInfo(symbolInfo)
            manualStrategyFragment.viewModel.setSymbolInfo(symbolInfo)
        }
    }
}
