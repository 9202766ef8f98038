/*
 * Adapts a flow of reply-detail UI states into a flow of input-dialog content by forwarding each
 * state's inputContent downstream, dropping states whose inputContent is null.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class NewsCommentInputCollector(private val downstream: FlowCollector<NewsInputDialogActivity.InputContent>) :
    FlowCollector<NewsCommentReplyDetailViewModel.UiState> {

    override suspend fun emit(value: NewsCommentReplyDetailViewModel.UiState) {
        value.inputContent?.let { downstream.emit(it) }
    }
}
