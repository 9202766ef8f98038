package com.velrivex.poloniex.data.mfa

import com.velrivex.poloniex.domain.mfa.datasource.MfaRepository
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.MfaEmailItem
import com.velrivex.poloniex.domain.model.MfaSmsItem
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DataMfaRepository(val mfaService: MfaService) : MfaRepository {
    /**
     * This is a cold flow. Each collect calls sendEmailCode once and emits its single result, and
     * an exception from the service reaches the collector.
     */
    override fun sendVerifyCode(
        bizType: BizType,
        token: String,
        email: String,
        amount: String,
        currency: String,
        address: String,
        tailNumber: String
    ): Flow<Result<String>> = flow {
        emit(mfaService.sendEmailCode(MfaEmailItem(bizType, token, email, amount, currency, address, tailNumber)))
    }

    /**
     * Sends through sendSmsCode. MfaSmsItem takes countryCode before phoneNumber, which is the
     * reverse of this parameter list, so keep that order.
     */
    override fun submitVerifyCode(
        bizType: BizType,
        token: String,
        phoneNumber: String,
        countryCode: String,
        amount: String,
        currency: String,
        address: String,
        tailNumber: String
    ): Flow<Result<String>> = flow {
        emit(mfaService.sendSmsCode(MfaSmsItem(bizType, token, countryCode, phoneNumber, amount, currency, address, tailNumber)))
    }
}
