/*
 * A no-argument callback that starts a Geetest check for sign-up, using the captcha id of the
 * first risk item, and picks its handler arguments by countryFlag. The shared result holder is
 * passed on to CaptchaResultHandler.
 */
package com.belbetor.authentication.register

import android.app.Activity
import com.velrivex.poloniex.domain.model.RiskItem
import com.obvator.poloniex.main.state.SwitchSupplier
import kotlin.jvm.internal.Ref

class RiskCaptchaInvoker(
    private val riskItems: List<RiskItem>,
    private val viewModel: SignUpViewModel,
    private val activity: Activity,
    private val result: Ref.ObjectRef<Any>,
    private val countryFlag: Int
) : () -> Unit {

    override fun invoke() {
            // first() throws NoSuchElementException on an empty list, so riskItems must hold at
            // least one item.
            val captchaId = riskItems.first().params.captchaId
            viewModel.humanMachineCheckUtil.initGeetest(activity, captchaId)
            // countryFlag 0 selects the arguments 13, 0 and 0; every other value selects 16, 3 and
            // 3.
            when (countryFlag) {
                0 -> viewModel.humanMachineCheckUtil.verifyWithGeetest(
                    SwitchSupplier(13),
                    CaptchaResultHandler(result, viewModel, 0),
                    SignUpStateUpdater(viewModel, 0)
                )
                else -> viewModel.humanMachineCheckUtil.verifyWithGeetest(
                    SwitchSupplier(16),
                    CaptchaResultHandler(result, viewModel, 3),
                    SignUpStateUpdater(viewModel, 3)
                )
            }
    }
}
