/*
 * Exposes the praiseSaveSuccess field of a UiState stream as a flow of ContentPraise, delegating
 * the extraction to PraiseSaveSuccessFlowCollector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PraiseSaveSuccessFlow(
  val upstreamFlow: StateFlow<UiState>
) : Flow<ContentPraise> {

  override suspend fun collect(
    collector: FlowCollector<ContentPraise>
  ) {
    // Runs until cancelled; a collector that subscribes late first receives the current state's
    // praise, if it has one.
    upstreamFlow.collect(
      PraiseSaveSuccessFlowCollector(
        collector
      )
    )
  }
}
