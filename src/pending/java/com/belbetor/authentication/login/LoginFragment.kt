package com.belbetor.authentication.login

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.emoji4ByteFilter
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.AuthInputWidget
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.authentication.AuthenticationActionProvider
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.HtxAppAuthCodeHolder
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.PasskeyUtils
import com.belbetor.commonui.popup.MailPopupWindow
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.passkey.PasskeyManager
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

class LoginFragment : BaseFragment<FragmentLoginBinding, LoginViewModel>(FragmentLoginBinding::inflate) {

    @Inject
    lateinit var countryCodeManager: CountryCodeManager

    private var mailPopupWindow: MailPopupWindow? = null

    private lateinit var bottomSheet: PopUpBottomSheet

    private var loadingDialog: PoloLoadingDialog? = null

    private var mfaToken: String? = null

    private var savedEmail: String? = null

    @Inject
    lateinit var passkeyManager: PasskeyManager

    @Inject
    lateinit var authenticationActionProvider: AuthenticationActionProvider

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the MFA token after recreation, so the security-verify result handler can still
        // send it to loginMfa.
        savedInstanceState?.getString(KEY_MFA_TOKEN)?.let { mfaToken = it }

        // An empty string is tracked as the locale when no language is stored.
        val language = sharedPreferences.getString("current_languague", "")
        val isPassKeySupported = PasskeyUtils.isPasskeySupported(requireContext())
        DataAnalysis.trackEvent("login_view", mapOf("locale" to language, "canPasskey" to if (isPassKeySupported) "1" else "0"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when a token exists; on restore, a missing key leaves mfaToken null.
        mfaToken?.let { outState.putString(KEY_MFA_TOKEN, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is tied to this view's window, so it is dismissed and dropped with the view;
        // setUpViews creates a new one.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    override fun setUpViews() {
        // Set on the host activity's window, so the pan mode applies to the whole activity, not
        // just this fragment.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        bottomSheet = requireContext().createUnderstandSheet()
        loadingDialog = PoloLoadingDialog(requireContext(), true)
        binding.forgotPasswordText.setOnClickListener {
            viewModel.openForgetPassword()
        }
        binding.signUpText.setOnClickListener { viewModel.openSignUp() }

        with(binding.userInfoContainer) {
            setOnInputCallback {
                authenticationActionProvider.fetchAccountList { accountList, password ->
                    viewModel.setSavedAccountList(accountList, password)
                    savedEmail?.let { email ->
                        if (accountList.isNotEmpty()) {
                            // Saved entries are matched as "countryCode-account", which must stay
                            // in step with how savedEmail is built from savedAccountInfo.
                            val isAccountExists = accountList.any { account -> "${account.countryCode}-${account.account}" == email }
                            if (!isAccountExists) {
                                // The remembered account is no longer in the stored list, so its
                                // info and the typed password are cleared.
                                viewModel.clearSavedAccountInfo()
                                binding.passwordInput.viewInput.text = null
                            }
                        }
                    }
                }
            }

            authInput.viewInput.addTextChangedListener {
                // The inline error hides only once there is text, but the view model error is
                // cleared on every change.
                if (authInput.viewInput.text?.isNotEmpty() == true) {
                    binding.accountError.visibility = View.GONE
                }
                viewModel.setAccountError(null)
            }

            authInput.viewInput.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus()
                }
                // Returning false lets the default IME handling still run after focus is cleared.
                false
            }

            authInput.setOnDropdownClicked {
                showAccountSelectionPopupWindow(this@with)
            }
        }

        binding.passwordInput.viewInput.apply {
            filters = arrayOf(emoji4ByteFilter)
            setHint(R.string.empty_password)

            addTextChangedListener {
                if (it?.isNotEmpty() == true) {
                    binding.pwdError.visibility = View.GONE
                }

                viewModel.setPasswordError(null)
            }
        }

        binding.loginButton.setOnClickListener {
            viewModel.login()
        }

        binding.htxButton.visibility = View.GONE

        ViewUtils.onClick(binding.htxButton) {
            viewModel.fetchHtxAuthParam()
        }

        ViewUtils.onClick(binding.googleButton) { viewModel.googleOneTapLogin() }

        // With passkey support the password fields start hidden; a later userLevelResult can show
        // them again.
        if (PasskeyUtils.isPasskeySupported(requireContext())) {
            binding.passwordGroup.visibility = View.GONE
        } else {
            binding.passwordGroup.visibility = View.VISIBLE
        }

        // Must run after the visibility block above, because the label is picked from the password
        // group's visibility at that moment.
        updateNextButtonLabel()
    }

    override fun observeData() {
        lifecycleScope.launch {
            HtxAppAuthCodeHolder.authCodeFlow.collectLatest {
                viewModel.onHtxAuthResult(3, it.code, it.state)
            }
        }

        lifecycleScope.launch {
            with(viewModel) {
                // Sheets are shown only while the fragment is at least STARTED.
                launchActionFlowWithLifecycle(
                    flow = bottomSheetFlow,
                    state = Lifecycle.State.STARTED,
                    collector = { action ->
                        bottomSheet.showWithAction(
                            action = action,
                            actionClick = { action.buttons.last().callback?.invoke(true) },
                            cancelCallBack = {
                                action.buttons.first().callback?.invoke(false)
                            },
                            isShowWidget = false,
                            isShowCancel = false,
                        )
                    },
                )
            }
        }

        lifecycleScope.launch {
            viewModel.loginResult.filterNotNull().collect { result ->
                handleLoginResult(result)
            }
        }

        lifecycleScope.launch {
            viewModel.mfaResult.filterNotNull().collect { result ->
                if (mfaToken.isNullOrEmpty()) {
                    mfaToken = result.token
                }

                // If no security item is required, the verification screen is skipped and the MFA
                // login goes straight on with the token.
                if (result.securityItems.isAllFalse()) {
                    viewModel.loginMfa(result.token)
                    return@collect
                }

                securityVerifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        context = requireContext(),
                        securityItems = result.securityItems,
                        from = BizType.LOGIN,
                        extra = mapOf("token" to result.token),
                        verifyMobileSwitch = true,
                        phoneMask = mapOf(
                            "email" to (result.emailMask ?: ""),
                            "phone" to (result.phoneMask ?: ""),
                        ),
                    )
                )
            }
        }

        lifecycleScope.launch {
            viewModel.loginGoogle.filterNotNull().collect { result ->
                viewModel.loginGoogle(result)
            }
        }

        lifecycleScope.launch {
            viewModel.loginHtx.filterNotNull().collect { result ->
                viewModel.loginHtx(result)
            }
        }

        lifecycleScope.launch {
            viewModel.htxAuthResult.filterNotNull().collect { result ->
                if (result.second == true) {
                    loadingDialog?.show()
                } else {
                    loadingDialog?.dismiss()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.loginBtnEnabled.collect { enable ->
                binding.loginButton.isEnabled = enable
            }
        }

        lifecycleScope.launch {
            viewModel.userLevelResult.filterNotNull().collect {
                when (it) {
                    LoginStatus.Failed -> binding.passwordGroup.visibility = View.GONE
                    is LoginStatus.Success -> binding.passwordGroup.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            viewModel.errorMessage.filterNotNull().collectLatest {
                PoloToast.show(
                    requireContext(),
                    it.ifBlank { getString(R.string.something_went_wrong_try_again, -1) },
                    drawableRes = com.belbetor.commonui.R.drawable.design_ic_circled_error,
                )
            }
        }

        lifecycleScope.launch {
            viewModel.fidoLoadingStatus.collect {
                when (it) {
                    LoginStatus.Failed -> loadingDialog?.dismiss()
                    is LoginStatus.Success -> loadingDialog?.show()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.passKeyVerifyData.filterNotNull().collect {
                viewModel.verifyPasskey(null, it)
            }
        }

        lifecycleScope.launch {
            viewModel.passKeyChallengeData
                .filter {
                    it != null
                }
                .filterNotNull()
                .collect {
                    passkeyManager.handleSignIn(requireActivity(), it)
                }
        }

        lifecycleScope.launch {
            viewModel.isPasskeyVerified.filterNotNull().collect {
                viewModel.passkeyVerifyFinish()
            }
        }

        lifecycleScope.launch {
            viewModel.passKeyDataLoading.collect {
                when (it) {
                    DialogStatus.Failed -> loadingDialog?.dismiss()
                    DialogStatus.Success -> loadingDialog?.show()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.nextStepType.collect { nextStepData ->
                nextStepData?.let {
                    // Only these four types open identity validation. PasskeyBind and any other
                    // type are ignored here.
                    when (it.type) {
                        ResultType.PasskeyBind -> Unit
                        ResultType.PhoneCode,
                        ResultType.GoogleCode,
                        ResultType.PasskeyAuth,
                        ResultType.EmailCode -> firstResultLauncher.launch(
                            ValidateIdentityActivity.newIntent(
                                context = requireActivity(),
                                isStartWithoutToken = true,
                                resultType = it.type,
                                processToken = it.token,
                                emailMask = it.emailMask ?: "",
                                phoneMask = it.phoneNumber ?: "",
                                loginBundle = viewModel.userLoginBundle
                            )
                        )
                        else -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.accountError.collect { show ->
                binding.accountError.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            viewModel.savedAccountInfo.collect { pair ->
                savedEmail = pair?.let { "${it.first}-${it.second}" }
                binding.userInfoContainer.authInput.setContent("+${pair?.first} ${pair?.second}")
            }
        }

        lifecycleScope.launch {
            viewModel.passwordError.collect { show ->
                binding.pwdError.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            viewModel.showEmailHistory.collectLatest { show ->
                if (show) {
                    showMailPopupWindow()
                } else {
                    mailPopupWindow?.dismissWhenKeyboardHide()
                }
            }
        }
    }

    private fun showAccountSelectionPopupWindow(anchorWidget: AuthInputWidget) {
        authenticationActionProvider.showAccountSelectionPopupWindow(anchorWidget)
    }

    /**
     * Only the two custom result codes are handled; any other code, including a cancel, does
     * nothing.
     */
    val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        when (activityResult.resultCode) {
            ValidateIdentityActivity.PASS_PHONE_CODE -> {
                // A missing extra passes a null token to fetchPasskey.
                val processToken = activityResult.data?.getStringExtra(AuthParams.PROCESS_TOKEN)
                viewModel.fetchPasskey(processToken)
            }
            ValidateIdentityActivity.PASS_KEY_RESULT_CODE -> {
                viewModel.navigateToTargetDestination()
            }
        }
    }

    private val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.navigateToTargetDestination()
        }
    }

    val thirdResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.navigateToTargetDestination()
        }
    }

    private fun updateNextButtonLabel() {
        if (binding.passwordGroup.visibility == View.VISIBLE) {
            binding.loginButton.text = getString(R.string.login)
            return
        }
        binding.loginButton.text = getString(R.string.next_step)
    }

    private fun handleLoginResult(result: LoginResult) {
        when (result) {
            is LoginResult.MfaNeeded -> {
                onMfaNeeded(result)
            }
            is LoginResult.RegisterVerify -> {
                val bundle = LoginBundle(target = result.target, channel = result.channel, token = result.token)
                authenticationActionProvider.onNavigateRegisterVerifyFragment(this, bundle)
            }
            is LoginResult.SubVerify -> {
                authenticationActionProvider.onNavigateSubVerifyFragment(this, result.token)
                // The login activity is closed after handing off to sub-verification, so back does
                // not return to it.
                requireActivity().finish()
            }
            is LoginResult.Success -> {
                // The credential is saved and success recorded before navigating home.
                viewModel.saveLoginCredentialIfNeeded()
                viewModel.onLoginSucceeded()
                authenticationActionProvider.onNavigateToHome(this)
            }
        }
    }

    private fun onMfaNeeded(result: LoginResult.MfaNeeded) {
        // Same shortcut as the mfaResult collector. Unlike that path, the token is overwritten
        // here on every MFA prompt.
        if (result.securityItems.isAllFalse()) {
            viewModel.loginMfa(result.token)
            return
        }
        mfaToken = result.token

        securityVerifyLauncher.launch(
            SecurityVerifyActivity.newIntent(
                context = requireContext(),
                securityItems = result.securityItems,
                from = BizType.LOGIN,
                extra = mapOf("token" to result.token),
                verifyMobileSwitch = true,
                phoneMask = mapOf(
                    "email" to (result.emailMask ?: ""),
                    "phone" to (result.phoneMask ?: ""),
                ),
            )
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. Without a token, loginMfa gets an empty string.
     */
    private val securityVerifyLauncher = SecurityVerifyActivity.getLauncherReturnCode(this) {
        viewModel.loginMfa(
            token = mfaToken ?: "",
            securityToken = securityToken,
            emailCode = emailCode,
            phoneCode = phoneNumberCode,
        )
    }

    private fun showMailPopupWindow() {
        // Built once and reused; later calls only refresh its items. Each call passes a fresh
        // mutable copy of the history, or an empty list if there is none.
        if (mailPopupWindow == null) {
            mailPopupWindow = MailPopupWindow(
                context = requireContext(),
                mailItems = viewModel.emailHistory.value?.toMutableList() ?: mutableListOf()
            ).apply {
                setMailItemClickListener {
                    // Choosing an item records it in the history before the popup closes.
                    viewModel.saveEmailHistory(it)

                    dismiss()
                }
            }
        } else {
            mailPopupWindow?.updateMailItems(viewModel.emailHistory.value?.toMutableList() ?: mutableListOf())
        }
        mailPopupWindow?.showKeyboardEnabledAsDropDown(binding.userInfoContainer.authInput)
    }

    private companion object {
        const val KEY_MFA_TOKEN = "key_mfa_token"
    }
}
