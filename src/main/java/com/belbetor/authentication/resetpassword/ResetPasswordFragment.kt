/*
 * Runs the first reset-password screen, where the user enters an email or phone and the fragment
 * reacts to view model state and one-off effects. setUpViews wires the input, country flag and
 * continue button; observeData then starts separate collectors, each narrowed with
 * distinctUntilChanged so a view is only updated when its slice of state changes. A successful
 * pre-check goes to ResetFlowCallback, a failure to ErrorDisplayCallback, and the
 * withdrawal-disabled effect shows the tips sheet. mfaToken survives recreation through the
 * saved-instance bundle.
 */
package com.belbetor.authentication.resetpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import com.velrivex.design.view.HideKeyboardOnDoneListener
import com.velrivex.design.widgets.PopUpBottomSheet
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentResetPasswordBinding
import com.belbetor.authentication.utils.errorMessage
import com.belbetor.common.AuthType
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.popup.MailPopupWindow
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordFragment :
    BaseFragment<FragmentResetPasswordBinding, ResetPasswordViewModel>(FragmentResetPasswordBinding::inflate) {

    /**
     * Assigned in setUpViews, so it must not be read before that has run.
     */
    lateinit var errorBottomSheet: PopUpBottomSheet
    private var tipsSheet: PopUpBottomSheet? = null
    private var mailPopup: MailPopupWindow? = null

    /**
     * Restored in onCreate and written in onSaveInstanceState under key_mfa_token; null means
     * there is nothing to save.
     */
    var mfaToken: String? = null

    /**
     * Registered while the fragment is constructed, since activity-result launchers must be
     * registered before the fragment starts; results go to CountryResultCallback.
     */
    val startLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        CountryResultCallback(this))
    /*
     * 安全校验接口处理
     */
    val securityVerifyLauncher = SecurityVerifyActivity.getLauncherReturnCode(
        this, NewPasswordNavigator(this)
    )

    override fun setUpViews() {
        errorBottomSheet = createUnderstandSheet(requireContext())
        tipsSheet = PopUpBottomSheet(
            requireContext(),
            R.drawable.design_ic_circled_warning,
            requireContext().getString(R.string.reset_password_popup_tips)
        ).apply {
            showOkButton(requireContext().getText(R.string.understand_btn)) {
                dismiss()
            }
        }
        binding.userInfoContainer.apply {
            setOnFlagClickListener(NavigationAction(this@ResetPasswordFragment, 1))
            authInput.viewInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every edit clears the previous user info error; only in email mode is the text
                // also fed to the mail suggestion popup.
                override fun afterTextChanged(text: Editable?) {
                    viewModel.mutableState.update { it.copy(userInfoError = null) }
                    if (viewModel.state.value.authType == AuthType.Email) {
                        // The popup is created on the first edit in email mode and reused for
                        // every later edit.
                        if (mailPopup == null) {
                            mailPopup = MailPopupWindow(context, binding.userInfoContainer).apply {
                                // Picking a suggestion replaces the input text and moves the
                                // cursor to its end.
                                onSelected = {
                                    authInput.setText(it)
                                    authInput.viewInput.setSelection(it.length)
                                }
                            }
                        }
                        mailPopup?.updateSuggestions(text.toString())
                    }
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            authInput.viewInput.setOnEditorActionListener(HideKeyboardOnDoneListener(7))
        }
        binding.continueButton.setOnClickListener(ResetClickListener(this, 1))
    }

    override fun observeData() {
        lifecycleScope.launch {
            // collectLatest cancels handling of an effect if a newer effect arrives before it
            // finishes.
            viewModel.effects.collectLatest {
                when (it) {
                    is ResetPasswordEffect.PreCheckResponseEffect -> {
                        it.response
                            .onSuccess {
                                ResetFlowCallback(this@ResetPasswordFragment, 1).invoke(it)
                            }
                            .onFailure(ErrorDisplayCallback(this@ResetPasswordFragment, 1))
                    }
                    is ResetPasswordEffect.ShowWithdrawalDisabledEffect -> {
                        tipsSheet?.show()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // The loading flag drives the continue button spinner; distinctUntilChanged keeps
            // unrelated state updates from restarting or stopping it.
            viewModel.state
                .map { it.isLoading }
                .distinctUntilChanged()
                .collectLatest {
                    if (it) {
                        binding.continueButton.startLoading()
                    } else {
                        binding.continueButton.stopLoading()
                    }
                }
        }

        lifecycleScope.launch {
            // Only userInfoError is compared, so setErrorText runs for the first state and then
            // only when that error changes.
            viewModel.state
                .distinctUntilChanged { old, new ->
                    old.userInfoError == new.userInfoError
                }
                .collectLatest {
                    binding.userInfoContainer.setErrorText(
                        errorMessage(it.userInfoError, requireContext())
                    )
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.authType }
                .distinctUntilChanged()
                .collectLatest {
                    // The Email auth type puts the container in email mode; any other type turns
                    // email mode off.
                    binding.userInfoContainer.setEmailType(it == AuthType.Email)
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.countryInfo }
                .distinctUntilChanged()
                .collectLatest {
                    // A null countryInfo passes null to setFlagText.
                    binding.userInfoContainer.setFlagText(it?.mobileCode)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start has no bundle, so mfaToken stays null; it is only restored when the saved
        // bundle holds the key.
        savedInstanceState?.let { bundle ->
            bundle.getString("key_mfa_token")?.let { mfaToken = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when a token exists, so a null token leaves the bundle without
        // it.
        mfaToken?.let {
            outState.putString("key_mfa_token", it)
        }
    }
}
