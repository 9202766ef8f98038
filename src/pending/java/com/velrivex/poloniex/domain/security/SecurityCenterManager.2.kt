package com.velrivex.poloniex.domain.security

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PreRebindEmailItem
import com.velrivex.poloniex.domain.model.PreRebindPhoneItem
import com.velrivex.poloniex.domain.model.RebindEmailRequest
import com.velrivex.poloniex.domain.model.RebindPhoneItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.security.SecurityVerifyRequest
import com.velrivex.poloniex.domain.security.datasource.SecurityCenterRepository
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SecurityCenterManager constructor(
        private val repository: SecurityCenterRepository,
        private val eventChannel: SendChannel<Pair<BizType, String>>
) {

    suspend fun preRebindEmail(authToken: String?): Flow<Result<String>> {
        // A missing token never reaches the repository; callers still get a flow, and it emits
        // exactly one Failure.
        if (authToken == null) return flow { emit(Result.Failure()) }
        val preRebindEmailItem = PreRebindEmailItem(authToken)
        return repository.preRebindEmail(preRebindEmailItem)
    }

    suspend fun preRebindPhone(authToken: String?): Flow<Result<String>> {
        if (authToken == null) return flow { emit(Result.Failure()) }
        val preRebindPhoneItem = PreRebindPhoneItem(authToken)
        return repository.preRebindPhone(preRebindPhoneItem)
    }

    suspend fun rebindEmail(token: String, email: String, emailCode: String): Flow<Result<String>> {
        val rebindEmailRequest = RebindEmailRequest(token, email, emailCode)
        return repository.rebindEmail(rebindEmailRequest)
    }

    suspend fun rebindPhone(
            token: String?,
            countryCode: String?,
            phoneNumber: String?,
            smsCode: String?
    ): Flow<Result<String>> {
        if (token == null) return flow { emit(Result.Failure()) }
        // Only a null token fails early; a null country code, phone number or SMS code is sent as
        // an empty string.
        val countryCodeStr = countryCode ?: ""
        val phoneNumberStr = phoneNumber ?: ""
        val smsCodeStr = smsCode ?: ""
        val rebindPhoneItem = RebindPhoneItem(token, countryCodeStr, phoneNumberStr, smsCodeStr)
        return repository.rebindPhone(rebindPhoneItem)
    }

    suspend fun securityItemsVerify(
            bizType: BizType,
            emailCode: String?,
            smsCode: String?,
            googleCode: String?,
            businessParam: Map<String, Any>?
    ): Flow<Result<String>> {
        // The codes and business parameters stay nullable here rather than being replaced with
        // empty strings.
        val securityVerifyRequest = SecurityVerifyRequest(
                bizType.value,
                emailCode,
                smsCode,
                googleCode,
                businessParam
        )
        return repository.verifySecurity(securityVerifyRequest)
    }

    suspend fun securityMfaSuccess(bizType: BizType, successInfo: String) {
        // send suspends while the channel has no room and throws if the channel is already closed,
        // so this call can block the caller or fail after a verification has succeeded.
        eventChannel.send(bizType to successInfo)
    }

}
