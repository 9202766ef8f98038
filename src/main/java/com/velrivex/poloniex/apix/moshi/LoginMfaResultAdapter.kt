/*
 * Turns a login MFA response entity into a LoginResult. A 200 code with a non-empty ucToken gives
 * LoginSuccess, and a 200 code without one gives an Error. Any other code gives an Error with the
 * server's message.
 */
package com.velrivex.poloniex.apix.moshi

import com.velrivex.poloniex.apix.model.LoginMfaResponseEntity
import com.velrivex.poloniex.domain.login.LoginResult
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LoginMfaResultAdapter {
    @FromJson
    fun fromJson(json: LoginMfaResponseEntity): LoginResult {
        return if (json.code == 200) {
            // The check covers both a null data and a null or empty token, so data is non-null
            // wherever the !! calls below run.
            if (json.data?.ucToken.isNullOrEmpty()) {
                LoginResult.Error(json.code, "utToken data is empty")
            } else {
                LoginResult.LoginSuccess(
                    json.data?.ucToken.toString(),
                    json.data!!.deviceBindPassKey,
                    json.data!!.userInfo
                )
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
