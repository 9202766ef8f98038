package com.velrivex.poloniex.data.mfa

import com.velrivex.poloniex.domain.mfa.datasource.MfaRepository
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.MfaEmailItem
import com.velrivex.poloniex.domain.model.MfaSmsItem

class DataMfaRepository(val mfaService: MfaService) : MfaRepository {
    /**
     * Sends the SMS code when a phone number is given, else the email code; a failed send is
     * thrown as an ApiError.
     */
    override suspend fun sendVerifyCode(
        bizType: BizType,
        email: String?,
        code: String?,
        mobileCode: String?,
        phoneNumber: String?,
        countryCode: String?,
        token: String?
    ) {
        if (phoneNumber != null) {
            mfaService.sendSmsCode(MfaSmsItem(bizType, token, countryCode, phoneNumber)).getOrThrow()
        } else {
            mfaService.sendEmailCode(MfaEmailItem(bizType, token, email)).getOrThrow()
        }
    }

    /**
     * Sends through sendSmsCode. MfaSmsItem takes countryCode before phoneNumber.
     */
    override suspend fun submitVerifyCode(
        bizType: BizType,
        email: String?,
        code: String?,
        mobileCode: String?,
        phoneNumber: String?,
        countryCode: String?,
        token: String?,
        newVersion: String?
    ) {
        mfaService.sendSmsCode(MfaSmsItem(bizType, token, countryCode, phoneNumber)).getOrThrow()
    }
}
