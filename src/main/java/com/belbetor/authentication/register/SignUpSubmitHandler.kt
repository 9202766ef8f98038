/*
 * Finishes sign-up once verification returns. It passes a token, the email and phone codes, and
 * the fragment's third-party token and state to the view model.
 */
package com.belbetor.authentication.register

import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BizType

class SignUpSubmitHandler(private val fragment: SignUpFragment) : Function5<BizType, String?, String?, String?, String?, Unit> {
    override fun invoke(type: BizType, emailCode: String?, phoneCode: String?, captchaParam: String?, token: String?) {
        // The keyboard is hidden first. Below, a null or empty token falls back to presignupToken,
        // and to an empty string if that is null too.
        ViewUtils.hideKeyboard(fragment.binding.signUpButton)
        // a token from the verification result takes precedence over the pre-signup token
        fragment.viewModel.signup(token?.ifEmpty { null } ?: fragment.presignupToken ?: "", emailCode, phoneCode, fragment.thirdToken, fragment.thirdState)
    }
}
