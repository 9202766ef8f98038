/*
 * Wraps a UiState stream as a flow of NewsInputDialogActivity.InputContent; each collection
 * subscribes to the upstream StateFlow and passes every state to an InputContentFlowCollector
 * built around the downstream collector.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InputContentFlow(
  val upstreamFlow: StateFlow<UiState>
) : Flow<NewsInputDialogActivity.InputContent> {

  override suspend fun collect(
    collector: FlowCollector<NewsInputDialogActivity.InputContent>
  ) {
    // Suspends for as long as the caller collects, since StateFlow collection only ends by
    // cancellation.
    upstreamFlow.collect(
      InputContentFlowCollector(
        collector
      )
    )
  }
}
