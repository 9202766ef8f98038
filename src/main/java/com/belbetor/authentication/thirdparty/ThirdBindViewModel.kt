/*
 * Drives a screen that links a third-party sign-in to an existing email or phone account: it
 * collects credentials, passes a risk-control captcha step, binds, and then logs in with the token
 * that the bind returns. bind validates input and calls captchaCheck, which asks a risk-control
 * service which captcha to show. Each captcha success path ends in captchaVerified, and a bind
 * success there calls thirdPartyLogin, whose result reaches the UI through thirdLoginFlow. All
 * screen data lives in the immutable UiState held by the base class and is replaced through
 * mutableState.update. buildDeviceContext supplies device tokens to every server request here.
 */
package com.belbetor.authentication.thirdparty

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.MfaRequesItem
import com.velrivex.poloniex.domain.model.RiskControlItem
import com.velrivex.poloniex.domain.model.RiskItem
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.google.android.recaptcha.RecaptchaAction
import com.renbetec.vulcan.VulcanSdk
import com.renbetec.vulcan.core.VTokenGenerator
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.login.LoginViewModel
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.belbetor.authentication.utils.validateInput
import com.belbetor.authentication.utils.isNumeric
import com.belbetor.common.AuthType
import com.belbetor.common.BaseViewModel
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * The init block starts two loads as soon as an instance exists, so cached account data and the
 * device's country can arrive after the screen first renders.
 */
class ThirdBindViewModel(
    application: Application,
    private val loginManager: LoginManager,
    private val countryCodeManager: CountryCodeManager,
    private val securityCenterManager: SecurityCenterManager,
    val humanMachineCheckUtil: HumanMachineCheckUtil
) : BaseViewModel<ThirdBindViewModel.UiState>(application) {
    /**
     * A rendezvous channel: send suspends until the screen collects, and receiveAsFlow hands each
     * login result to one collector only, with nothing replayed to later collectors.
     */
    private val thirdLoginChannel = Channel<ThirdLogin>()
    val thirdLoginFlow = thirdLoginChannel.receiveAsFlow()

    /**
     * Nullable, so a failure without a message still sends a toast event carrying null.
     */
    private val toastErrorChannel = Channel<String?>()
    private val toastErrorFlow = toastErrorChannel.receiveAsFlow()

    /**
     * Sent with every bind request by captchaVerified. Both start empty and nothing in this class
     * assigns them, so the caller must fill them or empty strings are sent.
     */
    var bindToken: String = ""
    var bindSecret: String = ""


    /**
     * Both loads run concurrently in viewModelScope. handleCountryCodeSuccess inspects the country
     * that the cached account may already have set, so the order in which they finish affects
     * which country ends up in state.
     */
    init {
        loadCachedAccount()
        loadCurrentCountryCode()
    }


    /**
     * Every setter copies this snapshot, so fields not named in a copy keep their values.
     * isLoading and showLoading are separate flags: startLoading and stopLoading change only
     * showLoading, while captcha and risk-control failures set only isLoading to false.
     */
    data class UiState(
        val authType: AuthType = AuthType.Email,
        val countryInfo: CountryCode? = null,
        val userInfo: String? = null, //Email or phoneNumber
        val password: String? = null,
        val userInfoError: UserInfoError? = null,
        val passwordError: LoginViewModel.PasswordError? = null,
        val captchaParamItem: CaptchaParamItem? = null,
        val isLoading: Boolean = false,
        val isAccountCached: Boolean = false,
        val showLoading: Boolean = false,
    ) {


        /**
         * Empty string when no country is chosen, so callers can pass it on without a null check.
         */
        val countryCode: String
            get() = countryInfo?.countryCode ?: ""

        /**
         * Derived from authType. In Phone mode with userInfo "12345", email is null and phone is
         * "12345". At most one of the two is non-null.
         */
        val email
            get() = if (authType == AuthType.Email)
                userInfo
            else
                null

        val phone: String?
            get() = if (authType == AuthType.Phone)
                userInfo
            else
                null


    }

    enum class EmailError {
        EMPTY,
        INVALID,
    }

    enum class PasswordError {
        EMPTY,
        INCORRECT
    }

    /**
     * Initial state given to the base class: email mode, nothing typed, no country, no errors, no
     * loading.
     */
    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * Replaces any previous error. Passing null clears it, which lifts the guard in
     * thirdPartyLogin.
     */
    fun setUserInfoError(error: UserInfoError?) {
        mutableState.update {
            it.copy(userInfoError = error)
        }
    }

    /**
     * Called both by the screen and by handleCountryCodeSuccess. A null is stored as it is, which
     * makes countryCode an empty string.
     */
    fun setCountryCode(countryCode: CountryCode?) {
        mutableState.update {
            it.copy(countryInfo = countryCode)
        }
    }

    /**
     * Chooses the mode from the text itself: text that isNumeric accepts switches to Phone, and
     * any other text switches to Email. Existing field errors are not cleared here.
     */
    fun setUserInfo(text: String?) {
        val authType =
            if (text.isNumeric()) AuthType.Phone else AuthType.Email
        // Both branches set userInfo. This one also changes authType, which swaps which of email
        // and phone is non-null.
        if (state.value.authType != authType) {
            mutableState.update {
                it.copy(
                    userInfo = text,
                    authType = authType,
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    userInfo = text,
                )
            }
        }
    }

    /**
     * No validation happens here. verifyPassword checks emptiness only when bind runs.
     */
    fun setPassword(password: String?) {
        mutableState.update {
            it.copy(password = password)
        }
    }


    fun getToastError(): Flow<String?> {
        return toastErrorFlow
    }

    /**
     * Launched so that callbacks which cannot suspend can still send. The coroutine stays
     * suspended until the screen collects the message.
     */
    fun sendToastError(message: String?) {
        viewModelScope.launch {
            toastErrorChannel.send(message)
        }
    }


    /**
     * Logs in with a third-party token, either one from the screen or the one returned by a
     * successful bind. It returns silently if either field error is set from the last validation.
     */
    fun thirdPartyLogin(thirdToken: String) {
        val state = state.value
        if (state.userInfoError != null || state.passwordError != null) return
        viewModelScope.launch {
            // The spinner starts before the device context is gathered, because buildDeviceContext
            // runs synchronously and may call VTokenGenerator.
            startLoading()
            val vulcanChallenge = buildDeviceContext()
            // Each emitted result is routed to handleThirdLoginSuccess or handleThirdLoginFailure,
            // and both of them stop the spinner.
            securityCenterManager.thirdLogin(
                thirdToken,
                vulcanChallenge
            )
                .collect { res ->
                    res
                        .onSuccess(handle = ::handleThirdLoginSuccess)
                        .onFailure(handle = ::handleThirdLoginFailure)
                }
        }
    }

    /**
     * Submits a multi-factor step. Every code is optional and the token defaults to an empty
     * string. Unlike thirdPartyLogin, it does not check field errors.
     */
    fun loginMfa(token:String?=null,emailCode:String?=null,smsCode:String?=null,googleCode:String?=null){
        viewModelScope.launch {
            val vulcanChallenge = buildDeviceContext()
            // An empty token, or one starting with "err_", is only recorded as an analytics event.
            // The request is still sent with that token.
            if(vulcanChallenge.vToken.isEmpty() || vulcanChallenge.vToken.startsWith("err_")){
                //埋点统计
                DataAnalysis.trackEvent(
                    "vToken",
                    mapOf("error" to "true")
                )
            }
            startLoading()
            val mfaRequestItem  = MfaRequesItem(
                token = token ?: "" ,
                googleCode =  googleCode,
                emailCode = emailCode,
                smsCode = smsCode,
                deviceContextItem = vulcanChallenge,
                from = 3
            )
            loginManager.mfa(mfaRequestItem).collect{
                result ->
                if (result is LoginResult.Error) {
                    // Only errors produce visible output here. A successful result just stops the
                    // spinner.
                    sendToastError(result.message)
                }
                // Runs for every emitted result, so the spinner stops on the first emission
                // whatever it is.
                stopLoading()
            }
        }

    }

    /**
     * Internal, so other code in the module can feed a login result in directly. It stops the
     * spinner first, then sends in a coroutine because the channel send suspends until the result
     * is collected.
     */
    internal fun handleThirdLoginSuccess(thirdLogin: ThirdLogin) {
        stopLoading()
        viewModelScope.launch {
            thirdLoginChannel.send(thirdLogin)
        }
    }

    /**
     * Logs both the code and the message but toasts only the message. A null message still emits a
     * toast event.
     */
    private fun handleThirdLoginFailure(errorCode: Int, errorMsg: String?) {
        stopLoading()
        Timber.e("Fetching Third Party login failed: [$errorCode, $errorMsg]")
        sendToastError(errorMsg)
    }


    private fun startLoading() {
        mutableState.update {
            it.copy(showLoading = true)
        }
    }

    private fun stopLoading() {
        mutableState.update {
            it.copy(showLoading = false)
        }
    }

    /**
     * Builds the device fields sent with login, MFA and risk-control requests. If VulcanSdk
     * reports that it is not ready, an empty map is used, so p0, cHash and k0 become empty strings
     * and vToken comes from the fallback below.
     */
    fun buildDeviceContext(): DeviceContextItem {
        val reliableChallengeResult = VulcanSdk.getInstance().isReady().let { ready ->
            if (!ready) {
                return@let mutableMapOf<String, String>()
            }
            return@let VulcanSdk.getInstance().getData(110)
        }

        // Any key missing from the map is read as an empty string.
        val p0 = reliableChallengeResult["p0"] ?: ""
        val cHash = reliableChallengeResult["cHash"] ?: ""
        val k0 = reliableChallengeResult["k0"] ?: ""
        // vToken falls back in steps: the SDK value if it is non-empty, otherwise
        // VTokenGenerator's token, otherwise VTokenGenerator's error UUID.
        val vToken = (reliableChallengeResult["vToken"] ?: "").let {token ->
            if (token.isNotEmpty()) {
                return@let token
            }
            // token is always empty at this point. run only gives a scope for the return@let
            // labels below.
            token.run {
                // 2.获取vToken
                var vToken = VTokenGenerator.getInstance().getVToken(getApplication<Application>())
                if (!vToken.isNotEmpty()) {
                    // 3.获取errorUUID
                    var uuid: String
                    // generate is called only when no error UUID is stored yet. Later calls read
                    // back the existing one instead.
                    if (TextUtils.isEmpty(VTokenGenerator.getInstance().getErrUUID())) {
                        // 4.生成errorUUID
                        VTokenGenerator.getInstance().generate()
                        uuid = VTokenGenerator.getInstance().getErrUUID()
                    } else {
                        uuid = VTokenGenerator.getInstance().getErrUUID()
                    }
                    return@let uuid
                }
                return@let vToken
            }
        }
        // DeviceContextItem takes its arguments by position, so p0, cHash, k0 and vToken must stay
        // in this order.
        return DeviceContextItem(p0, cHash, k0, vToken)
    }

    /**
     * Prefills the form from the cached account on the IO dispatcher. A cached email wins: if both
     * email and phone are cached, only the email is shown. authType is not changed here; only
     * setUserInfo switches modes.
     */
    private fun loadCachedAccount() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val account = loginManager.getCachedAccount()
                if (!account?.email.isNullOrBlank()) {
                    mutableState.update {
                        it.copy(userInfo = account!!.email, isAccountCached = true)
                    }
                } else if (!account?.phoneNumber.isNullOrBlank()) {
                    var countryCode: CountryCode? = null
                    // A country is built only when both the country code and the mobile code are
                    // non-blank. Otherwise countryInfo is set to null, which clears any country
                    // already chosen.
                    if (!account?.countryCode.isNullOrBlank() && !account?.mobileCode.isNullOrBlank()) {
                        countryCode = CountryCode(
                            account!!.countryCode!!,
                            "",
                            "",
                            account.mobileCode!!,
                            ""
                        )
                    }
                    mutableState.update {
                        it.copy(
                            userInfo = account!!.phoneNumber,
                            countryInfo = countryCode,
                            isAccountCached = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the country list once, at creation. Failures are only logged and leave countryInfo
     * unchanged.
     */
    private fun loadCurrentCountryCode() {
        viewModelScope.launch {
            countryCodeManager.loadCountryCodes()
                .collect { result ->
                    result
                        .onSuccess(::handleCountryCodeSuccess)
                        .onFailure(::handleCountryCodeFailure)
                }
        }
    }

    /**
     * Adopts the list's current country when the state has no country, has an invalid one, or has
     * the same country code. Example: with a valid cached "GB", a current country of "GB" replaces
     * the cached entry with the one from the list, while a current country of "FR" keeps "GB".
     */
    private fun handleCountryCodeSuccess(list: CountriesList) {
        val stateCountryCode = state.value.countryInfo

        val countryCode = list.currentCountry
        if (stateCountryCode == null || !stateCountryCode.isValid || stateCountryCode.countryCode == countryCode?.countryCode) {
            setCountryCode(list.currentCountry)
        }
    }

    private fun handleCountryCodeFailure(errorCode: Int, errorMsg: String?) {
        Timber.e("Fetching Current Country code failed: [$errorCode, $errorMsg]")
    }

    /**
     * Entry point of the bind flow. It validates both fields, then runs the risk-control and
     * captcha step, which ends in captchaVerified. The Activity and FragmentManager are used only
     * by the captcha views.
     */
    fun bind(activity: Activity, fragmentManager: FragmentManager) {
        verifyUserInfo()
        verifyPassword()
        val state = state.value
        // Reads state right after the two verify calls and returns without starting the captcha
        // when either error is present.
        if (state.userInfoError != null || state.passwordError != null) {
            return
        }
        viewModelScope.launch {
            captchaCheck(activity, fragmentManager)
        }
    }

    /**
     * Only emptiness is checked. A non-empty password clears a previous error.
     */
    private fun verifyPassword() {
        viewModelScope.launch {
            val password = state.value.password

            mutableState.update {
                it.copy(
                    passwordError = if (password.isNullOrEmpty()) LoginViewModel.PasswordError.EMPTY else null,
                )
            }
        }
    }


    private fun verifyUserInfo() {
        val state = state.value

        // Empty input gives the empty-field error for the current mode. Otherwise validateInput
        // decides, and its result, null included, replaces the old error.
        val userInfoError =
            if (state.userInfo.isNullOrEmpty()) if (state.authType == AuthType.Email) UserInfoError.EmptyEmail else UserInfoError.EmptyPhone else validateInput(
                state.userInfo,
                state.authType
            )
        viewModelScope.launch {
            setUserInfoError(userInfoError)
        }
    }

    /**
     * Asks the risk-control service whether this user and device need a captcha. With no items,
     * binding proceeds with a null captcha parameter. Otherwise the first item's type picks the
     * provider: 1 for reCAPTCHA and 2 for Geetest. The fallbacks in the captcha region use the
     * last item instead.
     */
    private suspend fun captchaCheck(activity: Activity, fragmentManager: FragmentManager) {
        val state = state.value

        // The country code is sent only in phone mode; email mode sends null.
        val item = RiskControlItem(
            BizType.THIRD_BIND,
            if (state.authType == AuthType.Phone) state.countryCode else null,
            state.userInfo ?: "",
            buildDeviceContext(),
        )

        humanMachineCheckUtil.repository.getRiskControl(item).collect { result ->
            if (result.isSuccess() && result.data != null) {
                val riskControlEntity = result.data
                val risk = riskControlEntity?.risk
                val riskItems = riskControlEntity?.items

                // A mutable holder shared by the captcha callbacks. Each success path stores its
                // parameter here and passes it on to captchaVerified.
                val riskItem = Ref.ObjectRef<CaptchaParamItem>()
                if (riskItems == null || riskItems.isEmpty()) {
                    captchaVerified(null)
                } else {
                    // Example: for items [reCAPTCHA, Geetest], the check starts with the first
                    // item, and a switch moves to a Geetest fallback that reads riskItems.last().
                    // With a single item, first and last are the same entry.
                    val finalRisk = riskItems.first()
                    val captchaId = finalRisk.params.captchaId
                    // The supplier label is "google" for type 1 and "geetest" for any other type,
                    // including types that the when below does not handle.
                    DataAnalysis.trackEvent(
                        "uc_captcha_show",
                        mapOf(
                            "position" to "thirdParty",
                            "supplier" to if (finalRisk.type == 1) "google" else "geetest",
                            "risk" to risk.toString(),
                        )
                    )
                    when (finalRisk.type) {
                        1 -> {
                            // original selects the native reCAPTCHA client, whose onSwitch moves
                            // to the Geetest fallback. Otherwise a web reCAPTCHA view is shown.
                            if (finalRisk.original) {
                                humanMachineCheckUtil.initRecaptchaClient(
                                    activity,
                                    captchaId,
                                    onInitSuccess = {
                                        startRecaptchaFallback(captchaId, riskItem, riskItems, activity)
                                    },
                                    onSwitch = {
                                        //备胎 geetest
                                        startGeetestCaptcha(riskItems, activity, riskItem)
                                    })
                            } else {
                                humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, captchaId)
                                humanMachineCheckUtil.checkWithGoogleWeb(
                                    captchaId,
                                    success = { success ->
                                        storeGeetestParam(
                                            riskItem,
                                            success
                                        )
                                    },
                                    fail = { errorCode -> resetLoadingOnGeetestFailure(errorCode) },
                                )
                            }
                        }

                        // Geetest first, with reCAPTCHA as the switch target. On success it passes
                        // a type-2 parameter carrying only the captchaId and ignores the
                        // callback's value.
                        2 -> {
                            humanMachineCheckUtil.initGeetest(activity, captchaId)
                            humanMachineCheckUtil.verifyWithGeetest(
                                success = { _ ->
                                    onGeetestSuccessOriginal(riskItem, CaptchaParamItem(2, mapOf("captchaId" to captchaId)))
                                },
                                fail = { e -> resetLoadingOnGeetestSecondary(e.message) },
                                onSwitch = { //备胎 recaptcha
                                    startRecaptchaOrGeetest(
                                        riskItems,
                                        activity,
                                        fragmentManager,
                                        riskItem
                                    )
                                },
                            )

                        }
                    }
                }
            } else {
                // Risk control failed or returned no data, so no captcha is shown and no bind is
                // sent.
                mutableState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * The single exit of every captcha path and of the no-captcha case. It reads state when it
     * runs, so any edits made after bind was tapped are what gets sent. The field for the inactive
     * mode is sent as an empty string.
     */
    internal fun captchaVerified(captchaParamItem: CaptchaParamItem?) {
        viewModelScope.launch {
            startLoading()
            val uiState = mutableState.value
            securityCenterManager.thirdBindPublic(
                uiState.email ?: "",
                uiState.phone ?: "",
                uiState.countryCode,
                uiState.password ?: "",
                bindToken,
                bindSecret,
                captchaParamItem
            )
                .collect { res ->
                    res
                        .onSuccess(::handleBindSuccess)
                        .onFailure(::handleBindFailure)
                }
        }
    }

    /**
     * A bind success immediately starts thirdPartyLogin with the returned token. The spinner
     * started by captchaVerified keeps running into that login.
     */
    private fun handleBindSuccess(thirdBindEntity: ThirdBindPublic) {
        //绑定成功 走三方登陆
        thirdPartyLogin(thirdBindEntity.thirdToken)
    }

    /**
     * Ends the flow: the spinner stops and the message is toasted. The captcha is not run again
     * automatically.
     */
    private fun handleBindFailure(errorCode: Int, errorMsg: String?) {
        stopLoading()
        Timber.e("Fetching Third Party bind failed: [$errorCode, $errorMsg]")
        sendToastError(errorMsg)
    }

    //region captcha

    private fun startRecaptchaOrGeetest(
        riskItems: List<RiskItem>,
        activity: Activity,
        fragmentManager: FragmentManager,
        riskItem: Ref.ObjectRef<CaptchaParamItem>
    ) {
        // The switch target of the Geetest-first branch. It uses the last risk item, whose
        // original flag picks the native client or the web view. The native client's own switch
        // callback does nothing.
        val lastRiskItem = riskItems.last()
        val lastCaptchaId = lastRiskItem.params.captchaId
        when (lastRiskItem.original) {
            true -> {
                humanMachineCheckUtil.initRecaptchaClient(
                    activity,
                    lastCaptchaId,
                    onInitSuccess = {
                        startRecaptchaAction(lastCaptchaId, riskItem)
                    },
                    onSwitch = {

                    }
                )

            }

            false -> {
                humanMachineCheckUtil.showRecaptchaVisual(fragmentManager, lastCaptchaId)
                humanMachineCheckUtil.checkWithGoogleWeb(
                    lastCaptchaId,
                    success = { success -> storeNormalCaptchaParam(riskItem, success) },
                    fail = { errorCode -> resetLoadingOnNormalCaptchaFailure(errorCode) },
                )
            }
        }
    }

    /**
     * Native reCAPTCHA check, run once the client has initialised. A switch request moves on to
     * startGeetestFallback.
     */
    private fun startRecaptchaFallback(
        captchaId: String,
        riskItem: Ref.ObjectRef<CaptchaParamItem>,
        riskItems: List<RiskItem>,
        activity: Activity
    ) {
        // The action name "thirdBind" labels this check on the reCAPTCHA side.
        val action = RecaptchaAction.custom("thirdBind")
        humanMachineCheckUtil.checkWithGoogle(
            captchaId,
            action,
            success = { success -> storeRecaptchaFallbackParam(riskItem, success) },
            fail = { errorCode -> resetLoadingOnRecaptchaFallbackFailure(errorCode) },
            onSwitch = {
                //备胎geetest
                startGeetestFallback(riskItems, activity, riskItem)
            }
        )
    }


    /**
     * The same native check as startRecaptchaFallback, but reached from the Geetest-first path.
     * Its switch callback is empty, so a switch ends the flow there.
     */
    private fun startRecaptchaAction(
        captchaId: String,
        riskItem: Ref.ObjectRef<CaptchaParamItem>
    ) {
        val action = RecaptchaAction.custom("thirdBind")
        humanMachineCheckUtil.checkWithGoogle(
            captchaId,
            action,
            success = { success -> storeRecaptchaParam(riskItem, success) },
            fail = { errorCode -> resetLoadingOnRecaptchaFailure(errorCode) },
            onSwitch = { }

        )
    }

    /**
     * Geetest fallback after the native reCAPTCHA asked to switch. It uses the last risk item's
     * captchaId and has no further fallback.
     */
    private fun startGeetestFallback(
        riskItems: List<RiskItem>,
        activity: Activity,
        riskItem: Ref.ObjectRef<CaptchaParamItem>
    ) {
        val captchaId = riskItems.last().params.captchaId
        humanMachineCheckUtil.initGeetest(activity, captchaId)
        humanMachineCheckUtil.verifyWithGeetest(
            success = { _ -> storeGeetestFallbackParam(riskItem, CaptchaParamItem(2, mapOf("captchaId" to captchaId))) },
            fail = { e -> resetLoadingOnGeetestFallbackError(e.message) },
            onSwitch = { }
        )
    }

    /**
     * Stores the Geetest parameter and binds at once.
     */
    private fun storeGeetestFallbackParam(
        riskItem: Ref.ObjectRef<CaptchaParamItem>,
        success: CaptchaParamItem?
    ) {
        Timber.d("hcc gt check recaptcha = ${success}")
        //geetest 验证完成直接进行登录
        riskItem.element = success
        captchaVerified(riskItem.element)
    }

    /**
     * Clears isLoading only. showLoading is left as it is and no message is shown.
     */
    private fun resetLoadingOnGeetestFallbackError(errorCode: String?) {
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Success handler of the web reCAPTCHA in startRecaptchaOrGeetest.
     */
    private fun storeNormalCaptchaParam(riskItem: Ref.ObjectRef<CaptchaParamItem>, success: CaptchaParamItem?) {
        riskItem.element = success
        captchaVerified(riskItem.element)
    }

    private fun resetLoadingOnNormalCaptchaFailure(errorCode: Throwable?) {
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Success handler of the native reCAPTCHA in startRecaptchaFallback.
     */
    private fun storeRecaptchaFallbackParam(riskItem: Ref.ObjectRef<CaptchaParamItem>, success: CaptchaParamItem) {
        riskItem.element = success
        captchaVerified(riskItem.element)

    }

    private fun resetLoadingOnRecaptchaFallbackFailure(errorCode: Throwable?) {
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Geetest reached from the native client's onSwitch in captchaCheck when initialisation asks
     * to switch.
     */
    private fun startGeetestCaptcha(
        riskItems: List<RiskItem>,
        activity: Activity,
        riskItem: Ref.ObjectRef<CaptchaParamItem>
    ) {
        // Always uses the last risk item's captchaId, whatever the first item was.
        val captchaId = riskItems.last().params.captchaId
        humanMachineCheckUtil.initGeetest(activity, captchaId)
        humanMachineCheckUtil.verifyWithGeetest(
            success = { _ -> onGeetestSuccess(riskItem, CaptchaParamItem(2, mapOf("captchaId" to captchaId))) },
            fail = { e -> resetLoadingOnGeetestError(e.message) },
            onSwitch = { ignoreGeetestCancel() },
        )
    }


    /**
     * Success handler of the Geetest-first branch in captchaCheck.
     */
    private fun onGeetestSuccessOriginal(
        riskItem: Ref.ObjectRef<CaptchaParamItem>,
        success: CaptchaParamItem?,
    ) {
        Timber.d("hcc gt check recaptcha = ${success}")
        //geetest 验证完成直接进行登录
        riskItem.element = success
        captchaVerified(riskItem.element)
    }

    private fun resetLoadingOnGeetestSecondary(errorCode: String?) {
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Success handler of startGeetestCaptcha. Like the other handlers, it stores the parameter and
     * binds.
     */
    private fun onGeetestSuccess(
        riskItem: Ref.ObjectRef<CaptchaParamItem>,
        success: CaptchaParamItem
    ) {
        Timber.d("hcc gt check recaptcha = ${success}")
        //geetest 验证完成直接进行登录
        riskItem.element = success
        captchaVerified(riskItem.element)
    }

    /**
     * Success handler of the web reCAPTCHA branch in captchaCheck.
     */
    private fun storeGeetestParam(
        riskItem: Ref.ObjectRef<CaptchaParamItem>,
        success: CaptchaParamItem
    ) {
        riskItem.element = success
        captchaVerified(riskItem.element)

    }

    private fun resetLoadingOnGeetestFailure(errorCode: Throwable?) {
        mutableState.update { it.copy(isLoading = false) }
    }


    /**
     * Does nothing, so a switch request from startGeetestCaptcha neither binds nor clears any
     * loading flag.
     */
    private fun ignoreGeetestCancel() {}

    private fun resetLoadingOnGeetestError(errorCode: String?) {
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Success handler of startRecaptchaAction.
     */
    private fun storeRecaptchaParam(riskItem: Ref.ObjectRef<CaptchaParamItem>, success: CaptchaParamItem) {
        riskItem.element = success
        captchaVerified(riskItem.element)
    }

    /**
     * Failure of startRecaptchaAction only clears isLoading.
     */
    private fun resetLoadingOnRecaptchaFailure(errorCode: Throwable?) {
        mutableState.update { it.copy(isLoading = false) }
    }


    //endregion

    companion object
}
