/*
 * Replaces the manager's symbolTickers value wholesale; the lists are not merged.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.model.SymbolTicker

// get24hTicker 的 onEach 处理：保存最新的行情列表
internal fun AssetsManager.setSymbolTickers(symbolTickers: List<SymbolTicker>) {
    this.symbolTickers.value = symbolTickers
}
