/*
 * observe suspends for as long as the event flow is collected, and sends each event to a new
 * EventFlowCollector.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest

/**
 * 收集视图模型的 eventFlow
 */
class EventFlowObserver(private val fragment: HTXBindNewLoginFragment) {
    /**
     * 开始收集，新值到来时取消上一次处理
     */
    suspend fun observe() {
        fragment.viewModel.eventFlow.collectLatest { event ->
            EventFlowCollector(fragment)(event)
        }
    }
}
