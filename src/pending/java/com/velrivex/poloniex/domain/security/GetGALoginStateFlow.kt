/*
 * Exposes the repository's security overview flow as the GA login state, without transformation.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.GAState
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.getGALoginStateFlow(): Flow<Result<GAState>> = repository.getSecurityOverview()
