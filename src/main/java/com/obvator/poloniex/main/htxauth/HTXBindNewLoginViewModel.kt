/*
 * Backs a sign-in form that logs a user in and then confirms binding with an HTX account. It
 * checks the account and password, runs a risk-control captcha step, and then sends a password,
 * MFA or passkey login request or a flow-type lookup. Results leave as one-shot events on channels
 * that the screen collects. applyHtxAuthorization should come first, because its token and state
 * are read later by htxBindLoginAccount and passkeyLogin. humanMachineCheckUtil must be assigned
 * before any captcha step runs. captchaParam, mfaToken and fromAuthTypeFlow carry progress between
 * calls until resetState clears the first two.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.FlowTypeItem
import com.velrivex.poloniex.domain.model.HtxBindConfirmRequest
import com.velrivex.poloniex.domain.model.MfaRequesItem
import com.velrivex.poloniex.domain.model.PasskeyChallengeItem
import com.velrivex.poloniex.domain.model.PasskeyLoginItem
import com.velrivex.poloniex.domain.model.RiskControlItem
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.model.Result
import com.google.android.recaptcha.RecaptchaAction
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.VTokenGenerator
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.belbetor.authentication.utils.validateInput
import com.belbetor.authentication.utils.isNumeric
import com.belbetor.common.AuthType
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.json.JSONObject

/**
 * View model of the HTX bind login page:
 * 1. keep state (like loading, account, countryCode and etc...)
 * 2. run captcha, login, mfa and passkey requests
 * 3. emit login result
 */
class HTXBindNewLoginViewModel @Inject constructor(
    application: Application,
    private val loginManager: LoginManager,
    private val countryCodeManager: CountryCodeManager,
    private val repository: NewTradeSystemRepository,
) : BaseViewModel<HTXBindNewLoginUiState>(application) {

    /** True when the captcha check was started from [getAuthType]. */
    private var fromAuthTypeFlow = false

    /** Captcha result of the human-machine check. */
    var captchaParam: CaptchaParamItem? = null

    /**
     * Sent as "" when null by realLogin, getPasskeyChallenge and passkeyLogin. When it is
     * non-empty, login skips the captcha step. In this class it is only cleared, by resetState.
     */
    var mfaToken: String? = null

    /**
     * Must be assigned from outside before getAuthType or login reach captchaCheck, or reading it
     * throws UninitializedPropertyAccessException. onCleared checks isInitialized before releasing
     * it.
     */
    lateinit var humanMachineCheckUtil: HumanMachineCheckUtil

    /**
     * Results that loginManager publishes on its own shared state go through updateLoginResult
     * too, so they reach the same channels as the results of requests made here. collectLatest
     * drops unfinished handling of an older value when a newer one arrives.
     */
    init {
        viewModelScope.launch {
            loginManager.loginSuccessState.collectLatest { updateLoginResult(it.first) }
        }
    }

    /**
     * Channel() is a rendezvous channel, so send suspends until the screen receives. receiveAsFlow
     * hands each event to a single collector exactly once, and nothing is replayed to a later
     * collector.
     */
    private val loginResultChannel: Channel<LoginResult> = Channel()
    private val loginResultFlow: Flow<LoginResult> = loginResultChannel.receiveAsFlow()

    /**
     * A null message is allowed through and reaches the collector as null.
     */
    private val toastChannel: Channel<String?> = Channel()
    private val toastErrorFlow: Flow<String?> = toastChannel.receiveAsFlow()

    /**
     * Fired each time the flow-type lookup emits, whatever the response holds.
     */
    private val verificationChannel: Channel<Unit> = Channel()
    private val verificationFlow: Flow<Unit> = verificationChannel.receiveAsFlow()

    private val loginSuccessChannel = Channel<Unit>()
    private val loginSuccessFlow: Flow<Unit> = loginSuccessChannel.receiveAsFlow()

    /**
     * Fired once per value the HTX binding confirmation emits.
     */
    private val accountChannel = Channel<Unit>()
    private val accountFlow = accountChannel.receiveAsFlow()

    fun getCurrentCountryCode() {
        viewModelScope.launch {
            // Only a Success with a non-null currentCountry changes countryInfo. Failures and
            // empty results leave the previous country in place.
            countryCodeManager.loadCountryCodes().collectLatest { (it as? Result.Success)?.value?.currentCountry?.let { country -> setCountryCode(country) } }
        }
    }

    /** Build a fresh device context (captures live vToken at the time of call). */
    private fun buildDeviceContext(): DeviceContextItem {
        val sdk = VulcanSdk.getInstance()
        // Each source is tried only while the token is still empty: the SDK result when it is
        // ready, then the generator's token, then its error UUID. When that UUID is empty, one is
        // created before it is read again. The token can still end up empty.
        var vToken = ""
        val p0: String
        val cHash: String
        val k0: String

        // When the SDK is not ready, p0, cHash and k0 stay empty and only the vToken fallbacks
        // below apply. A missing or null map entry also becomes "".
        if (sdk.isReady()) {
            val result = sdk.getData(110)
            p0 = result["p0"] as String? ?: ""
            cHash = result["cHash"] as String? ?: ""
            k0 = result["k0"] as String? ?: ""
            vToken = result["vToken"] as String? ?: ""
        } else {
            p0 = ""
            cHash = ""
            k0 = ""
        }

        if (vToken.isEmpty()) {
            vToken = VTokenGenerator.getInstance().getVToken(getApplication())
        }
        if (vToken.isEmpty()) {
            if (TextUtils.isEmpty(VTokenGenerator.getInstance().getErrUUID())) {
                VTokenGenerator.getInstance().createErrUUID()
            }
            vToken = VTokenGenerator.getInstance().getErrUUID()
        }

        // Fields are passed in the order p0, cHash, k0, vToken. A new context is built for each
        // request, so the token reflects the moment of the call.
        return DeviceContextItem(p0, cHash, k0, vToken)
    }

    /**
     * Sends the account, an area code only for phone accounts, and whatever captchaParam currently
     * holds. Every emission clears isLoading and fires the verification event.
     */
    private fun getFlowType() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val uiState = mutableState.value
            val areaCode = if (uiState.authType == AuthType.Phone) uiState.countryInfo?.countryCode else null
            loginManager.flowType(
                FlowTypeItem(uiState.userInfo ?: "", areaCode, captchaParam),
            ).collectLatest {
                mutableState.update { state -> state.copy(isLoading = false) }
                verificationChannel.send(Unit)
            }
        }
    }

    fun getAccountFlow() = accountFlow

    fun getVerificationFlow() = verificationFlow

    fun getLoginResultFlow() = loginResultFlow

    fun getLoginSuccessFlow() = loginSuccessFlow

    fun getToastError() = toastErrorFlow

    /**
     * Configure the login page for HTX bind.
     */
    fun applyHtxAuthorization(
        state: String,
        token: String,
        redirectUri: String,
        htxAccount: String?,
    ) {
        // A null htxAccount is stored as "". htxToken is later read by htxBindLoginAccount, and
        // htxState is passed on by passkeyLogin.
        updateState {
            it.copy(
                htxState = state,
                htxToken = token,
                redirectUri = redirectUri,
                htxAccount = htxAccount ?: "",
            )
        }
        // Fills in the country as soon as the page is configured, so a phone login has an area
        // code without further user input.
        getCurrentCountryCode()
    }

    fun sendToastError(msg: String?) {
        // Launched so that callers outside a coroutine can emit. The coroutine suspends until the
        // screen takes the message.
        viewModelScope.launch {
            toastChannel.send(msg)
        }
    }

    fun markSubmitted() {
        // resetState sets this back to false.
        mutableState.update { it.copy(hasSubmitted = true) }
    }

    fun setCountryCode(countryCode: CountryCode?) {
        mutableState.update { it.copy(countryInfo = countryCode) }
    }

    fun setPassword(password: String?) {
        mutableState.update { it.copy(password = password) }
    }

    fun setPasswordError(passwordError: PasswordError?) {
        mutableState.update { it.copy(passwordError = passwordError) }
    }

    fun onAccountInputChanged(newAccount: String?) {
        val newAuthType = if (newAccount.isNumeric()) {
            AuthType.Phone
        } else {
            AuthType.Email
        }
        if (state.value.authType != newAuthType) {
            mutableState.update {
                it.copy(userInfo = newAccount, authType = newAuthType)
            }
        } else {
            mutableState.update {
                it.copy(userInfo = newAccount)
            }
        }
    }

    fun setUserInfoError(error: UserInfoError?) {
        mutableState.update { it.copy(userInfoError = error) }
    }

    /**
     * viewModelScope runs on Dispatchers.Main.immediate, and update does not suspend. Called on
     * the main thread, the new error is therefore in state before this returns, which login relies
     * on when it reads passwordError right after. A null or empty password gives EMPTY, and any
     * other value clears the error.
     */
    fun verifyPassword() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    passwordError = if (state.value.password.isNullOrEmpty()) PasswordError.EMPTY else null,
                )
            }
        }
    }

    fun verifyUserInfo() {
        val uiState = state.value
        // A non-empty account is checked by validateInput against the current auth type. An empty
        // or null one gets the empty-field error for that type, so an empty field with auth type
        // Phone gives EmptyPhone.
        val error = if (!uiState.userInfo.isNullOrEmpty()) {
            validateInput(uiState.userInfo, uiState.authType)
        } else if (AuthType.Email == uiState.authType) {
            UserInfoError.EmptyEmail
        } else {
            UserInfoError.EmptyPhone
        }
        // As in verifyPassword, the error is applied at once when called on the main thread. A
        // null error clears any earlier one.
        viewModelScope.launch {
            mutableState.update { it.copy(userInfoError = error) }
        }
    }

    private fun realLogin() {
        viewModelScope.launch {
            // The account goes in as the phone or the email by its auth type. Null fields and a
            // null mfaToken are sent as "".
            val uiState = mutableState.value
            val loginItem = loginManager.buildLoginItem(
                uiState.countryInfo,
                uiState.userInfo.takeIf { uiState.authType == AuthType.Phone } ?: "",
                uiState.userInfo.takeIf { uiState.authType == AuthType.Email } ?: "",
                uiState.password ?: "",
                captchaParam,
                mfaToken ?: "",
                buildDeviceContext(),
            )
            // Each emitted result is routed by updateLoginResult, which also clears isLoading.
            loginManager.logIn(loginItem).collectLatest { updateLoginResult(it) }
        }
    }

    /**
     * LoginSuccess and PasskeyEnable become a bare success event. Any other non-null result is
     * passed on to the screen unchanged. A null result sends nothing. isLoading is cleared in
     * every case, but only after the send has been received.
     */
    private suspend fun updateLoginResult(result: LoginResult?) {
        if (result is LoginResult.LoginSuccess || result is LoginResult.PasskeyEnable) {
            loginSuccessChannel.send(Unit)
        } else if (result != null) {
            loginResultChannel.send(result)
        }
        mutableState.update { it.copy(isLoading = false) }
    }

    private suspend fun captchaCheck(activity: Activity, fragmentManager: FragmentManager) {
        // The risk check is for BizType.LOGIN and carries the area code only for phone accounts,
        // matching what getFlowType sends.
        val riskControlItem = RiskControlItem(
            BizType.LOGIN,
            if (state.value.authType == AuthType.Phone) state.value.countryInfo?.countryCode else null,
            state.value.userInfo ?: "",
            buildDeviceContext(),
        )
        // A failed or empty response clears loading and shows the server message. A successful
        // response with no items goes on without a captcha. Otherwise the first item picks the
        // captcha type, and the last item supplies the fallback.
        humanMachineCheckUtil.repository.getRiskControl(riskControlItem).collectLatest { result ->
            if (result.isSuccess() && result.data != null) {
                val items = result.data?.items
                var verifiedCaptcha: CaptchaParamItem? = null
                if (!items.isNullOrEmpty()) {
                    val firstItem = items.first()
                    val captchaId = firstItem.params.captchaId
                    val original = firstItem.original
                    when (firstItem.type) {
                        // Type 1 uses reCAPTCHA. When original is true the native client is used,
                        // and when it is false the visual dialog is shown.
                        1 -> if (original) {
                            // The first callback runs the native check. Its onSwitch falls back to
                            // verifyWithGeetest with the last item's captchaId. The fallback's
                            // success builds a type-2 CaptchaParamItem holding only that id.
                            humanMachineCheckUtil.initRecaptchaClient(
                                activity,
                                captchaId,
                                {
                                    humanMachineCheckUtil.checkWithGoogle(
                                        captchaId,
                                        RecaptchaAction.LOGIN,
                                        success = { item ->
                                            verifiedCaptcha = item
                                            captchaVerified(item)
                                        },
                                        fail = { _ ->
                                            mutableState.update { it.copy(isLoading = false) }
                                        },
                                        onSwitch = {
                                            val lastCaptchaId = items.last().params.captchaId
                                            humanMachineCheckUtil.initGeetest(activity, lastCaptchaId)
                                            humanMachineCheckUtil.verifyWithGeetest(
                                                success = { _ ->
                                                    val item = CaptchaParamItem(2, mapOf("captchaId" to lastCaptchaId))
                                                    verifiedCaptcha = item
                                                    captchaVerified(item)
                                                },
                                                fail = { _ ->
                                                    mutableState.update { it.copy(isLoading = false) }
                                                },
                                                onSwitch = {},
                                            )
                                        },
                                    )
                                },
                                {
                                    // The second callback of initRecaptchaClient takes the same
                                    // route as onFallback: the standard captcha with the last
                                    // item's id.
                                    val lastCaptchaId = items.last().params.captchaId
                                    // With a single item, last() is the same item as first(), so
                                    // the fallback reuses the first captchaId.
                                    humanMachineCheckUtil.initGeetest(activity, lastCaptchaId)
                                    humanMachineCheckUtil.verifyWithGeetest(
                                        success = { _ ->
                                            val item = CaptchaParamItem(2, mapOf("captchaId" to lastCaptchaId))
                                            verifiedCaptcha = item
                                            captchaVerified(item)
                                        },
                                        fail = { _ ->
                                            mutableState.update { it.copy(isLoading = false) }
                                        },
                                        onSwitch = {},
                                    )
                                },
                            )
                        } else {
                            // The dialog is shown before the check starts. A result reaches
                            // captchaVerified, and a failure only clears isLoading.
                            humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
                            humanMachineCheckUtil.checkWithGoogleWeb(
                                captchaId,
                                { item ->
                                    verifiedCaptcha = item
                                    captchaVerified(item)
                                },
                                { _ ->
                                    mutableState.update { it.copy(isLoading = false) }
                                },
                            )
                        }

                        // Type 2 starts with verifyWithGeetest on the first item. Success is
                        // recorded as a type-2 CaptchaParamItem with just this captchaId, since
                        // the success value is not used.
                        2 -> {
                            humanMachineCheckUtil.initGeetest(activity, captchaId)
                            humanMachineCheckUtil.verifyWithGeetest(
                                success = { _ ->
                                    val item = CaptchaParamItem(2, mapOf("captchaId" to captchaId))
                                    verifiedCaptcha = item
                                    captchaVerified(item)
                                },
                                fail = { _ ->
                                    mutableState.update { it.copy(isLoading = false) }
                                },
                                onSwitch = {
                                    // The switch callback of verifyWithGeetest falls back to the last
                                    // item. It is shown as an original or dialog captcha depending
                                    // on lastItem.original.
                                    val lastItem = items.last()
                                    val lastCaptchaId = lastItem.params.captchaId
                                    if (lastItem.original) {
                                        // Here the native reCAPTCHA check gets an empty onSwitch,
                                        // so there is no further fallback, and an init failure
                                        // only clears isLoading.
                                        humanMachineCheckUtil.initRecaptchaClient(
                                            activity,
                                            lastCaptchaId,
                                            {
                                                humanMachineCheckUtil.checkWithGoogle(
                                                    lastCaptchaId,
                                                    RecaptchaAction.LOGIN,
                                                    success = { item ->
                                                        verifiedCaptcha = item
                                                        captchaVerified(item)
                                                    },
                                                    fail = { _ ->
                                                        mutableState.update { it.copy(isLoading = false) }
                                                    },
                                                    onSwitch = {},
                                                )
                                            },
                                            {
                                                mutableState.update { it.copy(isLoading = false) }
                                            },
                                        )
                                    } else {
                                        humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, lastCaptchaId)
                                        humanMachineCheckUtil.checkWithGoogleWeb(
                                            lastCaptchaId,
                                            { item ->
                                                verifiedCaptcha = item
                                                captchaVerified(item)
                                            },
                                            { _ ->
                                                mutableState.update { it.copy(isLoading = false) }
                                            },
                                        )
                                    }
                                },
                            )
                        }
                    }
                } else {
                    // With no items, captchaParam becomes null and the pending step runs without a
                    // captcha.
                    captchaVerified(null)
                }
            } else {
                // Loading is cleared before the toast, because sendToastError only queues the
                // message in a new coroutine.
                mutableState.update { it.copy(isLoading = false) }
                sendToastError(result.message)
            }
        }
    }

    /**
     * Every captcha path ends here or only clears isLoading. The stored captchaParam is then
     * reused by later calls until resetState. fromAuthTypeFlow, set by whichever entry point
     * started the check, chooses between the flow-type lookup and the password login.
     */
    internal fun captchaVerified(captchaParamItem: CaptchaParamItem?) {
        viewModelScope.launch {
            captchaParam = captchaParamItem
            if (fromAuthTypeFlow) {
                getFlowType()
            } else {
                realLogin()
            }
        }
    }

    /**
     * Validates the account only, not the password. A captcha already passed is reused, so the
     * check runs at most once until resetState clears it.
     */
    fun getAuthType(activity: Activity, fragmentManager: FragmentManager) {
        verifyUserInfo()
        if (state.value.userInfoError == null) {
            viewModelScope.launch {
                mutableState.update { it.copy(isLoading = true) }
                if (captchaParam != null) {
                    getFlowType()
                } else {
                    fromAuthTypeFlow = true
                    captchaCheck(activity, fragmentManager)
                }
            }
        }
    }

    /**
     * mfaToken null becomes "". Each emission only clears showLoading, because the challenge
     * itself is not kept by this method.
     */
    fun getPasskeyChallenge() {
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }
            val item = PasskeyChallengeItem(2, mfaToken ?: "")
            loginManager.passkeyGetChallenge(item).collectLatest {
                mutableState.update { state -> state.copy(showLoading = false) }
            }
        }
    }

    fun htxBindLoginAccount() {
        // State is read before launching, so the request uses the htxToken present at the moment
        // of the call.
        val uiState = state.value
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }
            // The Rx source is converted with asFlow. An error clears showLoading and shows its
            // message. Each value clears showLoading and fires the account event.
            repository.confirmHtxBinding(HtxBindConfirmRequest(uiState.htxToken)).asFlow()
                .catch { error ->
                    mutableState.update { it.copy(showLoading = false) }
                    sendToastError(error.message)
                }
                .collect {
                    mutableState.update { state -> state.copy(showLoading = false) }
                    accountChannel.send(Unit)
                }
        }
    }

    /**
     * Both checks apply their errors at once on the main thread, so the condition below sees the
     * fresh results. With an MFA token or a captcha already passed it logs in directly. Otherwise
     * it runs the captcha step first and then logs in.
     */
    fun login(activity: Activity, fragmentManager: FragmentManager) {
        verifyUserInfo()
        verifyPassword()
        if (state.value.userInfoError == null && state.value.passwordError == null) {
            viewModelScope.launch {
                mutableState.update { it.copy(isLoading = true) }
                if (!mfaToken.isNullOrEmpty() || captchaParam != null) {
                    realLogin()
                } else {
                    fromAuthTypeFlow = false
                    captchaCheck(activity, fragmentManager)
                }
            }
        }
    }

    /**
     * A null token is sent as "". The three codes are passed as given, so any of them may be null.
     */
    fun loginMfa(
        token: String? = null,
        emailCode: String? = null,
        smsCode: String? = null,
        googleCode: String? = null,
    ) {
        viewModelScope.launch {
            val freshDeviceContext = buildDeviceContext()
            // An empty vToken or one starting with "err_" is reported as an analytics event before
            // the request, and the request is still sent.
            if (freshDeviceContext.vToken.isEmpty() ||
                freshDeviceContext.vToken
                    .startsWith("err_")
            ) {
                DataAnalysis.trackEvent(
                    "vToken",
                    mapOf("error" to "true"),
                )
            }
            mutableState.update { it.copy(isLoading = true) }
            val request = MfaRequesItem(
                token ?: "",
                googleCode,
                emailCode,
                smsCode,
                freshDeviceContext,
                1,
            )
            loginManager.mfa(request).collectLatest { updateLoginResult(it) }
        }
    }

    /**
     * responseJson must hold a top-level "id" and a "response" object with authenticatorData,
     * signature and clientDataJSON. A missing key makes JSONObject throw JSONException before any
     * request is sent.
     */
    fun passkeyLogin(challenge: PasskeyChallenge, responseJson: String) {
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }
            val json = JSONObject(responseJson)
            val response = json.getJSONObject("response")
            val uiState = state.value
            val item = PasskeyLoginItem(
                mfaToken ?: "",
                challenge.user.id ?: "",
                response.getString("authenticatorData"),
                response.getString("signature"),
                response.getString("clientDataJSON"),
                json.getString("id"),
                buildDeviceContext(),
            )
            // Unlike the captcha and flow-type requests, the country code is passed whatever the
            // auth type. htxState comes from applyHtxAuthorization.
            loginManager.passkeyLogin(
                item,
                uiState.userInfo ?: "",
                uiState.countryInfo?.countryCode,
                uiState.htxState,
            ).collectLatest {
                // showLoading is cleared before routing, and updateLoginResult then clears
                // isLoading as well.
                mutableState.update { state -> state.copy(showLoading = false) }
                updateLoginResult(it)
            }
        }
    }

    /**
     * Clearing both values makes the next login or getAuthType run the captcha step again.
     */
    fun resetState() {
        captchaParam = null
        mfaToken = null
        mutableState.update { it.copy(hasSubmitted = false) }
    }

    /**
     * Two of the channels are closed here. humanMachineCheckUtil is released only if it was ever
     * assigned.
     */
    override fun onCleared() {
        super.onCleared()
        loginResultChannel.close()
        accountChannel.close()
        if (this::humanMachineCheckUtil.isInitialized) {
            humanMachineCheckUtil.release()
        }
    }

    /**
     * The form starts in email mode with no country, no input, no errors and no loading. The HTX
     * fields are empty until applyHtxAuthorization fills them.
     */
    override fun defaultUiState() = HTXBindNewLoginUiState(
        htxState = "",
        htxToken = "",
        redirectUri = "",
        htxAccount = "",
        authType = AuthType.Email,
        countryInfo = null,
        userInfo = null,
        password = null,
        userInfoError = null,
        passwordError = null,
        isLoading = false,
        showLoading = false,
        showPasswordGroup = false,
        passkeyChallenge = null,
        htxUid = null,
    )

    /**
     * EMPTY is set by verifyPassword. In this class INCORRECT can only arrive through
     * setPasswordError.
     */
    enum class PasswordError {
        EMPTY,
        INCORRECT,
    }
}
