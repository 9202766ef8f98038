/*
 * Applies each emitted reply list to the fragment's views. It stops the pending refresh or
 * load-more indicator, shows or hides the empty view, and diffs the new list into the reply
 * adapter. When the adapter has no more data and the list is non-empty, the last reply loses its
 * bottom line and a placeholder entry with id "-1" and isOverLimitComment set is appended as a
 * footer.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import kotlinx.coroutines.flow.FlowCollector

class CommentListCollector(private val fragment: NewsCommentReplyDetailFragment) :
    FlowCollector<List<NewsCommentDetail>> {

    override suspend fun emit(value: List<NewsCommentDetail>) {
        with(fragment) {
            var list = value
            // commentsReset selects the indicator to stop: finishLoadMore when false,
            // finishRefresh when true.
            if (!viewModel.commentsReset) {
                binding.commentList.finishLoadMore()
            } else {
                binding.refreshLayout.finishRefresh()
            }

            if (list.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }

            with(replyAdapter) {
                if (haveMoreData || list.isEmpty()) {
                } else {
                    // This flag is set on the emitted list's own last element, before the footer
                    // is appended.
                    list.last().hideBottomLine = true
                    // Footer item shown when no more replies can be loaded
                    list = list + NewsCommentDetail(
                        id = "-1",
                        newsId = null,
                        userId = "",
                        text= "",
                        targetId = "",
                        parentId = "",
                        dateCreated = "",
                        isLike = false,
                        likeCount = 0,
                        replyCount = 0,
                        showMoreReply = false,
                        showMoreReplyNum = 0,
                        objectLastModifiedBy = 0,
                        objectLastModified = 0,
                        isDeleted = false,
                        isAuthor = false,
                        user = null,
                        replys = null,
                        originText = null,
                        isOverLimitComment = true
                    )
                }
                // The diff compares the adapter's current comments with the new list, so it must
                // run before comments is replaced. Dispatching the result then yields per-item
                // insert, remove and change calls rather than a full rebind.
                val diffCallback = NewsCommentReplyListAdapter.DiffCallback(comments, list)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                this.comments = list
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

}
