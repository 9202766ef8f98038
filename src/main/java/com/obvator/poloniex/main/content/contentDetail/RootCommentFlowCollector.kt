/*
 * Forwards the rootComment of each UiState to a NewsCommentDetail collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class RootCommentFlowCollector(
  private val downstreamCollector: FlowCollector<NewsCommentDetail>
) : FlowCollector<UiState> {

  override suspend fun emit(
    value: UiState
  ) {
    // Until a root comment is set nothing reaches the downstream collector; afterwards each new
    // state sends it again, even if unchanged.
    val downstreamValue = value.rootComment ?: return
    downstreamCollector.emit(downstreamValue)
  }
}
