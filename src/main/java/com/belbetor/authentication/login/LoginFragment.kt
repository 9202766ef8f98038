/*
 * Runs the login screen. setUpViews wires the account and password inputs, the sign-in buttons and
 * the result launchers, and observeData starts one coroutine per view-model flow so state, errors,
 * loading and cached accounts reach the views. A token from a login that needs extra verification
 * is kept in mfaToken, saved across recreation under a bundle key, and sent back with the codes
 * the security-verify screen returns. Passkey support decides whether the password group starts
 * hidden, and the login button label follows that visibility. The loading dialog is created with
 * the view and is dismissed and dropped with it.
 */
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
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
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
import com.belbetor.commonui.country.CountrySelectionActivity
import com.belbetor.commonui.popup.MailPopupWindow
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.passkey.PasskeyManager
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.authentication.utils.errorMessage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

class LoginFragment : BaseFragment<FragmentLoginBinding, LoginViewModel>(FragmentLoginBinding::inflate) {

    @Inject
    lateinit var countryCodeManager: CountryCodeManager

    /**
     * Created on the first showMailPopupWindow call and reused after that, so one window serves
     * every later suggestion update.
     */
    internal var mailPopupWindow: MailPopupWindow? = null

    /**
     * Assigned in setUpViews, so reading it before the view is set up throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var bottomSheet: PopUpBottomSheet

    /**
     * Null outside the view's lifetime; onDestroyView clears it so no dialog outlives the view it
     * was built for.
     */
    internal var loadingDialog: PoloLoadingDialog? = null

    /**
     * Set only when the verification screen must collect codes, then read by
     * securityVerifyLauncher's callback, which sends an empty string if it is still null.
     */
    internal var mfaToken: String? = null

    /**
     * When this is null, the input callback leaves the account and password fields alone.
     */
    internal var savedEmail: String? = null

    @Inject
    lateinit var passkeyManager: PasskeyManager

    @Inject
    lateinit var authenticationActionProvider: AuthenticationActionProvider

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring here, before any result is delivered, keeps the token if the fragment was
        // recreated while the verification screen was open.
        savedInstanceState?.getString(KEY_MFA_TOKEN)?.let { mfaToken = it }

        // An absent key gives an empty string, which is then sent as the locale.
        val language = sharedPreferences.getString("current_languague", "")
        val isPassKeySupported = PasskeyUtils.isPasskeySupported(requireContext())
        // The passkey flag is sent as the string "1" or "0", not as a boolean.
        DataAnalysis.trackEvent("login_view", mapOf("locale" to language, "canPasskey" to if (isPassKeySupported) "1" else "0"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when a token exists, so on restore a missing key leaves mfaToken null.
        mfaToken?.let { outState.putString(KEY_MFA_TOKEN, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses only a dialog that is still showing, then drops the reference.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    override fun setUpViews() {
        // Pan mode moves the window so the focused field stays visible, rather than resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        bottomSheet = createUnderstandSheet(requireContext())
        loadingDialog = PoloLoadingDialog(requireContext(), true)
        binding.forgotPasswordText.setOnClickListener(LoginClickListener(this, 1))
        binding.signUpText.setOnClickListener(LoginClickListener(this, 2))

        with(binding.userInfoContainer) {
            setOnInputCallback {
                viewModel.accountSavedListOf.let { accountList ->
                    savedEmail?.let { email ->
                        if (accountList.isNotEmpty()) {
                            // savedEmail is the account text last typed or filled in.
                            val isAccountExists = accountList.any { account -> account.email == email || account.phoneNumber == email }
                            if (!isAccountExists) {
                                viewModel.updateAccountInput("")
                                binding.passwordInput.viewInput.text = null
                            }
                        }
                    }
                }
            }

            authInput.viewInput.addTextChangedListener(LoginInputTextWatcher(this@LoginFragment, this))

            authInput.viewInput.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Returning false leaves the action unconsumed, so the default Done handling
                    // still runs after focus is cleared.
                    textView.clearFocus()
                }
                false
            }

            authInput.setOnDropdownClicked {
                showAccountSelectionPopupWindow(this@with)
            }
            setOnFlagClickListener { LoginActionLambda(this@LoginFragment, 3).invoke() }
        }

        binding.passwordInput.viewInput.apply {
            // Assigning the array replaces any filters already on the field with this single
            // filter.
            filters = arrayOf(emoji4ByteFilter)
            setHint(R.string.empty_password)
            addTextChangedListener(ClearStateTextWatcher(this@LoginFragment))
        }

        binding.loginButton.setOnClickListener(LoginClickListener(this, 0))

        binding.htxButton.visibility = View.GONE

        ViewUtils.onClick(binding.htxButton) {
            LoginActionLambda(this, 2).invoke()
        }

        ViewUtils.onClick(binding.googleButton) { LoginActionLambda(this, 0).invoke() }

        // With passkey support the password fields start hidden; the next step shows them.
        if (PasskeyUtils.isPasskeySupported(requireContext())) {
            binding.passwordGroup.visibility = View.GONE
        } else {
            binding.passwordGroup.visibility = View.VISIBLE
        }

        // Must run after passwordGroup's visibility is set, because the label is chosen from that
        // visibility.
        updateNextButtonLabel()
    }

    override fun observeData() {
        lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier code when a newer one arrives.
            HtxAppAuthCodeHolder.authCodeFlow.collectLatest {
                viewModel.thirdPartyAuth(it.code, 3, it.state)
            }
        }

        lifecycleScope.launch {
            // repeatOnLifecycle stops this collector when the view drops below STARTED and
            // restarts it on return; the other collectors run in the fragment's lifecycleScope
            // without this restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveWarningJob(this@LoginFragment).run() }
        }
        lifecycleScope.launch { observeLoginResults() }
        lifecycleScope.launch { ObserveHtxJob(this@LoginFragment).run() }
        lifecycleScope.launch { ObserveGoogleLoginJob(this@LoginFragment).run() }
        lifecycleScope.launch { ObserveStateJob(this@LoginFragment).run() }
        // Comparing with true treats a null value as not loading.
        lifecycleScope.launch { LoadingFlow(viewModel.state).collect { applyLoadingState(it == true) } }
        lifecycleScope.launch {
            // Null errors are skipped, and a blank message falls back to a generic string
            // resource.
            viewModel.toastError.filterNotNull().collectLatest {
                PoloToast.show(
                    requireContext(),
                    it.ifBlank { getString(R.string.something_went_wrong_try_again, -1) },
                    iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error,
                )
            }
        }
        lifecycleScope.launch { LoginFragmentUserInfoErrorObserver(this@LoginFragment).invoke(this) }
        lifecycleScope.launch { LoginFragmentPasswordErrorObserver(this@LoginFragment).invoke(this) }
        lifecycleScope.launch { observeAuthType() }
        lifecycleScope.launch { observeCountryCode() }
        lifecycleScope.launch { observeSavedAccounts() }
        lifecycleScope.launch { observeCaptchaError() }
        lifecycleScope.launch { observeMfaError() }
        lifecycleScope.launch { observeLoginStateError() }
        lifecycleScope.launch { observePasskeyEvents() }
        // distinctUntilChanged stops repeated state emissions carrying the same cached account
        // from setting the input text again.
        lifecycleScope.launch {
            // A cached account fills the input; the text watcher then records it as savedEmail.
            viewModel.state.map { it.takeIf { state -> state.isAccountCached }?.userInfo }
                .filterNotNull().distinctUntilChanged().collect { binding.userInfoContainer.authInput.setContent(it) }
        }
    }

    private fun showAccountSelectionPopupWindow(anchorWidget: AuthInputWidget) {
        AccountSavedPopupLauncher(this, anchorWidget).invoke()
    }

    /** The country picker's result. */
    val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this, 0)
    )

    /** The Google sign-in result. */
    internal val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this, 1)
    )

    /** The HTX authorization result. */
    val thirdResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this, 2)
    )

    /**
     * A VISIBLE password group shows the login label; GONE or INVISIBLE shows the next-step label.
     */
    fun updateNextButtonLabel() {
        if (binding.passwordGroup.visibility == View.VISIBLE) {
            binding.loginButton.text = getString(R.string.login)
            return
        }
        binding.loginButton.text = getString(R.string.next_step)
    }

    internal fun onMfaNeeded(result: LoginResult.MfaNeeded) {
        // When isAllFalse holds for the security items, the MFA login goes ahead with the token
        // alone and no verification screen is opened.
        if (result.securityItems.isAllFalse()) {
            viewModel.loginMfa(result.token)
            return
        }
        // Stored before launching so the result callback, which may run after recreation, still
        // has the token.
        mfaToken = result.token

        // Null email or phone masks are passed as empty strings.
        securityVerifyLauncher.launch(
            SecurityVerifyActivity.newIntent(
                context = requireContext(),
                item = result.securityItems,
                bizType = BizType.LOGIN,
                extraParam = mapOf("token" to result.token),
                returnCode = true,
                userParam = mapOf(
                    "email" to (result.emailMask ?: ""),
                    "phone" to (result.phoneMask ?: ""),
                ),
            )
        )
    }

    /**
     * Declared as a property so the launcher is registered while the fragment is being
     * constructed, as the activity-result API requires. Of the five callback values only the
     * email, SMS and Google codes are forwarded.
     */
    private val securityVerifyLauncher = SecurityVerifyActivity.getLauncherReturnCode(this) { _, emailCode, smsCode, googleCode, _ ->
        viewModel.loginMfa(
            token = mfaToken ?: "",
            emailCode = emailCode,
            smsCode = smsCode,
            googleCode = googleCode,
        )
    }

    private fun showMailPopupWindow(input: String) {
        // Built once and reused; later calls only refresh its suggestions for the typed text.
        if (mailPopupWindow == null) {
            mailPopupWindow = MailPopupWindow(requireContext(), binding.userInfoContainer).apply {
                // Choosing a suggestion puts the whole address into the input.
                onSelected = { binding.userInfoContainer.authInput.setContent(it) }
            }
        }
        // Runs on every call, including the first, so a newly built window already shows
        // suggestions for the current text.
        mailPopupWindow?.updateSuggestions(input)
    }

    private companion object {
        /**
         * The same key is used for saving in onSaveInstanceState and for reading in onCreate; the
         * two must match for the token to survive recreation.
         */
        const val KEY_MFA_TOKEN = "key_mfa_token"
    }
}
