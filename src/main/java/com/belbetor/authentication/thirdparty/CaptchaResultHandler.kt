/*
 * Receives a captcha result, logs it for kinds 1, 2 and 5, stores it in the shared reference, then
 * passes it to the view model's captchaVerified.
 */
package com.belbetor.authentication.thirdparty

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import kotlin.jvm.internal.Ref
import timber.log.Timber

class CaptchaResultHandler(
    val ref: Ref.ObjectRef<CaptchaParamItem?>,
    val viewModel: ThirdBindViewModel,
    val kind: Int,
) : (CaptchaParamItem?) -> Unit  {
    override fun invoke(p1: CaptchaParamItem?) {
        when (kind) {
            1, 2, 5 -> Timber.d("hcc gt check recaptcha = $p1")
        }
        ref.element = p1
        viewModel.captchaVerified(p1)
    }

}
