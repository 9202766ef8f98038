/*
 * Wraps a news comment action as a no-argument function. Kind 0 runs the adapter's item click
 * action for the comment. Any other kind deletes the comment and then dismisses the adapter's
 * popupWindow.
 */
package app.action

import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter

class CommentActionFunction(
    val adapter: NewsCommentListAdapter,
    val detail: NewsCommentDetail,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (this.kind == 0) {
            adapter.itemClickAction(detail)
        } else {
            adapter.deleteCommentAction(detail)
            adapter.popupWindow.dismiss()
        }
    }
}
