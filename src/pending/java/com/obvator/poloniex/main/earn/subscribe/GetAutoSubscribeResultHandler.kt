/*
 * Refreshes the view model's auto-subscribe state only when the Result succeeded; a failed Result
 * is dropped, since no onFailure branch is attached.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.Result

internal class GetAutoSubscribeResultHandler(
    private val vm: SpotEarnSubscribeVM
) {

    suspend operator fun invoke(result: Result<AutoSubscribeEntity>) {
        result.onSuccess(
            SpotEarnSubscribeActions(vm).RefreshAutoSubscribeAction()
        )
    }
}
