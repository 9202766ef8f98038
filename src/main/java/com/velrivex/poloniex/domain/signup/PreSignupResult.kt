/*
 * Serializable pre-sign-up outcome with token, contacts and MFA info; emptyInstance gives empty
 * strings and a default MfasInfo.
 */
package com.velrivex.poloniex.domain.signup

import com.velrivex.poloniex.domain.mfa.MfasInfo
import java.io.Serializable

data class PreSignupResult(val token: String, val email:String?="",val phone:String?=""
        ,val mfas: MfasInfo  = MfasInfo()
):Serializable {

    companion object {
        fun emptyInstance() = PreSignupResult("", "","", MfasInfo())

    }
}
