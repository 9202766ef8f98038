/*
 * Returns the repository's getVerifyMethods Flow as a list of ThirdParty results, adding no logic.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.thirdList(): Flow<Result<List<ThirdParty>>> = repository.getVerifyMethods()
