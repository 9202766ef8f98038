/*
 * Host callbacks: finish the flow with codes or a token, or open code verification.
 */
package com.belbetor.securityverify

interface SecurityVerifyActivityListener {

    fun returnVerifyCodes(emailCode: String?, smsCode: String?, googleCode: String?)

    fun returnAuthToken(authToken: String)

    fun navigateToSecurityVerify()
}
