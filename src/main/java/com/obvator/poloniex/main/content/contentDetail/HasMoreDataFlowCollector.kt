/*
 * Adapts a Boolean collector to receive UiState values, passing on only the hasMoreData flag.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class HasMoreDataFlowCollector(
  private val downstreamCollector: FlowCollector<Boolean>
) : FlowCollector<UiState> {

  override suspend fun emit(
    value: UiState
  ) {
    // A null flag drops the state; an unchanged flag from a new state is forwarded again.
    val downstreamValue = value.hasMoreData ?: return
    downstreamCollector.emit(downstreamValue)
  }
}
