/*
 * Forwards thirdType to the repository's checkSecurityStatus and returns its Flow of
 * ThirdInitState result unchanged.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import kotlinx.coroutines.flow.Flow

suspend fun SecurityCenterManager.thirdInitState(thirdType: Int): Flow<Result<ThirdInitState>> =
    repository.checkSecurityStatus(thirdType)
