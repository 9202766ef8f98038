/*
 * Submits a withdrawal request and reports the outcome through callbacks: each emitted result
 * passes its withdrawalNumber to onSuccess, and an error passes its message, or an empty string,
 * to onError.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * 提币
 */
internal suspend fun WithDrawlInnerTransferViewModel.collectWithdrawal(
    requestItem: CreateWithdrawalItem,
    onError: (String, String) -> Unit,
    onSuccess: (String) -> Unit,
) {

    depositWithdrawalManager.createWithdraw(requestItem)
        .asFlow()
        .catch {
            onError("", it.message ?: "")
        }
        .collectLatest {
            onSuccess(it.withdrawalNumber)
        }
}
