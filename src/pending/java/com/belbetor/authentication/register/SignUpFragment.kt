package com.belbetor.authentication.register

import com.belbetor.authentication.utils.errorMessage
import com.belbetor.authentication.utils.validateInput
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SignUpFragment : BasePhoneOrEmailFragment<SignUpViewModel>() {

    override suspend fun observeCountryCode() {
        // Only distinct countryInfo values reach the view; a null countryInfo passes a null code.
        viewModel.state
            .map { it.countryInfo }
            .distinctUntilChanged()
            .collectLatest { code ->
                binding.n.setFlagText(code?.mobileCode)
            }
    }

    override suspend fun observeUserInput() {
        viewModel.state
            .map { it.userInfo }
            .distinctUntilChanged()
            .collectLatest { _ ->
                // Re-validate the current input against the selected auth type
                viewModel.run {
                    // Reads the current state so the latest authType is used; this runs only when
                    // userInfo changes, not when authType alone changes.
                    val state = viewModel.state.value
                    updateUserInfoError(validateInput(state.userInfo, state.authType))
                }
            }
    }

    override suspend fun observeUserInfoError() {
        viewModel.state
            .map { it.userInfoError }
            .distinctUntilChanged()
            .collectLatest { e ->
                binding.n.setErrorText(errorMessage(e, requireContext()))
            }
    }
}
