/*
 * Collects the security items for one business type and passes each result to handleSecurityItems.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcOrderSellDetailVM.getSecurityItems(
        bizType: BizType,
        onSuccess: (SecurityItems) -> Unit,
        onError: (errorCode: String, errorDesc: String) -> Unit
) {
    // Suspends until the source flow completes, and handles each emitted result in turn.
    securityCenterManager.getSecurityItems(bizType).collectLatest { result ->
        handleSecurityItems(result, onSuccess, onError)
    }
}
