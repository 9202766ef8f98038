/*
 * Lists third parties through the repository's service for a flow of results.
 */
package com.velrivex.poloniex.domain.model.thirdparty

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<List<ThirdParty>>>.thirdList(
    repository: DataSecurityCenterRepository
) {
    // Emits once; the Result is passed on without inspection.
    emit(repository.service.thirdList())
}
