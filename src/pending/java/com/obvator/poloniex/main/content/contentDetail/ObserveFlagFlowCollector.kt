/*
 * Collects a Boolean flow and passes each latest value to collectFlag, which stores it in the view
 * model.
 */
package com.obvator.poloniex.main.content.contentDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 观察 flag 数据流
 */
internal suspend fun NewsCommentReplyDetailFragment.collectFlagFlow(flag: Flow<Boolean>) {
    flag.collectLatest { Flag ->
        collectFlag(Flag)
    }
}
