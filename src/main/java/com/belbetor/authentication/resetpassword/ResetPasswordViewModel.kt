/*
 * Runs the reset-password pre-check for an email or phone account. doPreProcess sets isLoading and
 * calls captchaCheck, which builds a risk-control request from the entered account and device
 * context. If the response names a captcha, captchaCheck shows a Google or Geetest check;
 * otherwise it goes straight on. A passed check, or no check at all, leads to captchaVerified,
 * which posts the pre-check request; updateResult forwards the result as a one-shot effect and
 * clears isLoading. Screen data lives in the UiState flow, and one-off events travel through
 * effectChannel.
 */
package com.belbetor.authentication.resetpassword

import com.google.android.recaptcha.RecaptchaAction
import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.RiskControlItem
import com.velrivex.poloniex.domain.resetpassword.ResetPasswordManager
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.VTokenGenerator
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.belbetor.common.AuthType
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    application: Application,
    private val countryCodeManager: CountryCodeManager,
    private val resetPasswordManager: ResetPasswordManager,
    val humanMachineCheckUtil: HumanMachineCheckUtil
) : BaseViewModel<ResetPasswordViewModel.UiState>(application) {

    /**
     * Immutable screen snapshot. captchaParamItem holds the last value passed to captchaVerified,
     * and isLoading stays true from doPreProcess until a failure, a closed captcha or the
     * pre-check result clears it.
     */
    data class UiState(
        val authType: AuthType,
        val countryInfo: CountryCode?,
        val userInfo: String?,
        val userInfoError: UserInfoError?,
        val captchaParamItem: CaptchaParamItem?,
        val isLoading: Boolean
    )

    /**
     * The screen starts in email mode with no input, no error, no captcha result and no spinner.
     */
    override fun defaultUiState(): UiState {
        return UiState(AuthType.Email, null, null, null, null, false)
    }

    /**
     * This channel uses the default rendezvous capacity, so send suspends the launching coroutine
     * until a collector takes the effect.
     */
    private val effectChannel = Channel<ResetPasswordEffect>()
    /**
     * receiveAsFlow hands each effect to only one collector, and each effect is consumed once
     * rather than replayed.
     */
    val effects = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            countryCodeManager.loadCountryCodes()
                .collectLatest { result ->
                    result.onSuccess {
                    }.onFailure { _, _ ->
                    }
                }
        }
        viewModelScope.launch {
            effectChannel.send(ResetPasswordEffect.ShowWithdrawalDisabledEffect)
        }
    }

    /**
     * Entry point for the submit action. The activity and fragment manager are passed down because
     * the captcha flows need them to show their UI.
     */
    fun doPreProcess(activity: Activity, fragmentManager: FragmentManager) {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            captchaCheck(activity, fragmentManager)
        }
    }

    private suspend fun captchaCheck(activity: Activity, fragmentManager: FragmentManager) {
        // The country code is only sent in phone mode. For example, Phone with no country gives
        // "", while Email gives null.
        val countryCode = if (state.value.authType == AuthType.Phone) {
            state.value.countryInfo?.countryCode ?: ""
        } else null
        val userInfo = state.value.userInfo ?: ""

        // Device context from the risk SDK; falls back to a generated token, then to the error UUID
        val sdk = VulcanSdk.a()
        // vToken is a var because it may be overwritten by the two fallbacks below. p0, cHash and
        // k0 are vals that are assigned exactly once in one branch or the other.
        var vToken = ""
        val p0: String
        val cHash: String
        val k0: String
        if (sdk.e()) {
            val map = sdk.b(0)
            p0 = (map["p0"] as String?) ?: ""
            cHash = (map["cHash"] as String?) ?: ""
            k0 = (map["k0"] as String?) ?: ""
            vToken = (map["vToken"] as String?) ?: ""
        } else {
            p0 = ""
            cHash = ""
            k0 = ""
        }
        // This is the first fallback, used when the map held no vToken or sdk.e() was false.
        if (vToken.isEmpty()) {
            vToken = VTokenGenerator.d().e()
        }
        // If the token is still empty, a() is called only when c() returns empty, and c() is then
        // read again.
        if (vToken.isEmpty()) {
            if (TextUtils.isEmpty(VTokenGenerator.d().c())) {
                VTokenGenerator.d().a()
            }
            vToken = VTokenGenerator.d().c()
        }

        val riskControlItem = RiskControlItem(
            BizType.RESET_PASSWORD,
            countryCode,
            userInfo,
            DeviceContextItem(p0, cHash, k0, vToken)
        )
        // The risk-control response decides whether a captcha is needed. A failed call or a null
        // body clears isLoading and sends nothing.
        humanMachineCheckUtil.repository
            .getRiskControl(riskControlItem)
            .collectLatest { result ->
                if (result.isSuccess() && result.data != null) {
                    val risk = result.data?.risk
                    val items = result.data?.items
                    // This records whether a check already succeeded. Close and switch callbacks
                    // read it, so a late close does not drop the spinner while the pre-check
                    // request is still running.
                    var verifiedItem: CaptchaParamItem? = null
                    if (!items.isNullOrEmpty()) {
                        // Only the first listed item is used, and any further items are ignored.
                        val item = items.first()
                        val captchaId = item.params.captchaId
                        val original = item.original
                        DataAnalysis.trackEvent(
                            "uc_captcha_show",
                            mapOf(
                                "position" to "resetPassword",
                                "supplier" to if (item.type == 1) "google" else "geetest",
                                "risk" to risk.toString()
                            )
                        )
                        // Type 1 means Google, type 2 means Geetest, and original picks the native
                        // client over the web dialog. Any other type matches no branch, so no
                        // check starts and isLoading is not cleared here.
                        when (item.type) {
                            1 -> if (original) {
                                val onClose = {
                                    if (verifiedItem == null) {
                                        mutableState.update { it.copy(isLoading = false) }
                                    }
                                }
                                // The native check runs only after the client has initialized. A
                                // failure, or a switch raised by either step, goes through
                                // onClose.
                                humanMachineCheckUtil.initRecaptchaClient(
                                    activity,
                                    captchaId,
                                    onInitSuccess = {
                                        humanMachineCheckUtil.checkWithGoogle(
                                            captchaId,
                                            RecaptchaAction.custom("resetPassword"),
                                            success = { param ->
                                                verifiedItem = param
                                                captchaVerified(param)
                                            },
                                            fail = { onClose() },
                                            onSwitch = onClose,
                                        )
                                    },
                                    onSwitch = onClose,
                                )
                            } else {
                                // The web check sets verifiedItem on success. Its failure callback
                                // clears isLoading unconditionally.
                                humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
                                humanMachineCheckUtil.checkWithGoogleWeb(
                                    captchaId,
                                    { param ->
                                        verifiedItem = param
                                        captchaVerified(param)
                                    },
                                    { mutableState.update { it.copy(isLoading = false) } }
                                )
                            }

                            2 -> {
                                // Geetest is initialized before verification starts. On success
                                // its params are rebuilt locally as type 2 with only the
                                // captchaId.
                                humanMachineCheckUtil.initGeetest(activity, captchaId)
                                humanMachineCheckUtil.verifyWithGeetest(
                                    {
                                        // This callback is ignored once verification has
                                        // succeeded, while the third callback always clears
                                        // isLoading.
                                        if (verifiedItem == null) {
                                            mutableState.update { it.copy(isLoading = false) }
                                        }
                                    },
                                    { _ ->
                                        val param = CaptchaParamItem(2, mapOf("captchaId" to captchaId))
                                        verifiedItem = param
                                        captchaVerified(param)
                                    },
                                    { mutableState.update { it.copy(isLoading = false) } }
                                )
                            }
                        }
                    } else {
                        // No captcha is required, so the pre-check is sent with a null captcha.
                        captchaVerified(null)
                    }
                } else {
                    mutableState.update { it.copy(isLoading = false) }
                }
            }
    }

    /**
     * 极验验证成功
     */
    fun captchaVerified(captchaParamItem: CaptchaParamItem?) {
        // Runs in its own coroutine because captcha callbacks call it from outside any coroutine.
        // The captcha result is stored first, and the request is then built from that same state
        // snapshot.
        viewModelScope.launch {
            mutableState.update { it.copy(captchaParamItem = captchaParamItem) }
            with(state.value) {
                val areaCode = countryInfo?.countryCode ?: ""
                val phoneNumber =
                    if (authType == AuthType.Phone) userInfo ?: "" else ""
                val email =
                    if (authType == AuthType.Email) userInfo else null
                ResetPasswordManager.buildPreCheckItem(
                    resetPasswordManager,
                    areaCode,
                    phoneNumber,
                    email ?: "",
                    captchaParamItem
                ).let {
                    // Each emitted result is passed to updateResult, which may run more than once
                    // if the flow emits more than once.
                    resetPasswordManager.repository
                        .preCheckResetPassword(it)
                        .collectLatest { result ->
                            updateResult(result)
                        }
                }
            }
        }
    }

    /**
     * A null result sends no effect but still ends loading. The effect is sent before the flag
     * clears, and because send suspends, the spinner stays on until a collector has taken the
     * effect.
     */
    private suspend fun updateResult(result: Result<PreCheckResponse>?) {
        result?.let {
            effectChannel.send(ResetPasswordEffect.PreCheckResponseEffect(result))
        }
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Stores the validation error that the screen computed, and a null value clears it.
     */
    fun verifyUserInfo(error: UserInfoError?) {
        viewModelScope.launch {
            mutableState.update { it.copy(userInfoError = error) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel completes the effects flow for its collector and makes any later
        // send fail.
        effectChannel.close()
    }
}
