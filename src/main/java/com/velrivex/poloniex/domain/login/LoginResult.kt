/*
 * Models login outcomes as a sealed, Serializable hierarchy: objects for states without data, data
 * classes for the MFA, error, passkey and success outcomes, and a companion of numeric status
 * codes.
 */
package com.velrivex.poloniex.domain.login

import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.SecurityItems
import java.io.Serializable

sealed class LoginResult : Serializable {

    /**
     * Status codes are plain Int constants; 11031 is listed after 11032, so source order is not
     * numeric order.
     */
    companion object {
        const val SUCCESS = 200
        const val MFA_NEEDED = 11001
        const val INCORRECT_ACCOUNT_PASSWORD = 11002
        const val ACCOUNT_CLOSED = 11006
        const val ACCOUNT_LOCKED = 11007
        const val UNSUPPORTED_LOCATION = 11008
        const val USER_REDIRECTED = 11009
        const val INCORRECT_VERIFICATION_CODE = 11010
        const val INCORRECT_2FA_CODE = 11011
        const val TOO_MANY_FAILED_VERIFICATIONS = 11012
        const val EXPIRED_2FA_CODE = 11013
        const val INVALID_2FA_CODE = 11014
        const val EXPIRED_VERIFICATION_CODE = 11015
        const val TOO_MANY_FAILED_LOGIN = 11032
        const val TOO_MANY_VERIFICATIONS = 11031
        const val GET_CUSTOMER_FAILED = 20001
        const val ERROR = 500
    }

    data class MfaNeeded(
        val securityItems: SecurityItems,
        val token: String,
        val emailMask: String?,
        val phoneMask: String?
    ) : LoginResult() {
        /**
         * emptyInstance is one shared object with an empty token and empty masks; since MfaNeeded
         * is a data class, comparing against it compares field values.
         */
        companion object {
            val emptyInstance =
                MfaNeeded(
                    SecurityItems(false, true, true, true),
                    "",
                    "",
                    ""
                )
        }
    }

    object DocumentsNeeded : LoginResult()

    object UserRedirected : LoginResult()

    object UserUnverfied : LoginResult()

    object ProfileRedirect : LoginResult()

    object IncorrectAccountPassword : LoginResult()

    /**
     * message defaults to null, so an Error can be built from a code and title alone.
     */
    data class Error(
        val code: Int,
        val title: String?,
        val message: String? = null
    ) : LoginResult()

    data class PasskeyEnable(val account: String? = null) : LoginResult()

    /**
     * deviceBindPassKey is a nullable Boolean, so callers must handle true, false and null
     * separately.
     */
    data class LoginSuccess(
        val ucToken: String,
        val deviceBindPassKey: Boolean?,
        val userInfo: AccountSaved?
    ) : LoginResult()

}
