/*
 * Feeds address results queried for BizType.WITHDRAW into applySecurity; upstream errors end the
 * stream silently, and collectLatest cancels any unfinished apply.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun WithdrawalHtxViewModel.observeSecurity() {
    addressManager.queryAddressesByBizType(BizType.WITHDRAW)
        .asFlow()
        .catch { cause -> handleSecurityError(cause) }
        .collectLatest { result -> applySecurity(result) }
}
