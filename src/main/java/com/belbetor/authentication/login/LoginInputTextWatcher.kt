/*
 * Reacts to edits of the login account field. Each real change updates the view model's account,
 * clears the user-info error, captcha and token, and refreshes the next button. Email suggestions
 * are shown only while the auth type is Email.
 */
package com.belbetor.authentication.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velrivex.design.widgets.AuthInputWidget
import com.belbetor.common.AuthType
import com.belbetor.common.utils.PasskeyUtils
import kotlinx.coroutines.flow.update

class LoginInputTextWatcher(private val fragment: LoginFragment, private val authInput: AuthInputWidget) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Comparing with savedEmail skips callbacks whose text equals the last handled value, so
        // setting the same text again does no work.
        if (s?.toString() != fragment.savedEmail) {
            fragment.savedEmail = s?.toString()

            fragment.viewModel.updateAccountInput(s.toString())
            fragment.viewModel.mutableState.update {
                it.copy(userInfoError = null)
            }
            // A changed account drops captchaParam and token, so neither carries over to the new
            // account.
            fragment.viewModel.captchaParam = null
            fragment.viewModel.token = null
            if (PasskeyUtils.isPasskeySupported(fragment.requireContext())) {
                fragment.binding.passwordGroup.visibility = View.GONE
            }

            fragment.updateNextButtonLabel()

            if (fragment.viewModel.state.value.authType == AuthType.Email) {
                // The popup is created on the first email-mode change and reused afterwards.
                if (fragment.mailPopupWindow == null) {
                    fragment.mailPopupWindow =
                        com.belbetor.commonui.popup.MailPopupWindow(
                            authInput.context,
                            fragment.binding.userInfoContainer
                        ).apply {
                            // Picking a suggestion sets the field text, which calls this watcher
                            // again with the new value, then moves the cursor to the end.
                            onSelected = { email ->
                                authInput.authInput.setText(email)
                                authInput.authInput.viewInput.setSelection(email.length)
                            }
                        }
                }
                fragment.mailPopupWindow?.updateSuggestions(s.toString())
            } else {
                // For other auth types, an existing popup is dismissed only if it is showing.
                fragment.mailPopupWindow?.popupWindow?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
        }
    }

}
