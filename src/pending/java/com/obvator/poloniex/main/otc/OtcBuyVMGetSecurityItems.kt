/*
 * Collects the security items for a business type and hands each Result to
 * OtcBuyVMGetSecurityItemsResult, which picks the callback.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.collectLatest

class OtcBuyVMGetSecurityItems(
    private val vm: OtcBuyVM,
    private val bizType: BizType,
    private val onSuccess: ((SecurityItems) -> Unit),
    private val onError: ((String, String) -> Unit)?
) {
    suspend operator fun invoke() {
        // collectLatest suspends until the flow completes, so invoke does not return while items
        // can still arrive.
        vm.securityCenterManager.getSecurityItems(bizType).collectLatest(OtcBuyVMGetSecurityItemsResult(onSuccess, onError)::invoke)
    }
}
