/*
 * Starts a Geetest captcha for the reset-password flow using the first risk item's captcha id, and
 * routes the result through CaptchaResultCallback into a shared reference cell and the view model.
 */
package com.belbetor.authentication.resetpassword

import android.app.Activity
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.RiskItem
import com.obvator.poloniex.main.state.SwitchSupplier
import kotlin.jvm.internal.Ref

class CaptchaStartAction(
    private val risks: List<RiskItem>,
    private val model: ResetPasswordViewModel,
    private val activity: Activity,
    private val itemRef: Ref.ObjectRef<CaptchaParamItem?>,
    private val branch: Int
) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit{
        when (branch) {
            0 -> {
                // first() throws NoSuchElementException when risks is empty; any later risk items
                // are ignored.
                val risk = risks.first()
                model.humanMachineCheckUtil.initGeetest(
                    activity, risk.params.captchaId
                )
                // Branch 0 pairs SwitchSupplier 19 with callback branch 3 and Consumer 4; the
                // other branch uses 17, 1 and 2, and both callback branches log the result.
                model.humanMachineCheckUtil.verifyWithGeetest(
                        SwitchSupplier(19),
                        CaptchaResultCallback(
                            itemRef,
                            model,
                                3
                        ),
                        Consumer(model, 4)
                    )
            }
            else -> {
                // Apart from those numbers, this branch repeats branch 0 step for step.
                val risk = risks.first()
                model.humanMachineCheckUtil.initGeetest(
                    activity, risk.params.captchaId
                )
                // 触发验证
                model.humanMachineCheckUtil.verifyWithGeetest(
                        SwitchSupplier(17),
                        CaptchaResultCallback(
                            itemRef,
                            model,
                                1
                        ),
                        Consumer(model, 2)
                    )
            }
        }
    }
}
