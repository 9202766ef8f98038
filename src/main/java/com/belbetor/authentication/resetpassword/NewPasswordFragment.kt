/*
 * Runs the new-password screen of a reset flow. Listeners in setUpViews write typed text and focus
 * changes into the view model's mutable state, and the coroutines started in observeData collect
 * that state to drive the UI. One collector turns each new password into rules and a strength
 * value and writes them back as passwordState. A second collector renders passwordState as rule
 * items, a strength value or an empty-password error. Other collectors enable the continue button,
 * flag a mismatched confirmation, toggle the button's loading spinner and show toast messages.
 */
package com.belbetor.authentication.resetpassword

import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PoloToast
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentNewPasswordBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.PasswordState
import com.belbetor.commonui.utils.buildPasswordRules
import com.belbetor.commonui.utils.countCharacterClasses
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.commonui.utils.toRuleItems
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.belbetor.securitycenter.R as SecurityCenterR

class NewPasswordFragment : BaseFragment<FragmentNewPasswordBinding, NewPasswordViewModel>(
    FragmentNewPasswordBinding::inflate
) {

    companion object{
        const val defaultIndex = 0
    }

    override fun observeData() {
        lifecycleScope.launch {
            // The button is enabled only when both fields are non-blank, the rules report the
            // password valid and the confirmation equals the new password. For example, "Abc123!x"
            // confirmed as "Abc123!" keeps it disabled until the last character matches.
            viewModel.state.map { state ->
                state.passwordNew.isNotBlank() &&
                        state.passwordConfirm.isNotBlank() &&
                        state.passwordState.isPasswordValid() &&
                        (state.passwordConfirm.isBlank() || state.passwordConfirm == state.passwordNew)
            }.distinctUntilChanged().collectLatest { valid ->
                binding.continueButton.isEnabled = valid
            }
        }

        lifecycleScope.launch {
            // An empty confirmation never shows the mismatch error, so clearing that field also
            // clears the error.
            viewModel.state.map { state ->
                state.passwordConfirm.isNotBlank() && state.passwordConfirm != state.passwordNew

            }.distinctUntilChanged().collectLatest { isInconsistent ->
                if (isInconsistent) {
                    binding.passwordWidgetConfirm.setErrorText(
                        getString(R.string.inconsistent_password))
                } else {
                    binding.passwordWidgetConfirm.setErrorText(null)
                }
            }
        }
        lifecycleScope.launch {
            // Each new password value builds a fresh PasswordState with the empty-password flag
            // false, so typing dismisses that error. Writing passwordState back into the state
            // re-emits it. This does not loop, because passwordNew is unchanged and
            // distinctUntilChanged drops the repeat.
            viewModel.state.map { it.passwordNew }.distinctUntilChanged().collectLatest { pwd ->
                val rules = buildPasswordRules(pwd, email = viewModel.email, phone = viewModel.phone)
                val strength = countCharacterClasses(pwd)
                // Strength is the count of character classes in the password, and the rules are
                // checked against the account's email and phone.
                val passwordState = PasswordState(strength, rules, false)
                viewModel.mutableState.update {
                    it.copy(passwordState = passwordState)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.passwordState }.distinctUntilChanged().collectLatest { passwordState ->
                val context = requireContext()
                // The empty-password error takes precedence. In that branch, the rules container
                // keeps whatever visibility it last had.
                if (passwordState.showPasswordEmptyError) {
                    binding.passwordWidgetNew.setErrorText(requireContext().getString(R.string.empty_password))
                } else {
                    binding.passwordWidgetNew.setErrorText(null)
                    // An empty rule list hides the rules container, and the strength value is not
                    // updated.
                    if (passwordState.passwordRulesMatched.isNotEmpty()) {
                        setViewVisibility(binding.passwordWidgetNew.passwordRulesContainer, true, true)
                        val ruleItems = toRuleItems(context, passwordState.passwordRulesMatched)
                        binding.passwordWidgetNew.setRules(ruleItems)
                        binding.passwordWidgetNew.setStrength(passwordState.passwordStrength)
                    } else {
                        setViewVisibility(binding.passwordWidgetNew.passwordRulesContainer, false, true)
                    }
                }
            }
        }


        lifecycleScope.launch {
            // collectLatest drops a pending toggle if a newer loading value arrives.
            viewModel.state.map { it.isLoading }
                .distinctUntilChanged()
                .collectLatest { isLoading ->
                    if (isLoading) {
                        binding.continueButton.startLoading()
                    } else {
                        binding.continueButton.stopLoading()
                    }
                }
        }

        // Observe toast flow
        lifecycleScope.launch {
            viewModel.toastFlow.collectLatest { message ->
                val context = requireContext()
                // A null or empty message falls back to the generic network error text.
                val text = if (message.isNullOrEmpty()) {
                    getString(SecurityCenterR.string.network_error)
                } else {
                    message
                }
                PoloToast.show(
                    context,
                    text,
                    iconId = SecurityCenterR.drawable.design_ic_circled_error
                )
            }
        }
    }

    override fun setUpViews() {
        val context = requireContext()
        createUnderstandSheet(context)
        
        binding.continueButton.setOnClickListener(ResetClickListener(this, 0))
        // A null Editable is stored as an empty string, so passwordNew is never null.
        binding.passwordWidgetNew.passwordInput.viewInput.addTextChangedListener(afterTextChanged = { editable ->
            val newPassword = editable?.toString() ?: ""
            viewModel.mutableState.update { it.copy(passwordNew = newPassword) }
        })
        // Leaving the new-password field while it is empty raises the empty error, and focusing it
        // again clears the error.
        binding.passwordWidgetNew.passwordInput.viewInput.setOnFocusChangeListener { _, hasFocus ->
            viewModel.mutableState.update {
                it.copy(
                    passwordState = it.passwordState.copy(
                        showPasswordEmptyError = !hasFocus && it.passwordNew.isEmpty()
                    )
                )
            }
        }
        binding.passwordWidgetConfirm.passwordInput.viewInput.addTextChangedListener(
            afterTextChanged = { editable ->
                val confirmPassword = editable?.toString() ?: ""
                viewModel.mutableState.update { it.copy(passwordConfirm = confirmPassword) }
            })
        // Leaving the confirm field raises the empty error if the new password is empty. Gaining
        // focus keeps any existing flag. For example, with an empty new password and the flag
        // already true, focusing here gives (true || false) && true = true.
        binding.passwordWidgetConfirm.passwordInput.viewInput.setOnFocusChangeListener { _, hasFocus ->
            viewModel.mutableState.update {
                it.copy(
                    passwordState = it.passwordState.copy(
                        showPasswordEmptyError = (it.passwordState.showPasswordEmptyError || !hasFocus) && it.passwordNew.isEmpty()
                    )
                )
            }
        }
    }
}
