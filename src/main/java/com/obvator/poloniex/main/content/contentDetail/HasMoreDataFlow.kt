/*
 * Turns a UiState stream into a Boolean flow of its hasMoreData flag, handing every state to
 * HasMoreDataFlowCollector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HasMoreDataFlow(
  val upstreamFlow: StateFlow<UiState>
) : Flow<Boolean> {

  override suspend fun collect(
    collector: FlowCollector<Boolean>
  ) {
    // Suspends until cancelled, since StateFlow collection never ends on its own.
    upstreamFlow.collect(
      HasMoreDataFlowCollector(
        collector
      )
    )
  }
}
