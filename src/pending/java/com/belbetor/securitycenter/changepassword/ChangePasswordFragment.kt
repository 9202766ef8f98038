package com.belbetor.securitycenter.changepassword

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
    val verifyLauncher = SecurityVerifyActivity.getLauncher(this, ChangePasswordActions(this, 0))
    var loadingSheet: PopUpBottomSheet? = null
    var alertSheet: PopUpBottomSheet? = null
    var pendingPassword: String? = null

    override fun observeData() {
        lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a newer effect arrives; every
            // branch here returns without suspending, so each effect is handled in full.
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    is ChangePasswordEffect.PreCheckResponseEffect -> {
                        effect.response.onSuccess(SecurityResponseHandler(this@ChangePasswordFragment, 1)).onFailure(ChangePasswordActions(this@ChangePasswordFragment, 1))
                    }

                    is ChangePasswordEffect.ShowWithdrawalDisabledEffect -> {
                        // alertSheet is built in setUpViews; the safe call makes this a no-op
                        // while it is null.
                        alertSheet?.show()
                    }

                    is ChangePasswordEffect.DuplicatePasswordEffect -> {
                        // A fresh sheet for each duplicate-password effect, so the dismiss
                        // listener is bound to the sheet it closes.
                        val sheet = PopUpBottomSheet(
                            requireContext(),
                            icon = R.drawable.design_ic_circled_warning_red,
                            text = getString(R.string.duplicate_password_error)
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
        // Only changes in isLoading pass through, so the button is started or stopped once per
        // flip, not on every state emission.
        lifecycleScope.launch { viewModel.state.map { it.isLoading }.distinctUntilChanged().collectLatest {
            if (it) {
                binding.continueButton.startLoading()
            } else {
                binding.continueButton.stopLoading()
            }
        } }
        // Each observer gets its own coroutine because collecting suspends until its flow ends;
        // calling them in sequence would leave the later ones never started.
        lifecycleScope.launch { observeData2() }
        lifecycleScope.launch { observeData3() }
        lifecycleScope.launch { observeData4() }
        lifecycleScope.launch { observeData5() }
        lifecycleScope.launch { observeData6() }
        lifecycleScope.launch { observeData7() }
    }

    override fun setUpViews() {
        loadingSheet = createUnderstandSheet(requireContext())
        alertSheet = context?.let {
            PopUpBottomSheet(
                it,
                icon = R.drawable.design_ic_megaphone,
                text = getString(R.string.change_password_alert)
            ).apply {
                showOkButton(getString(R.string.i_understand), DismissClickListener(this, 1))
            }
        }
        binding.oldPasswordInput.viewInput.addTextChangedListener(OldPasswordTextWatcher(this))
        binding.newPasswordInput.passwordInput.viewInput.apply {
            addTextChangedListener(NewPasswordTextWatcher(this@ChangePasswordFragment))
            // Both password fields share this listener class; the second argument is what tells
            // them apart.
            onFocusChangeListener = PasswordFocusListener(this@ChangePasswordFragment, 0)
        }
        binding.confirmPasswordInput.passwordInput.viewInput.apply {
            addTextChangedListener(ConfirmPasswordTextWatcher(this@ChangePasswordFragment))
            onFocusChangeListener = PasswordFocusListener(this@ChangePasswordFragment, 1)
        }
        binding.continueButton.setOnClickListener(SubmitClickListener(this))
    }

    companion object {
        const val defaultIndex = 0
    }
}
