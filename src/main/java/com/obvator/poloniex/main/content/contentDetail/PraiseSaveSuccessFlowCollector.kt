/*
 * Bridges UiState emissions to a ContentPraise collector by pulling out praiseSaveSuccess.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class PraiseSaveSuccessFlowCollector(
  private val downstreamCollector: FlowCollector<ContentPraise>
) : FlowCollector<UiState> {

  override suspend fun emit(
    value: UiState
  ) {
    // Null skips the emission; because no equality check is done here, the same praise is
    // forwarded again whenever any other UiState field changes.
    val downstreamValue = value.praiseSaveSuccess ?: return
    downstreamCollector.emit(downstreamValue)
  }
}
