/*
 * Splits one Result between two handlers: success goes to SubscribeStateUpdater wrapping
 * onSuccess, failure to SubscribeErrorHandler wrapping onError, which may be null.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.Result

internal class AutoSubscribeResultCollector(
    private val onSuccess: (AutoSubscribeEntity) -> Unit,
    private val onError: ((errorCode: String, errorMsg: String) -> Unit)?
) {

    suspend operator fun invoke(result: Result<AutoSubscribeEntity>) {
        result.onSuccess(
            SubscribeStateUpdater(onSuccess)
        ).onFailure(
            SubscribeErrorHandler(onError)
        )
    }
}
