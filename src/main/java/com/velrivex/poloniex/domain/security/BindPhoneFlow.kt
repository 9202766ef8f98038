/*
 * Binds a phone number through the repository, or emits one failure without calling it when any
 * required field is null.
 */
package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * authToken is passed through unchecked, so null is allowed.
 */
suspend fun SecurityCenterManager.bindPhoneFlow(phone: String?, countryCode: String?, smsCode: String?, authToken: String?): Flow<Result<String>> = if (phone == null || countryCode == null || smsCode == null)
    flow{emit(Result.Failure())}
else
    repository.bindPhone(BindPhoneRequest(countryCode, phone, smsCode, authToken))
