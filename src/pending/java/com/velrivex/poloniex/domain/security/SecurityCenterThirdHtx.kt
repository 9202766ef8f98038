/*
 * Returns the repository's getBindStatus Flow, typed as a single ThirdParty result, with no extra
 * handling.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.thirdHtx(): Flow<Result<ThirdParty>> = repository.getBindStatus()
