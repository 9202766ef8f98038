/*
 * Runs the passkey sign-in screen. Setup masks the user's email or phone for display, wires the
 * buttons and asks the view model for a challenge. The collectors then react to view model output:
 * the loading flag toggles a dialog, and each new challenge becomes a Credential Manager prompt
 * offering saved passwords and passkeys. A passkey answer goes back to the view model to log in,
 * while a password pick or the switch button navigates up and signals through passkeyManager's
 * channel. The lateinit fields are set in setUpViews and read by the collectors, so setUpViews has
 * to run first.
 */
package com.belbetor.passkey.login

import android.os.Bundle
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import androidx.navigation.fragment.findNavController
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.velrivex.poloniex.domain.utils.extensions.singleThreadExecutor
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.isValidEmail
import com.belbetor.common.utils.isValidPhone
import com.belbetor.common.utils.maskValue
import com.belbetor.commonui.utils.TokenExpiredManager
import com.belbetor.commonui.utils.TokenExpiredTimer
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.commonui.utils.showAuthError
import com.belbetor.passkey.PasskeyManager
import com.belbetor.passkey.R
import com.belbetor.passkey.databinding.FragmentPasskeyLoginBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import com.belbetor.commonui.R as CommonR

class PasskeyLoginFragment :
    BaseFragment<FragmentPasskeyLoginBinding, PasskeyLoginViewModel>(
        FragmentPasskeyLoginBinding::inflate
    ) {

    @Inject
    lateinit var passkeyManager: PasskeyManager

    /**
     * Null until setUpViews creates it; the loading collector only shows or dismisses it through a
     * null-safe call.
     */
    private var loadingDialog: PoloLoadingDialog? = null
    private lateinit var credentialManager: CredentialManager
    private lateinit var loginErrorBottomSheet: PopUpBottomSheet
    /**
     * Stays null until setUpViews builds it; the error collector then treats every code as a
     * generic auth error.
     */
    private var tokenExpiredManager: TokenExpiredManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracked in onCreate, so it fires once per fragment instance, not again when only the
        // view is rebuilt.
        DataAnalysis.trackSimpleEvent("login_passkey_verify_view")
    }

    override fun onDestroyView() {
        // Stops any countdown the error collector started, before the view it belongs to is torn
        // down.
        tokenExpiredManager?.run {
            this.timer?.cancel()
        }
        super.onDestroyView()
    }

    override fun setUpViews() {
        loginErrorBottomSheet = createUnderstandSheet(requireContext())

        loadingDialog = PoloLoadingDialog(requireContext(), true)

        credentialManager = CredentialManager.create(requireContext())

        var userInfo = viewModel.userInfo
        when {
            userInfo.isValidEmail() -> {
                val index = userInfo.indexOf('@')
                if (index != -1) {
                    userInfo =
                        userInfo.take(index).maskValue() +
                                "@" +
                                userInfo.takeLast(userInfo.length - index - 1).maskValue()
                }
            }

            userInfo.isValidPhone() -> {
                // A phone number is masked and then prefixed with "+" and the view model's mobile
                // code.
                userInfo = "+${viewModel.mobileCode} ${userInfo.maskValue()}"
            }
        }
        binding.tvMail.text = userInfo

        with(ViewUtils) {
            // Lets the user ask for a fresh challenge after the automatic request at the end of
            // setup.
            binding.ibVerify.onClick {
                viewModel.getChallenge()
            }

            binding.tvSwitch.onClick {
                // Navigates up first and then sends true on the shared channel. The send runs in a
                // coroutine because a channel send can suspend.
                lifecycleScope.launch {
                    DataAnalysis.trackSimpleEvent("login_passkey_switchPassword_click")
                    findNavController().navigateUp()
                    passkeyManager.eventChannel.send(true)
                }
            }
        }

        // The sheet and timer built here are shown and started by the error collector for the
        // listed codes.
        tokenExpiredManager = TokenExpiredManager().apply {
            // The sheet dismissed when the countdown finishes takes the page back.
            bottomSheet = PopUpBottomSheet(requireContext(), CommonR.drawable.design_ic_circled_warning_red) {
                findNavController().navigateUp()
            }
            timer = TokenExpiredTimer(this)
        }

        // Requests a challenge straight away, so the passkey prompt can open without a tap.
        viewModel.getChallenge()
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state
                .map { it.showLoading }
                .distinctUntilChanged()
                .collectLatest { isLoading ->
                    if (isLoading) {
                        loadingDialog?.let { if (!it.isShowing) it.show() }
                    } else {
                        loadingDialog?.let { if (it.isShowing) it.dismiss() }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.passkeyChallenge }
                .distinctUntilChanged()
                .collectLatest { passkeyChallenge ->
                    if (passkeyChallenge != null) {
                        // Blocks taps on the verify button while the prompt is pending; the
                        // finally block makes it clickable again on every outcome.
                        binding.ibVerify.isClickable = false
                        val passwordOption = GetPasswordOption()
                        val challengeJson = passkeyChallenge.toLoginJson()
                        val signInWithPasskeyOption = GetPublicKeyCredentialOption(
                            requestJson = challengeJson
                        )
                        Timber.d(challengeJson)
                        val request =
                            GetCredentialRequest(listOf(passwordOption, signInWithPasskeyOption))
                        // Launched on lifecycleScope rather than inside the collector, so
                        // collectLatest does not cancel a prompt that is still open when a newer
                        // challenge arrives.
                        lifecycleScope.launch {
                            try {
                                DataAnalysis.trackSimpleEvent("login_passkey_popup_view")
                                val result = credentialManager.getCredential(requireActivity(), request)
                                handleSignIn(passkeyChallenge, result)
                            } catch (e: GetCredentialException) {
                                Timber.e("GetCredentialException:%s", e.message)
                                showLoginFailedToast()
                            } catch (e: Exception) {
                                Timber.e("Exception:%s", e.message)
                                showLoginFailedToast()
                            } finally {
                                binding.ibVerify.isClickable = true
                            }
                        }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.errorFlow
                .collectLatest {
                    // Only LoginResult.Error values are handled; other results reaching this flow
                    // are ignored.
                    if (it is LoginResult.Error) {
                        val code = it.code
                        // The title is preferred as the text, with the message as fallback.
                        val message = it.title ?: it.message
                        val manager = tokenExpiredManager
                        // Three states: true means the countdown sheet took over for one of the
                        // listed codes, false means the code is not listed, and null means no
                        // manager exists.
                        val showTokenExpiredSheet =
                            if (manager != null) {
                                when (code) {
                                    11019, 11456, 11445, 11017 -> {
                                        manager.bottomSheet.setTitle(message)
                                        manager.bottomSheet.show()
                                        manager.timer?.start()
                                        true
                                    }
                                    else -> false
                                }
                            } else {
                                null
                            }
                        singleThreadExecutor.apply {
                            // Null is treated like false, so the generic auth error sheet appears
                            // whenever the countdown sheet was not shown.
                            if (!(showTokenExpiredSheet ?: false)) {
                                showAuthError(
                                    requireContext(),
                                    code,
                                    message
                                        ?: getString(R.string.something_went_wrong_try_again, code),
                                    isAuthError = true,
                                    loginErrorBottomSheet
                                )
                            }
                        }
                    }
                }
        }

        lifecycleScope.launch {
            // Null entries are dropped, so only real messages become error toasts.
            viewModel.toastFlow
                .filterNotNull()
                .collectLatest {
                    requireContext().run {
                        PoloToast.show(
                            this,
                            it,
                            iconId = CommonR.drawable.design_ic_circled_error
                        )
                    }
                }
        }
    }

    private fun handleSignIn(
        passkeyChallenge: PasskeyChallenge,
        result: GetCredentialResponse
    ) {
        // The branch depends on which option the user chose in the combined request built by the
        // challenge collector.
        when (val credential = result.credential) {
            is PublicKeyCredential -> {
                // Share responseJson such as a GetCredentialResponse on your server to
                // validate and  authenticate
                val responseJson = credential.authenticationResponseJson
                // Passes the challenge along with the signed response, so the login call knows
                // which challenge was answered.
                viewModel.passkeyLogin(responseJson, passkeyChallenge)
            }
            is PasswordCredential -> {
                // Picking a saved password leaves the screen the same way the switch button does:
                // navigate up, then signal true.
                lifecycleScope.launch {
                    findNavController().navigateUp()
                    passkeyManager.eventChannel.send(true)
                }
            }
            is CustomCredential -> {
                // If you are also using any external sign-in libraries, parse them
                // here with the utility functions provided.
            }

            else -> {
                // Catch any unrecognized credential type here.
                Timber.i("Unexpected type of credential")
                // Credential types not matched above end in the same failure toast as a thrown
                // exception.
                showLoginFailedToast()
            }
        }
    }

    /**
     * Shared failure feedback for the exception handlers and for an unrecognized credential type.
     */
    private fun showLoginFailedToast() {
        PoloToast.show(
            requireContext(),
            requireContext().getString(R.string.passkey_login_fail),
            iconId = CommonR.drawable.design_ic_circled_error
        )
    }

    companion object {
        const val defaultCode = 0
    }
}
