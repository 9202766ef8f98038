/*
 * Collects the view model's bind confirm flow and hands each response to a new
 * HtxBindConfirmHandler; a newer response cancels handling still running.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest

/**
 * 绑定确认结果流观察器
 */
class BindConfirmFlowObserver(private val fragment: HTXBindNewLoginFragment) {
    /**
     * 观察绑定确认结果流
     */
    suspend fun observe() {
        fragment.viewModel.bindConfirmFlow.collectLatest { response ->
            com.obvator.poloniex.main.htxauth.HtxBindConfirmHandler(fragment)(response)
        }
    }
}
