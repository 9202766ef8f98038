/*
 * Signs a user in with a phone number or email plus a password or passkey, binds the signed-in
 * account to an HTX authorization, and then closes the hosting activity. The factory puts the
 * authorization values into the arguments. The lazy-load hook passes them to the view model and
 * starts collectors that copy view-model state into the views. Three of those collectors chain the
 * steps in order: an MFA login result opens security verification, login success starts the bind,
 * and the confirmed account finishes the activity. The pending MFA token sits in a field that is
 * kept across recreation through the saved instance state.
 */
package com.obvator.poloniex.main.htxauth

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.instance
import com.velrivex.design.view.HideKeyboardOnDoneListener
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHtxBindNewLoginBinding
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import com.belbetor.authentication.utils.errorMessage
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.PasskeyUtils
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

class HTXBindNewLoginFragment :
    BaseLazyLoadFragment<FragmentHtxBindNewLoginBinding, HTXBindNewLoginViewModel>(
        FragmentHtxBindNewLoginBinding::inflate,
    ) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var humanMachineCheckUtil: HumanMachineCheckUtil

    @Inject
    lateinit var serverManager: ServerManager

    private lateinit var bottomSheet: PopUpBottomSheet
    /**
     * Nullable because it exists only between setUpViews and onDestroyView, so the loading
     * collector does nothing outside that window instead of touching a dismissed dialog.
     */
    internal var loadingDialog: PoloLoadingDialog? = null
    private var credentialManager: CredentialManager? = null

    /**
     * Holds the token of an MFA login while security verification is open. It is internal, so
     * other code in this module can read it, and it is written to and read back from the saved
     * state bundle.
     */
    internal var mfaToken: String? = null

    /**
     * Registered as a field initializer because the Activity Result API requires a launcher to be
     * registered before the fragment is created. Registering it later would throw.
     */
    private val securityVerifyLauncher = SecurityVerifyActivity.getLauncherReturnCode(
        this,
        HTXBindNewLoginMfaHandler(this),
    )

    /**
     * Registered at construction for the same reason as the security launcher. The country
     * callback receives the fragment so it can act on it when a result arrives.
     */
    internal val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HTXBindNewLoginCountryCallback(this),
    )

    companion object {
        // htxAccount may be null. A null account is stored as a null string argument and later
        // hides the linked-account label.
        fun create(
            state: String,
            token: String,
            redirectUri: String,
            htxAccount: String? = null
        ): HTXBindNewLoginFragment {
            val bundle = Bundle().apply {
                putString("arg_state", state)
                putString("arg_token", token)
                putString("arg_redirect_uri", redirectUri)
                putString("arg_htx_account", htxAccount)
            }
            return HTXBindNewLoginFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun loadLazily() {
        // The injected check utility is given to the view model before the authorization is
        // applied, so it is already set for every view-model call made from this fragment.
        viewModel.humanMachineCheckUtil = humanMachineCheckUtil
        // A missing argument becomes an empty string for state, token and redirect URI. The HTX
        // account stays null instead.
        val state = arguments?.getString("arg_state") ?: ""
        val token = arguments?.getString("arg_token") ?: ""
        val redirectUri = arguments?.getString("arg_redirect_uri") ?: ""
        val htxAccount = arguments?.getString("arg_htx_account")
        viewModel.applyHtxAuthorization(state, token, redirectUri, htxAccount)

        // Collectors start only after the authorization is applied, so the first state they see
        // already reflects the arguments.
        initObserveData()
    }

    private fun initObserveData() {
        lifecycleScope.launch {
            // distinctUntilChanged resets the flag only when the country changes. A null country
            // passes a null code to the input.
            viewModel.state.map { it.countryInfo }.distinctUntilChanged()
                .collectLatest { code ->
                    binding.phoneNumberInput.setFlagText(code?.mobileCode)
                }
        }

        lifecycleScope.launch {
            // Null values are dropped. collectLatest cancels a toast still being prepared when a
            // newer message arrives.
            viewModel.getToastError().filterNotNull()
                .collectLatest { message ->
                    val context = requireContext()
                    // Blank messages fall back to a generic error text.
                    PoloToast.show(
                        context,
                        message.ifBlank {
                            getString(R.string.something_went_wrong_try_again, -1)
                        },
                        iconId = R.drawable.design_ic_circled_error
                    )
                }
        }

        // Shows the linked HTX account with the account part highlighted
        lifecycleScope.launch {
            // This is not deduplicated, so every state emission rebuilds the text. For example, ""
            // hides the label and skips the highlight, while a non-empty account fills the string
            // template and styles only the account part.
            viewModel.state.map { it.htxAccount.orEmpty() }.collectLatest { account ->
                binding.tvHtxAccount.isVisible = account.isNotEmpty()
                if (account.isNotEmpty()) {
                    val fullText = getString(R.string.htx_linked_account, account)
                    val htxAccountText: String = account
                    val typeface = ResourcesCompat.getFont(
                        requireContext(),
                        R.font
                            .design_sourcesans3_semibold,
                    )
                    val textSize = binding.tvHtxAccount.textSize
                    val textColor = getThemeColor(
                        R.attr.design_text900,
                        requireContext(),
                        R.color
                            .design_GRY900,
                    )
                    TextUtil.setHighlightText(
                        fullText,
                        htxAccountText,
                        typeface,
                        textSize,
                        textColor,
                        binding.tvHtxAccount,
                    )
                }
            }
        }

        lifecycleScope.launch {
            // The account's flow type is known: the password is asked for next.
            viewModel.getVerificationFlow().collect {
                binding.groupPassword.isVisible = true
                // This must come after the visibility change, because the button text is read from
                // the password group's current visibility.
                updatePasswordButtonText()
            }
        }

        lifecycleScope.launch {
            // The dialog follows showLoading, while the button below follows isLoading. These are
            // two separate state fields, so the dialog can be hidden while the button is still
            // disabled.
            viewModel.state.map { it.showLoading }.distinctUntilChanged().collect { show ->
                if (show) loadingDialog?.show() else loadingDialog?.hide()
            }
        }

        lifecycleScope.launch {
            // The button is disabled while the view model reports isLoading, which blocks repeated
            // sign-in taps.
            viewModel.state.map { !it.isLoading }.distinctUntilChanged().collect { enabled ->
                binding.loginButton.isEnabled = enabled
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.userInfoError }.distinctUntilChanged().collect { error ->
                binding.userInfoContainer.setErrorText(errorMessage(error, requireContext()))
            }
        }

        lifecycleScope.launch {
            // An MFA request opens the security verification; other results were told by toast.
            viewModel.getLoginResultFlow().collect { result ->
                if (result is LoginResult.MfaNeeded) {
                    // When every security item is false there is nothing to verify, so the MFA
                    // login is sent at once with the result's token. Otherwise the token is first
                    // kept in mfaToken, so it survives recreation, and then the verification
                    // screen opens.
                    if (result.securityItems.isAllFalse()) {
                        viewModel.loginMfa(result.token)
                    } else {
                        mfaToken = result.token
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
                }
            }
        }

        lifecycleScope.launch {
            // Once signed in, the account is bound to the HTX authorization.
            viewModel.getLoginSuccessFlow().collect {
                viewModel.htxBindLoginAccount()
            }
        }

        lifecycleScope.launch {
            // The binding is confirmed: the authorization is done.
            viewModel.getAccountFlow().collect {
                // If the fragment is no longer attached, activity is null and nothing is finished.
                activity?.finish()
            }
        }
    }

    private fun handleCredentialResponse(
        challenge: PasskeyChallenge,
        response: GetCredentialResponse,
    ) {
        when (val creds = response.credential) {
            is PublicKeyCredential -> {
                val credentialJson = creds.authenticationResponseJson
                viewModel.passkeyLogin(challenge, credentialJson)
            }

            // The user picked a saved password instead of a passkey
            is PasswordCredential -> {
                binding.groupPassword.isVisible = true
                updatePasswordButtonText()
            }

            else -> {
                Timber.i("Unexpected type of credential")
                showLoginFailToast()
            }
        }
    }

    override fun getStatusBarColor(): Int? {
        // The lookup may yield null, and that null is returned unchanged.
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationHeight: Int) {
        // Only vertical insets are applied: the status bar height goes on top, the navigation bar
        // height goes at the bottom, and both sides get zero.
        binding.root.updatePadding(0, statusBarHeight, 0, navigationHeight)
    }

    override fun setUpViews() {
        // Both the sheet and the dialog need a context, so they are built here rather than at
        // construction. This also recreates them for each new view.
        bottomSheet = createUnderstandSheet(requireContext())
        loadingDialog = PoloLoadingDialog(requireContext(), true)

        // The same listener class serves the back icon with index 1 and the login button with
        // index 0 below.
        binding.ivBack.setOnClickListener(HtxBindNewLoginClickListener(this, 1))

        binding.userInfoContainer.setOnFlagClickListener(HTXAuthFragmentAction(this, 1))
        binding.userInfoContainer.authInput.viewInput.addTextChangedListener(UserInfoTextWatcher(this))
        binding.userInfoContainer.authInput.viewInput.setOnEditorActionListener(HideKeyboardOnDoneListener(0))

        // Assigning a new array replaces every input filter the view had before, leaving only this
        // one.
        binding.passwordInput.viewInput.filters = arrayOf(instance)
        binding.passwordInput.viewInput.setHint(R.string.empty_password)
        binding.passwordInput.viewInput.addTextChangedListener(PasswordTextWatcher(this))

        binding.loginButton.setOnClickListener(HtxBindNewLoginClickListener(this, 0))

        // The password field is only shown up front when passkeys are not available
        binding.groupPassword.isVisible = !PasskeyUtils.isPasskeySupported(requireContext())
        // This runs after the visibility is set so the button text matches it: "sign in" when the
        // password is shown, "next step" when passkeys come first.
        updatePasswordButtonText()
    }

    private fun showLoginFailToast() {
        PoloToast.show(
            requireContext(),
            requireContext().getString(R.string.passkey_login_fail),
            iconId = R.drawable.design_ic_circled_error,
        )
    }

    private fun updatePasswordButtonText() {
        // The text depends only on the group's visibility at the moment of the call, so every
        // caller changes visibility first and then calls this.
        binding.loginButton.text = if (binding.groupPassword.isVisible) {
            getString(R.string.action_sign_in)
        } else {
            getString(R.string.next_step)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed only while it is showing, then dropped. Collectors run on the
        // fragment's lifecycle scope and outlive the view, so afterwards they see a null dialog.
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores a token saved while verification was pending. With no saved state, the field
        // keeps its current value.
        savedInstanceState?.getString("key_mfa_token")?.let {
            mfaToken = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A key is written only when a token is pending, so a later restore leaves mfaToken null
        // when none was saved.
        mfaToken?.let {
            outState.putString("key_mfa_token", mfaToken)
        }
    }
}
