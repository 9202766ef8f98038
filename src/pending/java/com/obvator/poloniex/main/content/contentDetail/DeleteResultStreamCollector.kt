/*
 * Sends each delete result to handleDeleteResult. That handler does not suspend, so each value it
 * receives runs to completion.
 */
package com.obvator.poloniex.main.content.contentDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewsCommentReplyDetailFragment.collectDeleteResults(
    flow: Flow<Pair<Boolean, Boolean>>
) {
    flow.collectLatest { handleDeleteResult(it) }
}
