package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * An exception thrown by the stream goes to onError, always with an empty second argument; a
 * response hands its request id to onSuccess.
 */
internal suspend fun WithdrawalHtxViewModel.withdrawal(
    requestItem: CreateWithdrawalItem,
    onError: (String?, String?) -> Unit,
    onSuccess: (String?) -> Unit
) {
    depositWithdrawalManager
        .createWithdrawal(requestItem)
        .asFlow()
        .catch { onError(it.message, "") }
        .collectLatest { result -> onSuccess(result.withdrawalRequestId) }
}
