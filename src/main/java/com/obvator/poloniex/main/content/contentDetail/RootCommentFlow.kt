/*
 * Presents the rootComment of a UiState stream as a NewsCommentDetail flow, with
 * RootCommentFlowCollector doing the per-state extraction.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RootCommentFlow(
  val upstreamFlow: StateFlow<UiState>
) : Flow<NewsCommentDetail> {

  override suspend fun collect(
    collector: FlowCollector<NewsCommentDetail>
  ) {
    // Collection of a StateFlow does not complete on its own, so this call suspends until
    // cancellation.
    upstreamFlow.collect(
      RootCommentFlowCollector(
        collector
      )
    )
  }
}
