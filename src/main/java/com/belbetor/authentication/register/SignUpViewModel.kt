/*
 * Runs the sign-up screen: it keeps the form input in UiState, runs a risk-control check that may
 * require a captcha, sends a pre-signup request, and then sends the verification request that
 * completes registration. signUp sets the loading flag and calls captchaCheck. When the risk
 * service returns captcha items, captchaCheck shows a Google or GeeTest captcha whose success
 * calls captchaVerified; with no items it calls captchaVerified(null) directly. captchaVerified
 * sends the pre-signup response to effectFlow, and the screen later calls signup, whose results go
 * to signUpResultFlow and, on success, store the account, reload the customer, optionally bind a
 * third-party account and notify signupManager. Every request carries the device context from
 * buildDeviceContext.
 */
package com.belbetor.authentication.register

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.RiskControlItem
import com.velrivex.poloniex.domain.model.SignupItem
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.signup.SignupManager
import com.velrivex.poloniex.domain.signup.SignupResponse
import com.google.android.recaptcha.RecaptchaAction
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.VTokenGenerator
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.belbetor.common.AuthType
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.PasswordState
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * All dependencies are public vals, so the screen can reach the managers and humanMachineCheckUtil
 * directly.
 */
class SignUpViewModel constructor(
    application: Application,
    val signupManager: SignupManager,
    val countryCodeManager: CountryCodeManager,
    val sharedPreferences: SharedPreferences,
    val humanMachineCheckUtil: HumanMachineCheckUtil,
    val sessionManager: SessionManager,
    val customerManager: CustomerManager,
    val securityCenterManager: SecurityCenterManager,
) : BaseViewModel<SignUpViewModel.UiState>(application) {

    /**
     * userInfo holds either an email address or a phone number, chosen by authType; the request
     * builders turn a null password, userInfo or referralCode into an empty string.
     */
    data class UiState(
        val authType: AuthType = AuthType.Email,
        val countryInfo: CountryCode? = null,
        val userInfo: String? = null,
        val userInfoError: UserInfoError? = null,
        val password: String? = null,
        val passwordState: PasswordState = PasswordState(),
        val referralCode: String? = null,
        val captchaParamItem: CaptchaParamItem? = null,
        val isLoading: Boolean = false
    )

    /**
     * The buffered channel lets the launched coroutines send effects without waiting for a
     * collector until its capacity fills; because receiveAsFlow is used, each effect goes to only
     * one collector.
     */
    private val effectChannelLazy = lazy { Channel<SignUpEffect>(Channel.BUFFERED) }
    /**
     * Reading .value here creates the channel during construction, so the lazy never delays its
     * creation.
     */
    val effectFlow = effectChannelLazy.value.receiveAsFlow()

    /**
     * Holds an empty string until the first init coroutine writes the chosen terms address.
     */
    internal val termsUrlStateLazy =
        lazy { MutableStateFlow("") }

    init {

        viewModelScope.launch {
            // A missing preference reads as -1, which falls through to the else branch.
            val serverType = sharedPreferences.getInt("server_type", -1)
            // Example: server_type 2 picks the sandbox address, 3 the stg address, and 1, -1 or
            // any other value the address without an environment prefix.
            val url = when (serverType) {

                0 -> {
                    "https://test-frontend.exchange.example/support/terms"
                }

                2 -> {
                    "https://sandbox-frontend.exchange.example/support/terms"
                }

                3 -> {
                    "https://stg-frontend.exchange.example/support/terms"
                }
                else -> {
                    "https://exchange.example/support/terms"
                }
            }
            termsUrlStateLazy.value.update { url }
        }


        viewModelScope.launch {

            // Only a successful result sets countryInfo; a failure is ignored, so the country
            // stays as it was (null at start).
            countryCodeManager.repository.findCountryCode("register")
                .collectLatest {
                    it.onSuccess { countries ->
                        updateCountryCode(countries.currentCountry)
                    }.onFailure { _, _ ->

                    }
                }
        }
    }

    /**
     * Gives the all-default state: Email auth, no country or input, no captcha and not loading.
     */
    override fun defaultUiState(): UiState {
        return UiState()
    }


    private fun closeEffectChannel() {
        effectChannelLazy.value.close()
    }





    /**
     * Maps the state flow down to just the captcha parameters and builds that flow only on first
     * access.
     */
    private val lazyCaptchaState =
        lazy {
            state.map { it.captchaParamItem }
        }

    /**
     * With no capacity, signup's send suspends until a collector of signUpResultFlow receives the
     * result, and each result reaches only one collector.
     */
    private val signUpResultChannel =
        Channel<Result<SignupResponse>>()
    val signUpResultFlow = signUpResultChannel.receiveAsFlow()

    /**
     * Closing the effect channel ends collectors of effectFlow; the GeeTest client is destroyed
     * only if one was created.
     */
    override fun onCleared() {
        super.onCleared()
        closeEffectChannel()
        humanMachineCheckUtil.gtClient?.destroy()
    }


    /**
     * Forwards every country-code result to countryCodeManager.channel; collectLatest means a
     * newer emission cancels a send still waiting on the previous one.
     */
    fun isRestrictRegionCheck() {

        viewModelScope.launch {

            countryCodeManager.repository.getCountryCodes().collectLatest {
                countryCodeManager.channel.send(it)
            }
        }
    }

    // Starts over with the given auth type, keeping only the selected country
    fun reset(authType: AuthType) {
        // Because a new UiState is built, the user info, password, error, referral code, captcha
        // result and loading flag all return to their defaults.
        viewModelScope.launch {
            updateState {
                UiState(authType = authType, countryInfo = it.countryInfo)
            }
        }
    }

    /**
     * Sent as a one-shot effect rather than stored in state, so the show or hide request is not
     * re-applied when the state is collected again.
     */
    fun showOrHideReferralCodeInput(show: Boolean, animate: Boolean) {
        viewModelScope.launch {
            effectChannelLazy.value.send(
                SignUpEffect.ReferralCodeInputShow(
                    show,
                    animate
                )
            )
        }
    }


    /**
     * Also called from init with the country returned for the "register" lookup.
     */
    fun updateCountryCode(countryCode: CountryCode?) = updateState {
        it.copy(countryInfo = countryCode)
    }

    fun updatePassword(password: String?) = updateState {
        it.copy(password = password)
    }

    fun updateUserInfoError(error: UserInfoError?) = updateState {
        it.copy(userInfoError = error)
    }

    /**
     * isLoading stays true until the captcha path ends: the risk call fails, a captcha fails or
     * switches, or the pre-signup response arrives.
     */
    fun signUp(activity: Activity, fragmentManager: FragmentManager) {
        viewModelScope.launch {
            updateState {
                it.copy(isLoading = true)
            }
            captchaCheck(activity, fragmentManager)
        }
    }

    private suspend fun captchaCheck(activity: Activity, fragmentManager: FragmentManager) {

        // The area code is sent only for phone sign-up; email sends null, and phone with no
        // selected country sends an empty string.
        val countryCode = if (state.value.authType == AuthType.Phone) {
            state.value.countryInfo?.countryCode.orEmpty()
        } else {
            null
        }
        humanMachineCheckUtil.repository.getRiskControl(
            RiskControlItem(
                BizType.REGISTER,
                countryCode,
                state.value.userInfo.orEmpty(),
                buildDeviceContext()
            )
        ).collectLatest { result ->

            if (result.isSuccess() && result.data != null) {

                // A failed result or null data skips to the else branch below, which clears
                // loading without showing a captcha.
                val risk = result.data?.risk
                val items = result.data?.items

                // A null or empty item list means no captcha is required, so sign-up continues
                // with no captcha parameters.
                if (!items.isNullOrEmpty()) {
                    // Only the first risk item is used, even if the service returns several.
                    val riskItem = items.first()
                    val captchaId = riskItem.params.captchaId
                    // original selects the native reCAPTCHA client; otherwise a visual web
                    // challenge is shown in a dialog.
                    val original = riskItem.original
                    // type 1 is Google reCAPTCHA, type 2 is GeeTest
                    val supplier = if (riskItem.type == 1) "google" else "geetest"
                    DataAnalysis.trackEvent(
                        "uc_captcha_show",
                        mapOf("position" to "signup", "supplier" to supplier, "risk" to risk.toString())
                    )
                    when (riskItem.type) {

                        1 -> {
                            if (original) {
                                humanMachineCheckUtil.initRecaptchaClient(
                                    activity,
                                    captchaId,
                                    onInitSuccess = {
                                        humanMachineCheckUtil.checkWithGoogle(
                                            captchaId,
                                            RecaptchaAction.SIGNUP,
                                            success = { captchaVerified(it) },
                                            fail = { e ->
                                                Timber.e(e.message)
                                                updateState { it.copy(isLoading = false) }
                                            },
                                            onSwitch = { updateState { it.copy(isLoading = false) } },
                                        )
                                    },
                                    onSwitch = { updateState { it.copy(isLoading = false) } },
                                )
                            } else {
                                humanMachineCheckUtil.showRecaptchaVisual(
                                    fragmentManager, captchaId
                                )
                                humanMachineCheckUtil.checkWithGoogleWeb(
                                    captchaId,
                                    success = { captchaVerified(it) },
                                ) { e ->
                                    Timber.e(e.message)
                                    updateState { it.copy(isLoading = false) }
                                }
                            }
                        }
                        // On success, the GeeTest branch builds its own CaptchaParamItem carrying
                        // type 2 and the captchaId, whereas the Google branches pass on the item
                        // from their callback.
                        2 -> {
                            humanMachineCheckUtil.initGeetest(activity, captchaId)
                            humanMachineCheckUtil.verifyWithGeetest(
                                onSwitch = { updateState { it.copy(isLoading = false) } },
                                success = {
                                    captchaVerified(CaptchaParamItem(riskItem.type, mapOf("captchaId" to captchaId)))
                                },
                                fail = { e ->
                                    Timber.e(e.message)
                                    updateState { it.copy(isLoading = false) }
                                })
                        }
                    }
                } else {
                    captchaVerified(null)
                }
            } else {
                updateState { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Public because the captcha callbacks call it. It reads state.value after storing the captcha
     * result, so the pre-signup item carries the same form values. Example: authType Phone with
     * userInfo "12345" sends email "" and phone "12345".
     */
    fun captchaVerified(captchaParamItem: CaptchaParamItem?) {
        viewModelScope.launch {
            updateState { it.copy(captchaParamItem = captchaParamItem) }

            val deviceContext = buildDeviceContext()
            val value = state.value
            val signupItem = signupManager.buildPreSignupItem(
                value.countryInfo?.countryCode.orEmpty(),
                value.userInfo.takeIf { value.authType == AuthType.Email }.orEmpty(),
                value.userInfo.takeIf { value.authType == AuthType.Phone }.orEmpty(),
                value.password.orEmpty(),
                value.referralCode.orEmpty(),
                captchaParamItem = captchaParamItem,
                deviceContextItem = deviceContext
            )
            // Each emitted response clears loading and is passed on as an effect, so the screen
            // decides the next step, such as asking for the codes.
            signupManager.preSignup(signupItem).collectLatest {
                updateState { it.copy(isLoading = false) }
                effectChannelLazy.value.send(SignUpEffect.PreSignUpResponseEffect(it))
            }
        }
    }

    /**
     * token is expected from the pre-signup step and becomes an empty string when null; the email
     * and SMS codes are passed through unchanged, nulls included.
     */
    fun signup(
        token: String?,
        emailCode: String?,
        smsCode: String?,
        thirdPartyToken: String?,
        thirdPartyState: String?,
    ) {
        viewModelScope.launch {
            updateState {
                it.copy(isLoading = true)
            }
            val signupItem = SignupItem(
                token.orEmpty(),
                emailCode,
                smsCode,
                buildDeviceContext()
            )

            signupManager.verifySignup(signupItem)
                .collectLatest {
                    updateState { it.copy(isLoading = false) }

                    //更新登录session id
                    val newSession = sessionManager.poloPreferences.getString()
                    newSession?.let {
                        sessionManager.setSession(
                            sessionManager.getSession().copy(token = it)
                        )
                    }

                    // signupSuccess runs in its own coroutine, so the send below does not wait for
                    // the customer reload or the third-party bind.
                    it.onSuccess { response ->
                        viewModelScope.launch {
                            signupSuccess(
                                response,
                                thirdPartyToken,
                                thirdPartyState
                            )
                        }
                    }
                    // Every result, including failures, is sent and suspends here until the screen
                    // collects it.
                    signUpResultChannel.send(it)
                }
        }
    }

    /**
     * Does nothing without a third-party token. It reads the current form state, so it must run
     * before anything resets that state. Exceptions are caught and logged, so a failed bind does
     * not stop the sign-up success handling that follows.
     */
    private suspend fun bindThirdPartyIfNeeded(thirdPartyToken: String?, thirdPartyState: String?) {
        if (thirdPartyToken == null) {
            return
        }
        val value = state.value
        try {
            securityCenterManager.thirdBindPublic(
                toEmail = value.userInfo.takeIf { value.authType == AuthType.Email },
                toPhone = value.userInfo.takeIf { value.authType == AuthType.Phone },
                areaCode = if (value.authType == AuthType.Phone) {
                    value.countryInfo?.countryCode.orEmpty()
                } else {
                    null
                },
                password = value.password ?: "",
                thirdPartyToken = thirdPartyToken,
                thirdPartyState = thirdPartyState,
                emailCode = null
            ).collectLatest {
                it.onSuccess {
                    Timber.d("Third-party bind succeeded")
                }.onFailure { _, _ ->
                    Timber.d("Third-party bind failed")
                }
            }
        } catch (t: Exception) {
            Timber.e(t, "Third-party bind after signup exception")
        }
    }

    private suspend fun signupSuccess(
        response: SignupResponse,
        thirdPartyToken: String?,
        thirdPartyState: String?,
    ) {
        // The account is stored only when the response carries user info.
        response.data?.userInfo?.let {
            sessionManager.accountManager.insert(it)
        }
        // blockingLast blocks its thread until the customer reload completes, so it runs on the IO
        // dispatcher; binding and onSignSuccess wait for it.
        withContext(Dispatchers.IO) {
            val result = customerManager.customerRepository.observeCustomerResult().blockingLast()
            Timber.d("result: $result")
        }

        // Bind third-party account after signup, if a third-party token is provided.
        bindThirdPartyIfNeeded(thirdPartyToken, thirdPartyState)

        // Runs after the customer reload and the bind attempt, and only when the response has
        // data.
        response.data?.let {
            signupManager.onSignSuccess(it)
        }

    }

    /**
     * Builds the device context for every request. vKey is filled in order: first from the vToken
     * entry of the SDK map (read only when vulcanSdk.e() returns true), then from
     * VTokenGenerator.d().e(), and last from VTokenGenerator.d().c(), with a() called first if c()
     * is empty.
     */
    private fun buildDeviceContext(): DeviceContextItem {
        var vKey = ""
        var p0 = ""
        var cHash = ""
        var k0 = ""

        val vulcanSdk = VulcanSdk.a()
        if (vulcanSdk.e()) {
            val vulcanSdkEncryptData = vulcanSdk.b(100)
            // A missing or null entry becomes "", so the item always gets four non-null strings.
            p0 = vulcanSdkEncryptData["p0"] as String? ?: ""
            cHash = vulcanSdkEncryptData["cHash"] as String? ?: ""
            k0 = vulcanSdkEncryptData["k0"] as String? ?: ""
            vKey = (vulcanSdkEncryptData["vToken"] as String?).orEmpty()
        }
        if (vKey.isEmpty()) {
            vKey = VTokenGenerator.d().e()
        }
        if (vKey.isEmpty()) {
            val vToken = VTokenGenerator.d().c()
            if (TextUtils.isEmpty(vToken)) {
                VTokenGenerator.d().a()
            }
            vKey = VTokenGenerator.d().c()
        }
        return DeviceContextItem(p0, cHash, k0, vKey)
    }

    companion object {

        /**
         * Matches exactly eight ASCII letters or digits: "Ab12Cd34" matches, while seven or nine
         * characters, or any symbol, do not; the escaped dollar is the end anchor.
         */
        internal val ALPHANUMERIC_8_PATTERN: Pattern =
            Pattern.compile("^[A-Za-z0-9]{8}\$")

    }

}
