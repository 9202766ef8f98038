/*
 * Binds every emitted merchant info into the fragment's views, collecting until the calling
 * coroutine is cancelled.
 */
package com.obvator.poloniex.main.otc.merchant

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun MerchantHomeFragment.observeMerchantInfo(flow: Flow<OtcMerchantInfo>) {
    flow.collectLatest { bindMerchantInfo(it) }
}
