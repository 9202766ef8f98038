/*
 * Saves the coupon into estimatedValue first, so the following updateDetailItems call runs after
 * it changes.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.model.FutureCouponBean

internal suspend fun WalletFutureNewViewModel.handleCouponResult(bean: FutureCouponBean) {
    estimatedValue = bean.coupon
    updateDetailItems()
}
