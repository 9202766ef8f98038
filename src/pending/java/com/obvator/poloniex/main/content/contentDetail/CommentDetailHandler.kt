/*
 * Reacts to the outcome of posting a comment. When the first flag is true, it passes the view
 * model's user id and the new comment detail to resultCallback, shows a success toast and clears
 * the input. When the flag is false, nothing happens.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R

internal fun NewsCommentReplyDetailFragment.handleCommentDetail(
    result: Pair<Boolean, NewsCommentDetail>
) {
    if (result.first) {
        // The callback is optional; when it is null it is skipped, but the toast and the input
        // reset still run.
        resultCallback?.invoke(viewModel.userId, result.second)
        PoloToast.show(
            binding.root.context,
            binding.root.context.getString(R.string.comment_success),
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
        // Clears the input after a successful comment
        viewModel.setInputContent(null)
    }
}
