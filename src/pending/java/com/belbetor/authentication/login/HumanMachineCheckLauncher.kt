/*
 * Starts the Geetest human-machine check for a login risk, with the type choosing the supplier and
 * handler variants. Both branches initialise Geetest with the first risk item's captcha id and
 * then start verification. The captcha result goes to the shared reference and the view model, and
 * the third-party callback only ends loading.
 */
package com.belbetor.authentication.login

import android.app.Activity
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.RiskItem
import com.obvator.poloniex.main.state.SwitchSupplier
import kotlin.jvm.internal.Ref
import timber.log.Timber

class HumanMachineCheckLauncher(
    val risk: List<RiskItem>,
    val viewModel: LoginViewModel,
    val activity: Activity,
    val latest: Ref.ObjectRef<CaptchaParamItem?>,
    val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                Timber.a.a("hcc 切到极验人机校验 ")
                // The risk list must not be empty, since first() throws on an empty list.
                val finalCaptchaId = risk.first().params.captchaId
                viewModel.humanMachineCheckUtil.initGeetest(activity, captchaId = finalCaptchaId)
                // Type 0 pairs supplier 8 with handler types 2 and 6, while any other type uses 7,
                // 1 and 5.
                viewModel.humanMachineCheckUtil.verifyWithGeetest(
                    captchaSupplier = SwitchSupplier(8),
                    captchaDataLambda = CaptchaResultHandler(latest, viewModel, 2),
                    thirdRegisterLambda = ThirdPartyStateHandler(viewModel, 6),
                )
            }
            else -> {
                val finalCaptchaId = risk.first().params.captchaId
                viewModel.humanMachineCheckUtil.initGeetest(activity, captchaId = finalCaptchaId)
                viewModel.humanMachineCheckUtil.verifyWithGeetest(
                    captchaSupplier = SwitchSupplier(7),
                    captchaDataLambda = CaptchaResultHandler(latest, viewModel, 1),
                    thirdRegisterLambda = ThirdPartyStateHandler(viewModel, 5),
                )
            }
        }
    }
}
