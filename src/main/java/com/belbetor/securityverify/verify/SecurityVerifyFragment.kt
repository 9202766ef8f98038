/*
 * Drives a verification screen where the user enters six-digit codes from email, phone and an
 * authenticator, and may resend codes or switch to another method. setUpViews builds the sheets,
 * wires the inputs and buttons, and writes each input's digits into the view model's mutable
 * state. observeData creates the two countdown timers and starts one coroutine per observer in
 * lifecycleScope. The fragment, its view model state and its timers are shared with the helper
 * observer, action and listener classes, which all receive this fragment. The timers are lateinit,
 * so observeData must run before onDestroyView, resendEmailCode or resendSmsCode.
 */
package com.belbetor.securityverify.verify

import android.os.CountDownTimer
import android.view.WindowManager
import androidx.core.view.isVisible
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.HideKeyboardOnDoneListener
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.PasskeyUtils
import com.belbetor.commonui.ICommonUIProvider
import com.belbetor.commonui.R
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import androidx.core.widget.addTextChangedListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Binds FragmentSecurityVerifyBinding through its inflate reference and gets its view model type
 * from BaseFragment.
 */
class SecurityVerifyFragment :
    BaseFragment<FragmentSecurityVerifyBinding, SecurityVerifyFragmentViewModel>(
        FragmentSecurityVerifyBinding::inflate
    ) {

    /**
     * Stays null when setUpViews runs without a context, so callers must reach it through safe
     * calls.
     */
    var didntReceivedSheet: PopUpBottomSheet? = null
    lateinit var errorBottomSheet: PopUpBottomSheet
    /**
     * Assigned only in observeData; reading either timer before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneCountDown: CountDownTimer
    private lateinit var emailCountDown: CountDownTimer

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var provider: ICommonUIProvider

    /**
     * Builds a one-entry analytics map from the current state, keyed "bizType", with the string
     * form of the business type's value; setUpViews sends it with the generic view event.
     */
    fun getBizTypeParams(): Map<String, String> {
        return mapOf("bizType" to viewModel.state.value.bizType.value.toString())
    }

    /**
     * Every collector runs in its own coroutine, so a collector that suspends forever does not
     * keep the later ones from starting.
     */
    override fun observeData() {
        emailCountDown = EmailCountDownTimer(this)
        binding.phoneLayout.getBtnAction().setOnClickListener(SecurityVerifyClickListener(this, 2))
        binding.emailLayout.getBtnAction().setOnClickListener(SecurityVerifyClickListener(this, 1))
        phoneCountDown = PhoneCountDownTimer(this)

        lifecycleScope.launch { ErrorObserver(this@SecurityVerifyFragment).observe() }
        lifecycleScope.launch { EmailMfaObserver(this@SecurityVerifyFragment).observe() }
        lifecycleScope.launch { EmailCodeObserver(this@SecurityVerifyFragment).observe() }
        lifecycleScope.launch { PhoneCodeObserver(this@SecurityVerifyFragment).observe() }
        lifecycleScope.launch { observePhoneMfaVisibility() }
        lifecycleScope.launch { observeGoogleMfaLabel() }
        lifecycleScope.launch { observeSwitchOther() }
        lifecycleScope.launch { observeSubmitEnabled() }
        // Passes the launched coroutine's own scope to the observer.
        lifecycleScope.launch { AutoSendObserver(this@SecurityVerifyFragment)(this) }
        lifecycleScope.launch { AuthTokenObserver(this@SecurityVerifyFragment)(this) }
        lifecycleScope.launch {
            // Known result keys are mapped to localized text, and any other string is shown as the
            // toast text unchanged; collectLatest drops a toast still in progress when a newer
            // result arrives.
            viewModel.toastFlow.collectLatest { result ->
                // Known result keys get a localized text, anything else is shown as it is
                val toastString = when (result) {
                    "PHONE_CODE_SENT", "EMAIL_CODE_SENT" -> getString(R.string.code_sent_successfully)
                    "ACTIVATED_SUCCESSFULLY" -> getString(R.string.operation_success)
                    else -> result
                }
                PoloToast.show(
                    requireContext(),
                    toastString,
                    iconId = R.drawable.design_ic_circled_success
                )
            }
        }

        // With autoSend set, the user profile is not fetched here.
        if (!viewModel.autoSend) viewModel.getUserProfile()
    }

    /**
     * Both timers are stopped before the base teardown so neither keeps counting once the view is
     * gone.
     */
    override fun onDestroyView() {
        emailCountDown.cancel()
        phoneCountDown.cancel()
        super.onDestroyView()
    }

    override fun setUpViews() {
        // The window pans to keep the focused input above the keyboard instead of resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The sheet is built only while the fragment has a context; otherwise the property stays
        // null.
        didntReceivedSheet = context?.let {
            PopUpBottomSheet(
                it,
                R.drawable.design_ic_megaphone,
                getString(R.string.didnt_received_code_title),
                getString(R.string.didnt_received_code_message),
                getString(R.string.didnt_received_code_list, ""),
                getString(R.string.contact_support),
                getString(R.string.persists_issue)
            ).apply {
                showOkButton(getString(R.string.continue_button)) { dismiss() }
                binding.baseboardLink.setOnClickListener {
                    SecurityVerifyAction(this@SecurityVerifyFragment, 1).invoke()
                }
            }
        }
        didntReceivedSheet?.apply { showOkButton(getString(R.string.continue_button)) { dismiss() } }
        // Unlike the sheet above, this call needs a context and throws when there is none.
        errorBottomSheet = createUnderstandSheet(context = requireContext())

        // The toolbar back arrow runs the fragment's action instead of a default pop.
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = SecurityVerifyAction(this, 2))

        ViewUtils.onClick(binding.btnSwitch, SecurityVerifyAction(this, 3))
        ViewUtils.onClick(binding.switchOther, SecurityVerifyAction(this, 4))

        binding.emailLayout.setHintText(getString(R.string.verification_code))
        binding.phoneLayout.setHintText(getString(R.string.verification_code))

        binding.didntReceiveCode.setOnClickListener(SecurityVerifyClickListener(this, 4))
        // Each input keeps its first six digits as that factor's code.
        binding.emailLayout.viewInput.addTextChangedListener { text ->
            viewModel.mutableState.update { it.copy(emailCode = viewModel.extractSixDigits(text?.toString())) }
        }
        binding.phoneLayout.viewInput.addTextChangedListener { text ->
            viewModel.mutableState.update { it.copy(phoneCode = viewModel.extractSixDigits(text?.toString())) }
        }

        binding.authenticator.setHintText(getString(R.string.authenticator_code))
        binding.authenticator.viewInput.addTextChangedListener { text ->
            viewModel.mutableState.update { it.copy(googleCode = viewModel.extractSixDigits(text?.toString())) }
        }

        binding.verifyButton.setOnClickListener(SecurityVerifyClickListener(this, 0))

        binding.authenticator.onActionClick = SecurityVerifyAction(this, 0)
        binding.authenticator.getBtnAction().setText(R.string.paste)
        binding.emailLayout.viewInput
            .setOnEditorActionListener(HideKeyboardOnDoneListener(0))
        // The missing-security entry is hidden during registration and shown for every other
        // business type.
        binding.securityMissing.isVisible = viewModel.state.value.bizType != BizType.REGISTER
        binding.securityMissing.setOnClickListener(SecurityVerifyClickListener(this, 3))

        //passkey
        binding.btnSwitch.isVisible =
            PasskeyUtils.isPasskeySupported(requireContext())
                    && viewModel.state.value.securityItems?.passkey == true
                    && !viewModel.autoSend

        // Registration and login each log their own simple event, and all other business types log
        // one shared event carrying the business type parameter.
        when (viewModel.state.value.bizType) {
            BizType.REGISTER -> DataAnalysis.trackSimpleEvent(
                "signup_activate_view"
            )

            BizType.LOGIN -> DataAnalysis.trackSimpleEvent(
                "login_continue_view"
            )

            else -> DataAnalysis.trackEvent(
                "uc_code_verify_view", getBizTypeParams()
            )

        }
    }

    /**
     * A code is sent only when the state holds an email, but the countdown restarts either way.
     */
    fun resendEmailCode() {
        viewModel.state.value.email?.let {
            viewModel.sendEmailCode(it)
        }
        emailCountDown.start()
    }

    /**
     * Same flow as resendEmailCode, using the phone number and the phone timer.
     */
    fun resendSmsCode() {
        viewModel.state.value.phone?.let {
            viewModel.sendSmsCode(it)
        }
        phoneCountDown.start()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
