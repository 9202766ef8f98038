/*
 * Stores a captcha result in the shared reference cell, where its creator can read it later, and
 * passes the result to the view model's captchaVerified.
 */
package com.belbetor.authentication.register

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import kotlin.jvm.internal.Ref
import timber.log.Timber

class CaptchaResultHandler(private val resultRef: Ref.ObjectRef<CaptchaParamItem?>, private val viewModel: SignUpViewModel, private val actionId: Int) : Function1<CaptchaParamItem, Unit> {
    override fun invoke(param: CaptchaParamItem) {
        when (actionId) {
            // Ids 0, 3 and 5 also log the result. Every id stores and forwards it in the same way.
            0, 3, 5 -> {
                Timber.d("hcc gt check recaptcha = $param")
                resultRef.element = param
                viewModel.captchaVerified(param)
            }
            else -> {
                resultRef.element = param
                viewModel.captchaVerified(param)
            }
        }
    }
}
