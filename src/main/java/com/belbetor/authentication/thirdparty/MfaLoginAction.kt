/*
 * Hides the keyboard from the login button, then asks the fragment's view model to log in with an
 * MFA token, the one-time code, email and E.164 phone.
 */
package com.belbetor.authentication.thirdparty

import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BizType

class MfaLoginAction(val fragment: ThirdBindFragment) :
    (BizType, String?, String?, String?, String?) -> Unit {
    override fun invoke(
        bizType: BizType,
        email: String?,
        phoneE164: String?,
        oneTimeCode: String?,
        mfaToken: String?,
    ) {
        ViewUtils.hideKeyboard(fragment.binding.loginButton)
        val viewModel = fragment.viewModel
        // fall back to the token kept by the fragment
        val mfa = mfaToken ?: fragment.mfaToken
        // The view model's argument order differs from invoke's: token first, then code, email,
        // phone.
        viewModel.loginMfa(mfa, oneTimeCode, email, phoneE164)
    }
}
