/*
 * Exposes the repository's getSecuritySettings Flow as a list of ThirdBind results, with no added
 * logic.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.thirdBindList(): Flow<Result<List<ThirdBind>>> = repository.getSecuritySettings()
