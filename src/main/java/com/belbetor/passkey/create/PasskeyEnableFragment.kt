/*
 * Drives the screen that offers to add a passkey: it gets a creation challenge from the view
 * model, opens a type dialog with it, runs the platform Credential Manager create call, and sends
 * the resulting attestation back to the view model. Control moves through a chain of flows. A
 * CREATE_PASSKEY entry on the manager's verify flow triggers getChallenge, and a non-null
 * passkeyChallenge in state opens PasskeyTypeDialog. The view model's success, error and toast
 * flows then drive analytics, toasts and closing. close() only sends the view model's enableMode
 * into the manager's request channel, and shared preferences hold a first-ask flag and the "don't
 * ask again" choice.
 */
package com.belbetor.passkey.create

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.passkey.PasskeyActionProvider
import com.belbetor.passkey.PasskeyManager
import com.belbetor.passkey.R
import com.belbetor.passkey.databinding.FragmentPasskeyEnableBinding
import com.belbetor.passkey.dialog.PasskeyTypeDialog
import com.belbetor.securityverify.SecurityVerifyActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import timber.log.Timber

class PasskeyEnableFragment : BaseFragment<FragmentPasskeyEnableBinding, PasskeyEnableViewModel>(
    FragmentPasskeyEnableBinding::inflate
) {

    @Inject
    lateinit var passkeyManager: PasskeyManager

    @Inject
    lateinit var passkeyActionProvider: PasskeyActionProvider

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is started,
     * as activity result registration requires; its result is handed to AuthTokenHandler.
     */
    val verifyLauncher =
        SecurityVerifyActivity.getLauncher(this, AuthTokenHandler(this))
    /**
     * Created in setUpViews from the fragment's context; createPasskey relies on that having run
     * first, since reading an uninitialized lateinit throws.
     */
    private lateinit var credentialManager: CredentialManager

    override fun setUpViews() {
        credentialManager = CredentialManager.create(requireContext())
        ViewUtils.onClick(binding.btnEnable, AddClickAction(this, 0))
        ViewUtils.onClick(binding.tvSkip, AddClickAction(this, 1))
        // The callback is bound to the view lifecycle and routes back presses through close(), so
        // leaving by back reports enableMode through the same channel as a successful add.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    close()
                }
            })
        // Opened from the passkey list: no skip and no "don't ask again" option
        if (viewModel.enableMode == 3) {
            binding.tvSkip.visibility = View.GONE
            binding.checkAsk.visibility = View.GONE
            binding.tvLoginTip.isVisible = true
        } else {
            binding.tvSkip.visibility = View.VISIBLE
            // Defaults to true. On the very first visit the checkbox stays hidden and the login
            // tip shows, then the flag is written false. From the next visit on, the checkbox
            // appears and the tip is hidden.
            val firstAsk = sharedPreferences.getBoolean("first_ask_passkey", true)
            binding.checkAsk.isGone = firstAsk
            binding.tvLoginTip.isVisible = firstAsk
            if (firstAsk) {
                sharedPreferences.edit().putBoolean("first_ask_passkey", false).apply()
            }
        }
        // Only analytics happen here; the checked value itself is persisted in onPause.
        binding.checkAsk.setOnCheckedChangeListener { _, isChecked ->
            DataAnalysis.trackEvent(
                "uc_passkey_add_dont_ask_again", mapOf("click" to if (isChecked) "yes" else "no")
            )
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Mapping to the boolean and dropping repeats means the button's loading animation
            // starts or stops only when showLoading actually flips, not on every state emission.
            viewModel.state.map { it.showLoading }.distinctUntilChanged().collectLatest {
                if (it) {
                    binding.btnEnable.startLoading()
                } else {
                    binding.btnEnable.stopLoading()
                }
            }
        }

        lifecycleScope.launch {
            // Only CREATE_PASSKEY results are acted on, and the pair's second element is passed to
            // getChallenge; distinctUntilChanged keeps an identical pair from requesting a second
            // challenge.
            passkeyManager.verifyFlow.distinctUntilChanged().collectLatest { verify ->
                if (verify.first == BizType.CREATE_PASSKEY) {
                    viewModel.getChallenge(verify.second)
                }
            }
        }


        // 监听创建passkey的oc
        lifecycleScope.launch {
            // Null challenges are ignored, and because repeats are dropped, the dialog opens once
            // per distinct challenge rather than again on unrelated state updates.
            viewModel.state.map { it.passkeyChallenge }.distinctUntilChanged().collectLatest { oc ->
                oc?.let {
                    PasskeyTypeDialog(requireContext(), PasskeyCreateCallback(it,this@PasskeyEnableFragment)).show()
                }
            }
        }

        // 监听成功事件
        lifecycleScope.launch {
            // Success is tracked with the position name, toasted, and then close() sends
            // enableMode to the request channel.
            viewModel.successFlow.collectLatest {
                DataAnalysis.trackEvent("uc_passkey_set_success", mapOf("position" to getPositionName()))
                PoloToast.showResource(
                    requireContext(),
                    R.string.add_successfully,
                    iconId = R.drawable.design_ic_toast_success
                )
                close()
            }
        }

        // 监听错误事件
        lifecycleScope.launch {
            // error.first and error.second are tracked as code and message; a null message is
            // toasted as an empty string.
            viewModel.errorFlow.collectLatest { error ->
                DataAnalysis.trackEvent(
                    "uc_passkey_set_failed",
                    mapOf(
                        "code" to error.first,
                        "message" to error.second
                    )
                )
                PoloToast.show(
                    requireContext(), error.second ?: "",
                    iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                )
            }
        }

        lifecycleScope.launch {
            viewModel.toastFlow.filterNotNull().collectLatest {
                PoloToast.show(
                    requireContext(), it,
                    iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                )
            }
        }
    }

    /**
     * Runs the create call in the fragment's lifecycle scope; requestJson is used only for failure
     * analytics. A DOM exception is reported, toasted and followed by close(), while any other
     * CreateCredentialException is reported and toasted and the screen stays open.
     */
    fun createPasskey(
        request: CreatePublicKeyCredentialRequest,
        requestJson: String
    ) {
        lifecycleScope.launch {
            try {
                // createCredential suspends while the system passkey UI is shown and either
                // returns a response or throws. The DOM subtype must be caught before the general
                // CreateCredentialException it extends, or its own clause would never run.
                val result = credentialManager.createCredential(
                    context = requireContext(),
                    request = request
                )
                handleCreateResponse(this@PasskeyEnableFragment, result)
            } catch (e: CreatePublicKeyCredentialDomException) {
                reportSetFailed(this@PasskeyEnableFragment, e.errorMessage?.toString(), requestJson)
                showCreateError(this@PasskeyEnableFragment, e)
                close()
                Timber.d("UBK CreatePublicKeyCredentialDomException = ${e.errorMessage}")
            } catch (e: CreateCredentialException) {
                Timber.d("UBK CreateCredentialException = ${e.errorMessage}")
                reportSetFailed(this@PasskeyEnableFragment, e.errorMessage?.toString(), requestJson)
                showCreateError(this@PasskeyEnableFragment, e)
            }
        }
    }

    /**
     * The send runs in a coroutine because sending on a channel can suspend until the value is
     * taken.
     */
    fun close() {
        lifecycleScope.launch {
            passkeyManager.requestChannel.send(viewModel.enableMode)
        }
    }

    /**
     * Only CreatePublicKeyCredentialResponse is handled; any other response type matches no branch
     * and nothing happens.
     */
    private fun handleCreateResponse(fragment: PasskeyEnableFragment, response: CreateCredentialResponse) {
        Timber.d(response.toString())
        when (response) {
            is CreatePublicKeyCredentialResponse -> {
                // registrationResponseJson is the WebAuthn registration response serialized as
                // JSON.
                val json = JSONObject(response.registrationResponseJson)

                try {
                    // attestationObject and clientDataJSON come from the nested "response" object
                    // and the credential id from the top level, passed in that order. A missing
                    // key makes getJSONObject or getString throw JSONException, which is caught
                    // below.
                    fragment.viewModel.create(json.getJSONObject("response").getString("attestationObject"), json.getJSONObject("response").getString("clientDataJSON"), json.getString("id"))
                } catch (e: Exception) {
                    Timber.i(e)
                    // On any extraction failure the generic creation-failed toast is shown, the
                    // screen stays open, and viewModel.create is not called.
                    PoloToast.show(fragment.requireContext(), fragment.requireContext().getString(R.string.passkey_create_fail), iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error)
                }
            }
        }
    }

    /**
     * The exception's own message is preferred, and the generic add-failed string is used only
     * when it is null; the when below only adds a debug log for subtypes outside the five listed.
     */
    private fun showCreateError(fragment: PasskeyEnableFragment, e: CreateCredentialException) {
        PoloToast.show(
            fragment.requireContext(),
            e.message ?: fragment.requireContext()
                .getString(R.string.add_passkey_failed),
            iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
        )
        when (e) {
            is CreatePublicKeyCredentialDomException,
            is CreateCredentialCancellationException,
            is CreateCredentialInterruptedException,
            is CreateCredentialProviderConfigurationException,
            is CreateCredentialUnknownException -> {
                // Known error types: the toast above is enough
            }

            else -> {
                // Any other error type is logged
                Timber.d("Unexpected exception type ${e::class.java.name}")
            }
        }
    }

    /**
     * Tracked in onCreate, so the view event fires once per fragment creation rather than each
     * time the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataAnalysis.trackEvent(
            "uc_passkey_add_view",
            mapOf("position" to getPositionName())
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The choice is saved on every pause, but only while the checkbox is visible. Mode 3 and the
     * first-ask visit never write dont_ask_passkey.
     */
    override fun onPause() {
        super.onPause()
        if (binding.checkAsk.isVisible) {
            sharedPreferences.edit().putBoolean("dont_ask_passkey", binding.checkAsk.isChecked).apply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        DataAnalysis.trackSimpleEvent("uc_passkey_add_close")
    }

    /**
     * Maps enableMode to the analytics position: 1 gives login, 2 signup, 3 passkeyList, and any
     * other value an empty string.
     */
    fun getPositionName(): String {
        return when (viewModel.enableMode) {
            1 -> "login"
            2 -> "signup"
            3 -> "passkeyList"
            else -> ""
        }
    }

    companion object {
        /**
         * The code field is always "-1". The code argument goes into message, falling back to
         * system_error when it is null, and the request JSON is attached under json.
         */
        fun reportSetFailed(fragment: PasskeyEnableFragment, code: String?, json: String) {
            DataAnalysis.trackEvent(
                "uc_passkey_set_failed",
                mapOf(
                    "code" to "-1",
                    "message" to (code ?: "system_error"),
                    "json" to json
                )
            )
        }
        const val requestCode = 0
    }
}
