/*
 * Drives the login screen: it keeps the form input in UiState, checks it, runs a human-machine
 * check, and then either asks for the account's flow type or logs in with a password. It also
 * handles third-party sign-in and MFA. getAuthType and login both validate first and set
 * isLoading. Unless a captcha result or token is already held, they call captchaCheck with
 * pendingVerify set, so captchaVerified later continues to getFlowType or to realLogin. Each
 * request collects a manager flow and passes the result to a handler. One-off events reach the UI
 * through unbuffered channels exposed as flows.
 */
package com.belbetor.authentication.login

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.FlowTypeItem
import com.velrivex.poloniex.domain.model.MfaRequesItem
import com.velrivex.poloniex.domain.model.RiskControlItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.model.FlowType
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * resetPasswordUrl is copied into the state at init; loginWith and loginAccount are only kept as
 * properties and are not read anywhere in this class.
 */
class LoginViewModel(
    application: Application,
    internal val loginManager: LoginManager,
    private val resetPasswordUrl: String,
    private val countryCodeManager: CountryCodeManager,
    private val securityCenterManager: SecurityCenterManager,
    internal val sessionManager: SessionManager,
    internal val loginWith: Int,
    internal val loginAccount: String?,
    val humanMachineCheckUtil: HumanMachineCheckUtil,
    private val cmsManager: CmsManager,
    private val repository: NewTradeSystemRepository
) : BaseViewModel<LoginViewModel.UiState>(application) {

    /**
     * Immutable snapshot of the form; every change goes through mutableState.update with copy, so
     * fields not named in a copy keep their previous values.
     */
    data class UiState(
        val authType: AuthType = AuthType.Email,
        val countryInfo: CountryCode? = null,
        val userInfo: String? = null,
        val password: String? = null,
        val userInfoError: UserInfoError? = null,
        val passwordError: PasswordError? = null,
        val isLoading: Boolean = false,
        val isAccountCached: Boolean = false,
        val resetPasswordUrl: String? = null,
        val showLoading: Boolean = false,
        val accountSavedList: List<AccountSaved> = emptyList()
    ) {
        /**
         * Falls back to an empty string when no country is selected, so callers such as
         * captchaCheck always get a non-null code for phone logins.
         */
        val countryCodeValue: String
            get() = countryInfo?.countryCode ?: ""

        /**
         * Exactly one of phoneInput and emailInput is non-null, chosen by authType; for example,
         * authType Phone with userInfo "5551234" gives phoneInput "5551234" and emailInput null,
         * and realLogin then sends an empty email.
         */
        val phoneInput: String?
            get() {
                return if (AuthType.Phone == authType) {
                    userInfo
                } else null
            }

        val emailInput: String?
            get() {
                return if (AuthType.Email == authType) {
                    userInfo
                } else null
            }
    }

    /**
     * Only EMPTY is assigned by the code in this class.
     */
    enum class PasswordError {
        EMPTY, //密码为空
        INCORRECT, //密码不正确
    }

    enum class EmailError {
        EMPTY, //邮箱为空
        INVALID, //邮箱不合法
    }

    companion object {}

    /**
     * Chooses where captchaVerified continues: true after getAuthType, which leads to getFlowType;
     * false after login, which leads to realLogin.
     */
    private var pendingVerify = false

    /**
     * Result of the last passed human-machine check; once set, getAuthType and login skip
     * captchaCheck and reuse it.
     */
    var captchaParam: CaptchaParamItem? = null

    var thirdParties = emptyList<ThirdParty>()

    /**
     * Third-party auth token; when non-empty, login goes straight to realLogin without a captcha
     * and sends it as authToken.
     */
    var token: String? = null

    /**
     * Fallback state value for thirdPartyAuth when its caller passes none.
     */
    var thirdPartyAuthState: String? = null

    /**
     * Reads the current state snapshot on each access, not a live list.
     */
    val accountSavedListOf: List<AccountSaved>
        get() = state.value.accountSavedList

    internal val accountManager: AccountManager
        get() = sessionManager.accountManager

    /**
     * Plain Channel() is a rendezvous channel: send suspends until the UI collects, and
     * receiveAsFlow hands each value to only one collector.
     */
    private val loginResultChannel = Channel<LoginResult>()
    val loginResult: Flow<LoginResult> = loginResultChannel.receiveAsFlow()

    private val toastChannel = Channel<String?>()
    val toastError: Flow<String?> = toastChannel.receiveAsFlow()

    private val dialogChannel = Channel<String?>()
    val dialogError: Flow<String?> = dialogChannel.receiveAsFlow()

    internal val captchaChannel = Channel<ThirdAuth>()
    val captchaError: Flow<ThirdAuth> = captchaChannel.receiveAsFlow()

    internal val mfaChannel = Channel<ThirdLogin>()
    val mfaError: Flow<ThirdLogin> = mfaChannel.receiveAsFlow()

    internal val riskChannel = Channel<String?>()
    val riskError: Flow<String?> = riskChannel.receiveAsFlow()

    /**
     * Carries the provider with thirdType 3 to the list screen, from checkHtxBindShow and
     * tryEmitHtxAvailable.
     */
    private val tokenChannel = Channel<ThirdParty>()
    val tokenFlow: Flow<ThirdParty> = tokenChannel.receiveAsFlow()

    internal val loginStateChannel = Channel<FlowType>()
    val loginStateError: Flow<FlowType> = loginStateChannel.receiveAsFlow()

    private val thirdPartyLoginChannel = Channel<Any>()
    val thirdPartyLoginError: Flow<Any> = thirdPartyLoginChannel.receiveAsFlow()

    /**
     * Set once the CMS resource is non-empty and a thirdType 3 provider was found, so
     * tryEmitHtxAvailable can send it again later.
     */
    internal var htxAvailable = false

    /**
     * The reset URL is written synchronously; the four loaders then start separate coroutines
     * whose results arrive in any order.
     */
    init {
        mutableState.update {
            it.copy(resetPasswordUrl = resetPasswordUrl)
        }
        getCachedAccount()
        // 获取当前的国家区号
        getCurrentCountryCode()
        getThirdPartyList()
        checkHtxBindShow()
    }

    //显示htx显示
    private fun checkHtxBindShow() {
        viewModelScope.launch {
            // The CMS login state name picks which resource is fetched; the Rx result is turned
            // into a flow so errors can be logged by catch instead of escaping.
            val showResName = cmsManager.getLoginState()
            repository.getCmsResource(
                "2efe16f7-f743-e6f2-f559a3e59482-position",
                showResName
            ).asFlow().catch {
                // A failed fetch is only logged, which leaves htxAvailable false and sends
                // nothing.
                Timber.d("initThirdPartyList error %s", it.message)
            }.collectLatest {
                (it as? List<*>)?.let { data ->
                    if (data.isNotEmpty()) {
                        //绑定显示
                        thirdParties.find { it.thirdType == 3 }?.let {
                            //htx显示发给list界面使用
                            viewModelScope.launch {
                                // Sent from its own coroutine because a rendezvous send suspends
                                // until collected, and collectLatest would cancel a suspended
                                // block when the next value arrives.
                                tokenChannel.send(it)
                            }
                            // Only set when thirdParties already held a thirdType 3 provider at
                            // the moment the resource arrived.
                            htxAvailable = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets a screen that starts collecting tokenFlow later get the provider again; it does nothing
     * until checkHtxBindShow has set htxAvailable.
     */
    internal fun tryEmitHtxAvailable() {
        if (htxAvailable) {
            thirdParties.find { it.thirdType == 3 }?.let {
                //htx显示发给list界面使用
                viewModelScope.launch {
                    tokenChannel.send(it)
                }
            }
        }
    }

    /**
     * The saved accounts are observed for as long as the view model lives.
     */
    private fun getCachedAccount() {
        // The collection is tied to viewModelScope, so it stops in onCleared.
        viewModelScope.launch { observeCachedAccounts() }
    }

    /**
     * Email wins over phone; for an account with neither, nothing changes.
     */
    internal fun fillAccountFromSaved(accountSaved: AccountSaved) {
        if (!accountSaved.email.isNullOrEmpty()) {
            mutableState.update {
                it.copy(
                    userInfo = accountSaved.email,
                    isAccountCached = true
                )
            }
        } else if (!accountSaved.phoneNumber.isNullOrEmpty()) {
            // Stays null when either saved code is blank, which clears any country picked earlier
            // instead of keeping it.
            var countryInfo: CountryCode? = null
            if (!accountSaved.countryCode.isNullOrBlank() && !accountSaved.mobileCode.isNullOrBlank()) {
                // Only countryCode and mobileCode come from the saved account; the names and image
                // are left empty.
                countryInfo = CountryCode(
                    countryCode = accountSaved.countryCode.orEmpty(),
                    cn = "",
                    en = "",
                    mobileCode = accountSaved.mobileCode.orEmpty(),
                    countryImageUrl = ""
                )
            }
            mutableState.update {
                it.copy(
                    userInfo = accountSaved.phoneNumber,
                    countryInfo = countryInfo,
                    isAccountCached = true
                )
            }
        }
    }

    private fun getCurrentCountryCode() {
        viewModelScope.launch {
            // Each emitted country code list replaces the previous handling through collectLatest.
            countryCodeManager.loadCountryCodes().collectLatest { onCurrentCountryResult(it) }
        }
    }

    private fun getThirdPartyList() {
        viewModelScope.launch {
            // showLoading is raised here, before the list request, and is cleared by
            // clearLoadingState.
            setShowLoading()
            securityCenterManager.thirdList().collectLatest { onThirdPartyResult(it) }
        }
    }

    private fun realLogin() {
        viewModelScope.launch {
            val bean = mutableState.value
            // The item is built from the state as it is at launch, including the captchaParam and
            // token held now; later edits do not change a request already sent.
            val item = loginManager.buildLoginItem(
                country = bean.countryInfo,
                phone = bean.phoneInput.orEmpty(),
                email = bean.emailInput.orEmpty(),
                password = bean.password.orEmpty(),
                captchaParamItem = captchaParam,
                authToken = token.orEmpty(),
                deviceContextItem = buildDeviceContext()
            )
            // Each result goes to handleRealLoginResult; collectLatest drops the handling of an
            // older emission when a newer one arrives.
            loginManager.logIn(item).collectLatest { handleRealLoginResult(it) }
        }
    }

    /**
     * Shows loading until the response is handled: a linked account goes on to its MFA step.
     */
    fun thirdPartyLogin(thirdToken: String) {
        viewModelScope.launch {
            setShowLoading()
            securityCenterManager.thirdLogin(
                thirdToken,
                buildDeviceContext()
            ).collectLatest(ThirdLoginResultHandler(this@LoginViewModel))
        }
    }

    /**
     * A null result sends nothing but still clears isLoading; a non-null one waits until the UI
     * collects it before the flag is cleared.
     */
    internal suspend fun updateLoginResult(result: LoginResult?) {
        result?.also {
            loginResultChannel.send(it)
        }
        mutableState.update {
            it.copy(isLoading = false)
        }
    }

    private suspend fun captchaCheck(activity: Activity, fragmentManager: FragmentManager) {
        // The country code is sent only for phone logins; email logins pass null.
        val riskControlItem = RiskControlItem(
            BizType.LOGIN,
            if (state.value.authType == AuthType.Phone) state.value.countryCodeValue else null,
            state.value.userInfo.orEmpty(),
            buildDeviceContext()
        )
        humanMachineCheckUtil.repository.getRiskControl(riskControlItem)
            .collectLatest { result ->
                if (result.isSuccess() && result.data != null) {
                    val bizResult = result.data
                    val captchaItems = result.data?.items
                    val risk = bizResult?.risk
                    // holds the captcha result of the current check
                    var verifiedParam: CaptchaParamItem? = null
                    if (!captchaItems.isNullOrEmpty()) {
                        // The last item chooses the provider first and the first item is the
                        // fallback on switch; for example, items [A type 2, B type 1 original]
                        // start the Android reCAPTCHA client with B's id and switch to Geetest
                        // with A's id.
                        val captchaItem = captchaItems.last()
                        val conciseCaptchaId = captchaItem.params.captchaId
                        val isOriginal = captchaItem.original
                        // Type 1 is reported as "google"; any other type is reported as "geetest".
                        DataAnalysis.trackEvent(
                            "uc_captcha_show",
                            mapOf(
                                "position" to "login",
                                "supplier" to if (captchaItem.type == 1) "google" else "geetest",
                                "risk" to risk.toString()
                            )
                        )
                        // Every success calls captchaVerified with the param, and every fail only
                        // clears isLoading, so the user can press the button again.
                        when (captchaItem.type) {
                            1 -> {
                                // original selects the native reCAPTCHA client; otherwise a visual
                                // web challenge is shown in a fragment.
                                if (isOriginal) {
                                    humanMachineCheckUtil.initRecaptchaClient(
                                        activity,
                                        conciseCaptchaId,
                                        onInitSuccess = {
                                            humanMachineCheckUtil.checkWithGoogle(
                                                conciseCaptchaId,
                                                RecaptchaAction.LOGIN,
                                                success = {
                                                    verifiedParam = it
                                                    captchaVerified(verifiedParam)
                                                },
                                                fail = {
                                                    mutableState.update { uiState ->
                                                        uiState.copy(isLoading = false)
                                                    }
                                                },
                                                onSwitch = {
                                                    Timber.d("hcc 切到极验人机校验 ")
                                                    val firstItem = captchaItems.first()
                                                    val conciseCaptchaId = firstItem.params.captchaId
                                                    humanMachineCheckUtil.initGeetest(
                                                        activity,
                                                        conciseCaptchaId
                                                    )
                                                    humanMachineCheckUtil.verifyWithGeetest(
                                                        success = { gtInfoBean ->
                                                            Timber.d("hcc gt check recaptcha = $gtInfoBean")
                                                            verifiedParam = CaptchaParamItem(2, mapOf("captchaId" to conciseCaptchaId))
                                                            captchaVerified(verifiedParam)
                                                        },
                                                        fail = {
                                                            mutableState.update { state ->
                                                                state.copy(isLoading = false)
                                                            }
                                                        },
                                                        onSwitch = {

                                                        })
                                                },
                                            )
                                        },
                                        onSwitch = {
                                            val firstItem = captchaItems.first()
                                            val conciseCaptchaId = firstItem.params.captchaId
                                            humanMachineCheckUtil.initGeetest(
                                                activity,
                                                conciseCaptchaId
                                            )
                                            humanMachineCheckUtil.verifyWithGeetest(
                                                success = { gtInfoBean ->
                                                    Timber.d("hcc gt check recaptcha = $gtInfoBean")
                                                    verifiedParam = CaptchaParamItem(2, mapOf("captchaId" to conciseCaptchaId))
                                                    captchaVerified(verifiedParam)
                                                },
                                                fail = {
                                                    mutableState.update { state ->
                                                        state.copy(isLoading = false)
                                                    }
                                                },
                                                onSwitch = {

                                                })
                                        })
                                } else {
                                    // The dialog is shown first and then the web check, which
                                    // reports through the same success and fail shape.
                                    humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, conciseCaptchaId)
                                    humanMachineCheckUtil.checkWithGoogleWeb(
                                        conciseCaptchaId,
                                        success = {
                                            verifiedParam = it
                                            captchaVerified(verifiedParam)
                                        },
                                        fail = {
                                            mutableState.update { uiState ->
                                                uiState.copy(isLoading = false)
                                            }
                                        },
                                    )
                                }

                            }
                            2 -> {
                                // The Geetest success payload is only logged; the param passed on
                                // holds type 2 and the captcha id.
                                humanMachineCheckUtil.initGeetest(activity, conciseCaptchaId)
                                humanMachineCheckUtil.verifyWithGeetest(
                                    success = { gtInfoBean ->
                                        Timber.d("hcc gt check recaptcha = $gtInfoBean")
                                        verifiedParam = CaptchaParamItem(2, mapOf("captchaId" to conciseCaptchaId))
                                        captchaVerified(verifiedParam)
                                    },
                                    fail = {
                                        mutableState.update { state ->
                                            state.copy(isLoading = false)
                                        }
                                    },
                                    onSwitch = {
                                        val firstItem = captchaItems.first()
                                        val conciseCaptchaId = firstItem.params.captchaId
                                        if (firstItem.original) {
                                            humanMachineCheckUtil.initRecaptchaClient(
                                                activity,
                                                conciseCaptchaId, onInitSuccess = {
                                                    humanMachineCheckUtil.checkWithGoogle(
                                                        conciseCaptchaId,
                                                        RecaptchaAction.LOGIN,
                                                        success = {
                                                            verifiedParam = it
                                                            captchaVerified(verifiedParam)
                                                        },
                                                        fail = {
                                                            mutableState.update {
                                                                it.copy(isLoading = false)
                                                            }
                                                        },
                                                        onSwitch = {},
                                                    )
                                                }, onSwitch = {

                                                })
                                        } else {
                                            humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, conciseCaptchaId)
                                            humanMachineCheckUtil.checkWithGoogleWeb(
                                                conciseCaptchaId,
                                                success = {
                                                    verifiedParam = it
                                                    captchaVerified(verifiedParam)
                                                },
                                                fail = {
                                                    mutableState.update { uiState ->
                                                        uiState.copy(isLoading = false)
                                                    }
                                                },
                                            )
                                        }

                                    },
                                )
                            }
                        }

                    } else {
                        // No captcha was asked for, so the flow goes on with a null captchaParam.
                        captchaVerified(null)
                    }
                } else {
                    mutableState.update { uiState ->
                        uiState.copy(isLoading = false)
                    }
                    sendToastError(result.message)
                }
            }
    }

    private fun updateAuthType(text: String) {
        val authType = if (text.isNumeric()) AuthType.Phone else AuthType.Email
        // Both branches store the text; only a type change also rewrites authType, and the
        // selected country is kept.
        if (state.value.authType != authType) {
            mutableState.update {
                it.copy(
                    authType = authType,
                    userInfo = text,
                    countryInfo = it.countryInfo,
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    userInfo = text
                )
            }
        }
    }

    /**
     * An empty input gets the empty error for the current type; otherwise validateInput decides,
     * and null means valid.
     */
    private fun verifyUserInfo() {
        val state = this.state.value
        val userInfoError =
            if (!state.userInfo.isNullOrEmpty()) {
                validateInput(state.userInfo, state.authType)
            } else {
                if (AuthType.Email == state.authType) {
                    UserInfoError.EmptyEmail
                } else {
                    UserInfoError.EmptyPhone
                }
            }
        // viewModelScope runs on Dispatchers.Main.immediate, so when called on the main thread
        // this update is applied before the function returns, and the callers read the error right
        // after.
        viewModelScope.launch {
            mutableState.update {
                it.copy(userInfoError = userInfoError)
            }
        }
    }

    private fun verifyPassword() {
        viewModelScope.launch {
            mutableState.update {
                // A null or empty password gives EMPTY; any other value clears the error.
                val password = state.value.password
                val passwordError =
                    if (!password.isNullOrEmpty()) {
                        null
                    } else {
                        PasswordError.EMPTY
                    }
                it.copy(passwordError = passwordError)
            }
        }
    }

    /**
     * Stores the captcha result, which may be null, and then continues the step recorded in
     * pendingVerify.
     */
    fun captchaVerified(captchaParamItem: CaptchaParamItem?) {
        viewModelScope.launch {
            captchaParam = captchaParamItem
            if (pendingVerify) getFlowType() else realLogin()
        }
    }

    fun setCountryCode(countryCode: CountryCode?) {
        mutableState.update {
            it.copy(countryInfo = countryCode)
        }
    }

    fun setPassword(password: String?) {
        mutableState.update {
            it.copy(password = password)
        }
    }

    fun setPasswordError(passwordError: PasswordError?) {
        mutableState.update {
            it.copy(passwordError = passwordError)
        }
    }

    /**
     * All text goes through updateAuthType, so each edit can switch between phone and email.
     */
    fun updateAccountInput(text: String) {
        updateAuthType(text)
    }

    fun setUserInfoError(userInfoError: UserInfoError?) {
        mutableState.update {
            it.copy(userInfoError = userInfoError)
        }
    }

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * First step of the two-step login: it validates only the account, then asks for the flow
     * type.
     */
    fun getAuthType(activity: Activity, fragmentManager: FragmentManager) {
        verifyUserInfo()
        val userInfoError = state.value.userInfoError
        // An invalid account stops here without setting isLoading.
        if (userInfoError != null) {
            return
        }
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            // 进行人机验证
            if (captchaParam != null) {
                getFlowType()
            } else {
                pendingVerify = true
                captchaCheck(activity, fragmentManager)
            }
        }
    }

    /**
     * Password step: both fields are validated before any request.
     */
    fun login(activity: Activity, fragmentManager: FragmentManager) {
        verifyUserInfo()
        verifyPassword()
        if (state.value.userInfoError != null || state.value.passwordError != null) {
            return
        }
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            // 进行人机验证
            if (!token.isNullOrEmpty() || captchaParam != null) {
                realLogin()
            } else {
                pendingVerify = false
                captchaCheck(activity, fragmentManager)
            }
        }
    }

    /**
     * Builds the fingerprint in order: SDK params when the SDK is ready, then VTokenGenerator's
     * token, then its error UUID, created if missing, so vToken is filled by one of these steps.
     */
    private fun buildDeviceContext(): DeviceContextItem {
        var p0 = ""
        var cHash = ""
        var k0 = ""
        var vToken = ""
        val vulcan = VulcanSdk.getInstance()
        if (vulcan.isReady()) {
            // Missing keys become empty strings rather than null.
            vulcan.getDeviceParams(110).also {
                p0 = it["p0"].orEmpty()
                cHash = it["cHash"].orEmpty()
                k0 = it["k0"].orEmpty()
                vToken = it["vToken"].orEmpty()
            }
            if (vToken.isEmpty()) {
                //通过异步生成
                vulcan.generateAsync()
            }
        } else {
            vulcan.generateAsync()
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

        return DeviceContextItem(p0, cHash, k0, vToken)
    }

    /**
     * Callable after a captcha or directly; it sets isLoading again, because captchaVerified can
     * reach it without getAuthType having run.
     */
    fun getFlowType() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val state = mutableState.value
            // As in captchaCheck, only phone logins send a country code.
            val countryCode = if (AuthType.Phone == state.authType) {
                state.countryCodeValue
            } else null
            val flowTypeItem = FlowTypeItem(
                loginName = state.userInfo.orEmpty(),
                countryCode = countryCode,
                captchaParamItem = captchaParam
            )
            loginManager.flowType(flowTypeItem).collectLatest { onFlowTypeResult(it) }
        }
    }

    fun loginMfa(
        token: String? = null,
        emailCode: String? = null,
        smsCode: String? = null,
        googleCode: String? = null
    ) {
        viewModelScope.launch {
            val deviceContextItem = buildDeviceContext()
            // An empty vToken, or one that starts with "err_", is only tracked for analytics; the
            // MFA request is still sent.
            if (deviceContextItem.vToken.isEmpty() || deviceContextItem.vToken.startsWith("err_")) {
                DataAnalysis.trackEvent("vToken", mapOf("error" to "true"))
            }
            mutableState.update { it.copy(isLoading = true) }
            val item = MfaRequesItem(
                token.orEmpty(),
                googleCode,
                emailCode,
                smsCode,
                deviceContextItem, // 进行设备指纹采集
                1
            )
            loginManager.mfa(item).collectLatest { handleMfaLoginResult(it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the login result channel is closed explicitly; the other channels are left for the
        // scope to stop using.
        loginResultChannel.close()
        humanMachineCheckUtil.release()
    }

    /**
     * Sends from a coroutine, so callers do not suspend while the UI has not collected yet.
     */
    fun sendDialogError(message: String?) {
        viewModelScope.launch {
            dialogChannel.send(message)
        }
    }

    fun sendToastError(message: String?) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    /**
     * Two coroutines start: one stores and fills the account, and, when a cookie exists, one
     * checks the session.
     */
    fun switchAccount(account: AccountSaved) {
        viewModelScope.launch {
            // The chosen account becomes the current one (last login uuid) before it fills the form.
            accountManager.insert(account)
            fillAccountFromSaved(account)
        }
        if (!account.cookie.isNullOrEmpty()) {
            viewModelScope.launch {
                // A valid session fills the form again; a failure toasts the Failure detail, or
                // "logout" when the result is not a Failure or has no detail.
                loginManager.sessionValid(account.cookie!!).collectLatest { it ->
                    if (it.isSuccess) {
                        fillAccountFromSaved(account)
                    } else {
                        //toast提示失败
                        sendToastError((it as? Result.Failure)?.detail ?: "logout")
                    }
                }
            }
        }
    }

    fun getThirdPartyState() {
        viewModelScope.launch {
            // Without a thirdType 2 provider that has a clientId, it returns before showing
            // loading.
            val clientId = thirdParties.find { it.thirdType == 2 }?.clientId ?: return@launch
            setShowLoading()
            securityCenterManager.thirdInitState().collectLatest { handleThirdPartyStateResult(it) }
        }
    }

    /**
     * showLoading is separate from isLoading and is used by the third-party and list requests.
     */
    private fun setShowLoading() {
        mutableState.update {
            it.copy(
                showLoading = true
            )
        }
    }

    internal fun clearLoadingState() {
        mutableState.update {
            it.copy(
                showLoading = false,
            )
        }
    }

    /**
     * An explicit state wins, then the stored thirdPartyAuthState, then an empty string; for
     * example, state null with thirdPartyAuthState "xyz" sends "xyz".
     */
    fun thirdPartyAuth(code: String, thirdType: Int = 2, state: String? = null) {
        viewModelScope.launch {
            // No provider with that thirdType means no request and no loading indicator.
            val clientId = thirdParties.find { it.thirdType == thirdType }?.clientId
                ?: return@launch
            setShowLoading()
            securityCenterManager.thirdAuth(thirdType, clientId, code, (state ?: thirdPartyAuthState).orEmpty())
                .collectLatest(ThirdAuthResultHandler(this@LoginViewModel))
        }
    }
}
