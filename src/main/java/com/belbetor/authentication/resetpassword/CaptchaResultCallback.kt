/*
 * Handles a finished captcha check: the result is written into a shared reference cell, then
 * passed to the reset-password view model's captchaVerified.
 */
package com.belbetor.authentication.resetpassword

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import kotlin.jvm.internal.Ref
import timber.log.Timber

class CaptchaResultCallback(
    private val itemRef: Ref.ObjectRef<CaptchaParamItem?>,
    private val model: ResetPasswordViewModel,
    private val branch: Int
) : (CaptchaParamItem) -> kotlin.Unit {

    override fun invoke(result: CaptchaParamItem): kotlin.Unit{
        // Both values that CaptchaStartAction passes here, 1 and 3, reach this log.
        if (branch == 1 || branch == 3 || branch == 5) {
            Timber.d("hcc gt check recaptcha = " + result)
        }
        itemRef.element = result
        model.captchaVerified(result)
    }
}
