/*
 * Collects the view model's bind click flow and hands each click to a new
 * HtxBindLoginAccountCollector; a newer click cancels handling still running.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest

/**
 * 绑定点击流观察器
 */
class BindClickFlowObserver(private val fragment: HTXBindNewLoginFragment) {
    /**
     * 观察绑定点击流
     */
    suspend fun observe() {
        fragment.viewModel.bindClickFlow.collectLatest { click ->
            com.obvator.poloniex.main.htxauth.HtxBindLoginAccountCollector(fragment)(click)
        }
    }
}
