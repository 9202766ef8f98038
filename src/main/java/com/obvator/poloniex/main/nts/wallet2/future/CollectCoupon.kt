/*
 * Collects the repository's coupon query as a flow and passes each coupon to handleCouponResult;
 * an error is logged at debug level and ends collection without being rethrown.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun WalletFutureNewViewModel.collectCoupon() {
    futureRepository.queryCoupon()
        .asFlow()
        .catch {
            Timber.d(it.message)
        }
        .collectLatest {
            handleCouponResult(it)
        }
}
