/*
 * Runs a passkey sign-in screen. The view model loads the user profile and a challenge, the
 * challenge is passed to the Android Credential Manager, and the returned assertion goes back to
 * the view model for checking. observeData watches view model state: each new non-null challenge
 * opens the system prompt on its own, and the verify button reopens it with the current challenge.
 * When state gains an auth token, it is passed to the hosting activity if that activity implements
 * SecurityVerifyActivityListener. Any failure while getting a credential shows a failure toast.
 */
package com.belbetor.securityverify.passkey

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.securityverify.R
import com.belbetor.securityverify.SecurityVerifyActivityListener
import com.belbetor.securityverify.databinding.FragmentPasskeyVerifyBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class PasskeyVerifyFragment :
    BaseFragment<FragmentPasskeyVerifyBinding, PasskeyVerifyViewModel>(FragmentPasskeyVerifyBinding::inflate) {

    /**
     * Set in setUpViews. While it is still null, the null-safe calls in observeData skip showing
     * and dismissing.
     */
    private var loadingDialog: PoloLoadingDialog? = null
    /**
     * Assigned in setUpViews. startPasskeyVerify throws if it runs before that assignment.
     */
    private lateinit var credentialManager: CredentialManager


    override fun setUpViews() {
        loadingDialog = PoloLoadingDialog(requireContext(), true)
        credentialManager = CredentialManager.create(requireContext())
        binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onNavigationClicked = {
            findNavController().navigateUp()
        })
        binding.ibVerify.onClick {
            // Reads the current state snapshot, so a tap before any challenge has loaded does
            // nothing.
            viewModel.state.value.challenge?.let { startPasskeyVerify(it) }
        }


        binding.btnSwitch.onClick {
        }

        DataAnalysis.trackEvent("uc_passkey_verify_view", buildAnalyticsParams())


    }

    private fun startPasskeyVerify(passkeyChallenge: PasskeyChallenge) {
        // Blocks repeated taps from opening overlapping prompts. The finally block turns clicks
        // back on whether the request succeeds, fails or throws.
        binding.ibVerify.isClickable = false

        // Get a passkey from the user's public key credential provider.
        val getPasswordOption = GetPasswordOption()
        val requestJson = passkeyChallenge.toLoginJson()
        Timber.d(requestJson)

        val getPublicKeyCredentialOption = GetPublicKeyCredentialOption(requestJson = requestJson)
        // Offers both saved passwords and passkeys. The credential manager returns whichever one
        // the user picks, and handleSignIn branches on its type.
        val getCredRequest = GetCredentialRequest(
            listOf(getPasswordOption, getPublicKeyCredentialOption)
        )

        // getCredential suspends while the system UI is showing. Running it in lifecycleScope
        // cancels it when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            try {
                DataAnalysis.trackEvent("uc_passkey_popup_view", buildAnalyticsParams())
                val result = credentialManager.getCredential(
                    context = requireContext(),
                    request =  getCredRequest,
                )
                handleSignIn(passkeyChallenge, result)
            } catch (e: GetCredentialException) {
                Timber.e("GetCredentialException:%s", e.message)
                showCreateFailToast()
            } catch (e: Exception) {
                Timber.e("Exception:%s", e.message)
                showCreateFailToast()
            } finally {
                binding.ibVerify.isClickable = true
            }

        }
    }

    /**
     * Sends the string form of the state's bizType value with each analytics event, so the view
     * and popup events carry the same parameter.
     */
    private fun buildAnalyticsParams(): Map<String, String> {
        return mapOf(
            "bizType" to viewModel.state.value.bizType.value.toString(),
        )
    }

    private fun PasskeyVerifyFragment.handleSignIn(challenge: PasskeyChallenge, result: GetCredentialResponse) {
        val credential = result.credential

        when (credential) {
            is PublicKeyCredential -> {
                val responseJson = credential.authenticationResponseJson
                // The view model checks the assertion against the same challenge that was sent.
                // Success comes back later as an authToken in state, which observeData forwards.
                viewModel.passkeyVerify(responseJson, challenge)
            }

            is PasswordCredential -> {
                // A chosen password credential is not checked here. The screen only navigates
                // back.
                lifecycleScope.launch {
                    findNavController().navigateUp()
                }
            }

            is CustomCredential -> {
            }
            else -> {
                // Catch any unrecognized credential type here.
                Timber.d("Unexpected type of credential")
                showCreateFailToast()
            }
        }
    }

    private fun showCreateFailToast() {
        PoloToast.show(
            requireContext(), requireContext().getString(R.string.passkey_create_fail),
            iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
        )
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state
                .map { it.showLoading }
                .distinctUntilChanged()
                .collectLatest { visible ->
                    if (visible) {
                        loadingDialog?.run {
                            if (!isShowing) {
                                show()
                            }
                        }
                    } else {
                        loadingDialog?.run {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.customer }.collectLatest {
                binding.tvMail.text = it.maskAccountName
            }
        }
        lifecycleScope.launch {
            // Only a challenge different from the last one opens the prompt. For example, if state
            // emits challenge A, then A again with only showLoading changed, the second emission
            // is dropped.
            viewModel.state.map { it.challenge }.distinctUntilChanged().collectLatest { challenge ->
                if (challenge != null) {
                    startPasskeyVerify(challenge)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.toastEvents
                .filterNotNull()
                .collectLatest { message ->
                    PoloToast.show(
                        requireContext(),
                        message,
                        iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                    )
                }
        }
        lifecycleScope.launch {
            // distinctUntilChanged stops the same token from being returned to the activity again
            // when other state fields change.
            viewModel.state.map { it.authToken }.distinctUntilChanged().collectLatest {authToken ->
                if (authToken!= null) {
                    (activity as? SecurityVerifyActivityListener)?.returnAuthToken(authToken)
                }
            }
        }

        // Profile and challenge loading start only after the collectors above are launched. Their
        // results then arrive through those collectors, and a loaded challenge starts the prompt.
        viewModel.getUserProfile()

        viewModel.getChallenge()

    }


    companion object {
        const val ZERO = 0
    }


}
