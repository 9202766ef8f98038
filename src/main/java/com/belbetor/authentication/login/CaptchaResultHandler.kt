/*
 * Receives a captcha result, logs it for handler types 1, 2 and 5, then stores it in a shared
 * reference and passes it to the view model.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import kotlin.jvm.internal.Ref
import timber.log.Timber

class CaptchaResultHandler(
    val latest: Ref.ObjectRef<CaptchaParamItem?>,
    val viewModel: LoginViewModel,
    val type: Int,
) : (CaptchaParamItem?) -> Unit {
    override fun invoke(captcha: CaptchaParamItem?) {
        // 部分回调类型会记录日志
        when (type) {
            2 -> {
                Timber.d("hcc gt check recaptcha = $captcha")
            }
            1 -> {
                Timber.d("hcc gt check recaptcha = $captcha")
            }
            5 -> {
                Timber.d("hcc gt check recaptcha = $captcha")
            }
        }
        // The shared reference lets the code that built this handler read the latest result
        // afterwards, including null.
        latest.element = captcha
        viewModel.captchaVerified(captcha)
    }
}
