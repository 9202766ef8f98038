/*
 * Adapts a Boolean collector to receive UiState values, forwarding only each state's isSuperUser
 * flag.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class IsSuperUserFlowCollector(
  private val downstreamCollector: FlowCollector<Boolean>
) : FlowCollector<UiState> {

  override suspend fun emit(
    value: UiState
  ) {
    // States with a null flag emit nothing downstream, so collectors see only known values.
    val downstreamValue = value.isSuperUser ?: return
    downstreamCollector.emit(downstreamValue)
  }
}
