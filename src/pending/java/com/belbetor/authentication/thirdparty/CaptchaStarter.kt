/*
 * Starts human-machine verification for a bind step by reading the captcha id from the first risk
 * item, initialising GeeTest with it, then verifying. Success goes to a CaptchaResultHandler,
 * which stores the result in the shared reference and notifies the view model. Failure goes to a
 * ThirdBindResultHandler that only clears loading.
 */
package com.belbetor.authentication.thirdparty

import android.app.Activity
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.RiskItem
import com.obvator.poloniex.main.state.SwitchSupplier
import kotlin.jvm.internal.Ref

/**
 * Starts the GeeTest check for the first risk item; kind 0 uses captcha type 22, any other kind type 21.
 */
class CaptchaStarter(
    val riskItems: List<RiskItem>,
    val viewModel: ThirdBindViewModel,
    val activity: Activity,
    val captchaResultRef: Ref.ObjectRef<CaptchaParamItem?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one risk item.
        val captchaId = riskItems.first().params.captchaId
        viewModel.humanMachineCheck.let { captchaCheck ->
            captchaCheck.initGeetest(activity, captchaId)
            when (kind) {
                0 -> captchaCheck.verifyWithGeetest(
                    captchaSupplier = SwitchSupplier(captchaType = 22),
                    afterVerification = CaptchaResultHandler(captchaResultRef, viewModel, 2),
                    errorHandler = ThirdBindResultHandler(viewModel, 5),
                )

                else -> captchaCheck.verifyWithGeetest(
                    captchaSupplier = SwitchSupplier(captchaType = 21),
                    afterVerification = CaptchaResultHandler(captchaResultRef, viewModel, 1),
                    errorHandler = ThirdBindResultHandler(viewModel, 4),
                )
            }
        }
    }
}
