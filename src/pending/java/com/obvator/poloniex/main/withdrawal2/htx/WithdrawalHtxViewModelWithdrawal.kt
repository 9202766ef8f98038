package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * Both an exception thrown by the stream and a failed Result go to onError, always with an empty
 * second argument.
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
        .collectLatest { result ->
            result.onSuccess {
                onSuccess(it)
            }.onFailure {
                onError(it.message, "")
            }
        }
}
