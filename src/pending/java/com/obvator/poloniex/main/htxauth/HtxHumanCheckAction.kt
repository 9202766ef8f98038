/*
 * Runs a human-verification step for one of four auth view models, with the view model and call
 * chosen by id: HTX bind (0), login (1, 2), sign-up (3, 4), reset password (5, 6) and third-party
 * bind (7 and any other id). Ids 0, 1, 3, 5 and 7 call checkWithGoogle with value read as a
 * String, an action, a success callback, a failure handler and a launcher passed as the last
 * argument. For HTX bind that launcher is HtxBindNewLoginLauncher, which starts a Geetest check.
 * The other ids branch on the first risk item: an original item initialises a native reCAPTCHA
 * client, and any other item shows the visual reCAPTCHA and runs the web check.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.RiskItem
import com.google.android.recaptcha.RecaptchaAction
import com.obvator.poloniex.main.futures.trade.FutureTradeCallback
import com.obvator.poloniex.main.state.SwitchSupplier
import com.belbetor.authentication.login.LoginViewModel
import com.belbetor.authentication.register.SignUpViewModel
import com.belbetor.authentication.resetpassword.ResetPasswordViewModel
import com.belbetor.authentication.thirdparty.ThirdBindViewModel
import com.belbetor.common.BaseViewModel
import kotlin.jvm.internal.Ref

internal class HtxHumanCheckAction(
    private val baseViewModel: BaseViewModel,
    private val value: Any?,
    private val captchaParamItem: Ref.ObjectRef<CaptchaParamItem?>,
    private val riskList: List<RiskItem>,
    private val activity: Activity,
    val id: Int
) : Function0<Unit> {

    /**
     * Reorders its arguments and stores fragmentManager in value. It therefore suits ids 2, 4, 6
     * and above, which read value as a FragmentManager; ids that read value as a String would fail
     * the cast.
     */
    constructor(
        riskList: List<RiskItem>,
        baseViewModel: BaseViewModel,
        activity: Activity,
        fragmentManager: FragmentManager,
        captchaParamItem: Ref.ObjectRef<CaptchaParamItem?>,
        id: Int
    ) : this(baseViewModel, fragmentManager, captchaParamItem, riskList, activity, id)

    override operator fun invoke() {
        when (id) {
            // value must be a String here, otherwise the cast throws ClassCastException.
            0 -> (baseViewModel as HTXBindNewLoginViewModel).run {
                humanMachineCheckUtil.checkWithGoogle(value as String,
                    RecaptchaAction.LOGIN,
                    HtxCaptchaParamCallback(captchaParamItem, this, 0),
                    HtxBindNewLoginStateUpdater(this, 1),
                    HtxBindNewLoginLauncher(riskList, this, activity, captchaParamItem, 0))
            }
            // The login chain uses the same argument pattern as id 0 but with login-package
            // handlers; the failure handler is given id 4.
            1 -> (baseViewModel as LoginViewModel).run {
                humanMachineCheckUtil.checkWithGoogle(value as String,
                    RecaptchaAction.LOGIN,
                    com.belbetor.authentication.login.CaptchaResultHandler(captchaParamItem, this, 0),
                    com.belbetor.authentication.login.ThirdPartyStateHandler(this, 4),
                    com.belbetor.authentication.login.HumanMachineCheckLauncher(riskList, this, activity, captchaParamItem, 0))
            }
            2 -> (baseViewModel as LoginViewModel).run {
                // first() throws NoSuchElementException on an empty risk list, before any
                // verification starts.
                val riskItem = riskList.first()
                val captchaId = riskItem.params.captchaId
                // For an original item, value is never read, so it may hold anything.
                if (riskItem.original) {
                    humanMachineCheckUtil.initRecaptchaClient(activity, captchaId,
                        FutureTradeCallback(this, 9, captchaId, captchaParamItem),
                        SwitchSupplier(10)
                    )
                } else {
                    // Only this web path casts value, and it uses the FragmentManager to show the
                    // visual challenge before checkWithGoogleWeb starts.
                    val fragmentManager = value as FragmentManager
                    humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
                    humanMachineCheckUtil.checkWithGoogleWeb(
                        captchaId,
                        com.belbetor.authentication.login.CaptchaResultHandler(captchaParamItem, this, 6),
                        com.belbetor.authentication.login.ThirdPartyStateHandler(this, 3)
                    )
                }
            }
            // Same pattern for sign-up, using the predefined SIGNUP action instead of a custom
            // name.
            3 -> (baseViewModel as SignUpViewModel).run {
                humanMachineCheckUtil.checkWithGoogle(value as String,
                    RecaptchaAction.SIGNUP,
                    com.belbetor.authentication.register.CaptchaResultHandler(captchaParamItem, this, 6),
                    com.belbetor.authentication.register.SignUpStateUpdater(this, 6),
                    com.belbetor.authentication.register.RiskCaptchaInvoker(riskList, this, activity, captchaParamItem, 1))
            }
            // This sign-up path passes SignUpRecaptchaInvoker rather than FutureTradeCallback to
            // the native client, and uses supplier id 14.
            4 -> (baseViewModel as SignUpViewModel).run {
                val riskItem = riskList.first()
                val captchaId = riskItem.params.captchaId
                if (riskItem.original) {
                    humanMachineCheckUtil.initRecaptchaClient(activity, captchaId,
                        com.belbetor.authentication.register.SignUpRecaptchaInvoker(this, captchaId, captchaParamItem),
                        SwitchSupplier(14)
                    )
                } else {
                    val fragmentManager = value as FragmentManager
                    humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
                    humanMachineCheckUtil.checkWithGoogleWeb(
                        captchaId,
                        com.belbetor.authentication.register.CaptchaResultHandler(captchaParamItem, this, 1),
                        com.belbetor.authentication.register.SignUpStateUpdater(this, 1)
                    )
                }
            }
            // Reset password has no predefined action, so a custom action named "resetPassword" is
            // built.
            5 -> (baseViewModel as ResetPasswordViewModel).run {
                humanMachineCheckUtil.checkWithGoogle(value as String,
                    RecaptchaAction.custom("resetPassword"),
                    com.belbetor.authentication.resetpassword.CaptchaResultCallback(captchaParamItem, this, 0),
                    com.belbetor.authentication.resetpassword.ResetPasswordStateUpdater(this, 1),
                    com.belbetor.authentication.resetpassword.CaptchaStartAction(riskList, this, activity, captchaParamItem, 0))
            }
            // Mirrors the login path; only the FutureTradeCallback id (10) and the SwitchSupplier
            // id (20) differ.
            6 -> (baseViewModel as ResetPasswordViewModel).run {
                val riskItem = riskList.first()
                val captchaId = riskItem.params.captchaId
                if (riskItem.original) {
                    humanMachineCheckUtil.initRecaptchaClient(activity, captchaId,
                        FutureTradeCallback(this, 10, captchaId, captchaParamItem),
                        SwitchSupplier(20)
                    )
                } else {
                    val fragmentManager = value as FragmentManager
                    humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
                    humanMachineCheckUtil.checkWithGoogleWeb(
                        captchaId,
                        com.belbetor.authentication.resetpassword.CaptchaResultCallback(captchaParamItem, this, 6),
                        com.belbetor.authentication.resetpassword.ResetPasswordStateUpdater(this, 0)
                    )
                }
            }
            // Third-party bind also uses a custom action, named "thirdBind".
            7 -> (baseViewModel as ThirdBindViewModel).run {
                humanMachineCheckUtil.checkWithGoogle(value as String,
                    RecaptchaAction.custom("thirdBind"),
                    com.belbetor.authentication.thirdparty.CaptchaResultHandler(captchaParamItem, this, 0),
                    com.belbetor.authentication.thirdparty.ThirdBindResultHandler(this, 3),
                    com.belbetor.authentication.thirdparty.CaptchaStarter(riskList, this, activity, captchaParamItem, 0))
            }
            else -> (baseViewModel as ThirdBindViewModel).run {
                // Any id outside 0 to 7, negative ones included, ends up in this third-party bind
                // branch.
                val riskItem = riskList.first()
                val captchaId = riskItem.params.captchaId
                if (riskItem.original) {
                    humanMachineCheckUtil.initRecaptchaClient(activity, captchaId,
                        FutureTradeCallback(this, 11, captchaId, captchaParamItem),
                        SwitchSupplier(24)
                    )
                } else {
                    val fragmentManager = value as FragmentManager
                    humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
                    humanMachineCheckUtil.checkWithGoogleWeb(
                        captchaId,
                        com.belbetor.authentication.thirdparty.CaptchaResultHandler(captchaParamItem, this, 6),
                        com.belbetor.authentication.thirdparty.ThirdBindResultHandler(this, 2)
                    )
                }
            }
        }
    }
}
