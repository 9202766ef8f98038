/*
 * A no-argument callback that runs the Google reCAPTCHA check with the SIGNUP action for the given
 * account. Outcomes go to CaptchaResultHandler and SignUpStateUpdater with argument 2, sharing the
 * result holder.
 */
package com.belbetor.authentication.register

import com.google.android.recaptcha.RecaptchaAction
import com.obvator.poloniex.main.state.SwitchSupplier
import kotlin.jvm.internal.Ref

//  SIGN UP
class SignUpRecaptchaInvoker(
    private val viewModel: SignUpViewModel,
    private val account: String,
    private val result: Ref.ObjectRef<Any>
) : () -> Unit {

    override fun invoke() {
        viewModel.humanMachineCheckUtil.checkWithGoogle(
            account,
            RecaptchaAction.SIGNUP,
            CaptchaResultHandler(result, viewModel, 2),
            SignUpStateUpdater(viewModel, 2),
            SwitchSupplier(15)
        )
    }
}
