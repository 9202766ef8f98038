/*
 * Both suspend calls share optional parameters that default to null, so callers pass only the
 * fields they need by name. submitVerifyCode adds newVersion. Neither returns a value, so
 * MfaManager treats any thrown exception as the failure.
 */
package com.velrivex.poloniex.domain.mfa.datasource

import com.velrivex.poloniex.domain.model.BizType

interface MfaRepository {

    suspend fun sendVerifyCode(
        bizType: BizType,
        email: String? = null,
        code: String? = null,
        mobileCode: String? = null,
        phoneNumber: String? = null,
        countryCode: String? = null,
        token: String? = null
    )

    suspend fun submitVerifyCode(
        bizType: BizType,
        email: String? = null,
        code: String? = null,
        mobileCode: String? = null,
        phoneNumber: String? = null,
        countryCode: String? = null,
        token: String? = null,
        newVersion: String? = null
    )

}
