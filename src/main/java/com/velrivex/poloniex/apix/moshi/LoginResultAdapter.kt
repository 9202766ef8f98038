/*
 * Turns a login response entity into one of three LoginResult outcomes. A 200 code with a
 * non-empty ucToken is LoginSuccess. A 200 code with MFA data and a non-empty token is MfaNeeded,
 * carrying the required checks, the token and the email and phone. Anything else is an Error, and
 * toJson discards its input and writes an empty object.
 */
package com.velrivex.poloniex.apix.moshi

import com.velrivex.poloniex.apix.model.LoginResponseEntity
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LoginResultAdapter {
    @FromJson
    fun fromJson(json: LoginResponseEntity): LoginResult {
        return if (json.code == 200) {
            if (!json.data?.ucToken.isNullOrEmpty()) {
                LoginResult.LoginSuccess(
                    json.data?.ucToken.toString(),
                    json.data!!.deviceBindPasskey,
                    json.data!!.userInfo
                )
            } else if (json.data?.mfas != null && !json.data?.token.isNullOrEmpty()) {
                // This branch runs only when ucToken is null or empty. Because mfas was found
                // non-null above, data is non-null here, so the !! calls on data and mfas hold.
                LoginResult.MfaNeeded(
                    SecurityItems(
                        needVerifyAll = json.data!!.mfas!!.needVerifyAll,
                        email = json.data!!.mfas!!.email,
                        google = json.data!!.mfas!!.google,
                        phone = json.data!!.mfas!!.phone
                    ),
                    json.data!!.token ?: "",
                    json.data!!.email,
                    json.data!!.phone
                )
            } else {
                // A 200 code with neither a token nor complete MFA data still counts as a failure.
                LoginResult.Error(json.code, "mfa data is empty")
            }

        } else {
            LoginResult.Error(json.code, json.message)
        }
    }

    @ToJson
    fun toJson(ignored: LoginResult): String {
        return "{}"
    }
}
