/*
 * Drives a password-change screen. setUpViews prepares two bottom sheets and attaches text, focus
 * and click listeners to the old, new and confirm password inputs and the continue button.
 * observeData starts coroutines in lifecycleScope that collect the view model's one-off effects
 * and its state. The alert sheet is built in setUpViews, so the effect that shows it only works
 * after setUpViews has run.
 */
package com.belbetor.securitycenter.changepassword

import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.widgets.PopUpBottomSheet
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentChangePasswordBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding, ChangePasswordViewModel>(
    FragmentChangePasswordBinding::inflate
) {
    /**
     * Created as a property initializer, so the launcher exists at construction, before any
     * lifecycle callback runs.
     */
    val verifyLauncher = SecurityVerifyActivity.getLauncher(this, ChangePasswordActions(this, 0))
    var loadingSheet: PopUpBottomSheet? = null
    var alertSheet: PopUpBottomSheet? = null
    var token: String? = null

    override fun observeData() {
        lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier effect if a newer one arrives while
            // that handling is still suspended.
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    is ChangePasswordEffect.PreCheckResponseEffect -> {
                        // The pre-check result is passed to a success handler and then to a
                        // failure handler, both bound to this fragment.
                        effect.response.onSuccess(SecurityResponseHandler(this@ChangePasswordFragment, 1)).onFailure(ChangePasswordActions(this@ChangePasswordFragment, 1))
                    }

                    is ChangePasswordEffect.ShowWithdrawalDisabledEffect -> {
                        // The safe call skips this effect when setUpViews left alertSheet null
                        // because no context was available.
                        alertSheet?.show()
                    }

                    is ChangePasswordEffect.DuplicatePasswordEffect -> {
                        // A new sheet is built for each duplicate-password effect, unlike
                        // alertSheet, which is created once and reused.
                        val sheet = PopUpBottomSheet(
                            requireContext(),
                            iconRes = R.drawable.design_ic_circled_warning_red,
                            title = getString(R.string.duplicate_password_error)
                        )
                        sheet.showOkButton(
                            getString(R.string.i_understand),
                            DismissClickListener(sheet, 0)
                        )
                        sheet.show()
                    }
                }
            }
        }
        // Mapping to isLoading and applying distinctUntilChanged means the button only changes
        // when the flag flips. Two state updates in a row with isLoading true start the loading
        // animation once.
        lifecycleScope.launch { viewModel.state.map { it.isLoading }.distinctUntilChanged().collectLatest {
            if (it) {
                binding.continueButton.startLoading()
            } else {
                binding.continueButton.stopLoading()
            }
        } }
        // Each observer gets its own coroutine, so a collection that suspends indefinitely does
        // not block the others.
        lifecycleScope.launch { observeModeLabels() }
        lifecycleScope.launch { observePasswordNew() }
        lifecycleScope.launch { observePasswordState() }
        lifecycleScope.launch { observeConfirmMismatch() }
        lifecycleScope.launch { observeSubmitEnabled() }
        lifecycleScope.launch { ObserveOldPasswordEntered(this@ChangePasswordFragment)() }
    }

    override fun setUpViews() {
        loadingSheet = createUnderstandSheet(requireContext())
        // This returns null when the fragment has no context, whereas requireContext on the line
        // above throws instead.
        alertSheet = context?.let {
            PopUpBottomSheet(
                it,
                iconRes = R.drawable.design_ic_megaphone,
                title = getString(R.string.change_password_alert)
            ).apply {
                showOkButton(getString(R.string.i_understand), DismissClickListener(this, 1))
            }
        }
        binding.oldPasswordInput.passwordInput.viewInput.addTextChangedListener(SetUpViewsTextWatcher(this))
        binding.newPasswordInput.passwordInput.viewInput.apply {
            addTextChangedListener(SetUpViewsLambda8TextWatcher(this@ChangePasswordFragment))
            onFocusChangeListener = PasswordFocusListener(this@ChangePasswordFragment, 0)
        }
        binding.confirmPasswordInput.passwordInput.viewInput.apply {
            addTextChangedListener(SetUpViewsLambda11TextWatcher(this@ChangePasswordFragment))
            onFocusChangeListener = PasswordFocusListener(this@ChangePasswordFragment, 1)
        }
        binding.continueButton.setOnClickListener(SubmitClickListener(this))
    }

    companion object {
        const val defaultIndex = 0
    }
}
