/*
 * Holds a third-party login result and emits one from the repository's service into a flow
 * collector.
 */
package com.velrivex.poloniex.domain.model.thirdparty

import com.velrivex.poloniex.data.security.DataSecurityCenterRepository
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import kotlinx.coroutines.flow.FlowCollector
import com.velrivex.poloniex.domain.model.SecurityItems

/**
 * Token and security items are required; email and phone may be null.
 */
data class ThirdLogin(
    val token: String,
    val mfas: SecurityItems,
    val email: String?,
    val phone: String?
)

internal suspend fun FlowCollector<Result<ThirdLogin>>.thirdLogin(
    repository: DataSecurityCenterRepository,
    body: ThirdLoginBody
) {
    /**
     * Emits once per call and suspends until the collector has handled the value.
     */
    emit(repository.service.thirdLogin(body))
}
