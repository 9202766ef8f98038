/*
 * Copies a successful limit result into LiveData: info.remaining goes to currencyLiveData and
 * info.limit to limitLiveData; any other result changes nothing.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.obvator.poloniex.extensions.setOrPostValue

internal suspend fun WithdrawalHtxViewModel.applyLimit(result: WithdrawalLimitInfoResult) {
    if (result is WithdrawalLimitInfoResult.Success) {
        val info = result.info
        currencyLiveData.setOrPostValue(info.remaining)
        limitLiveData.setOrPostValue(info.limit)
    }
}
