/*
 * Turns a UiState stream into a Boolean flow of its isSuperUser flag, handing every state to
 * IsSuperUserFlowCollector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class IsSuperUserFlow(
  val upstreamFlow: StateFlow<UiState>
) : Flow<Boolean> {

  override suspend fun collect(
    collector: FlowCollector<Boolean>
  ) {
    // Never returns normally: a StateFlow collection runs until the caller's coroutine is
    // cancelled.
    upstreamFlow.collect(
      IsSuperUserFlowCollector(
        collector
      )
    )
  }
}
