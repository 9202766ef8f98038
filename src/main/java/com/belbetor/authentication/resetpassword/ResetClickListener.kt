/*
 * Handles button taps on both reset screens, and kind picks the screen. For kind 0, the
 * NewPasswordFragment's view model resets the password and gets a NavigationAction to run later.
 * Any other kind reads the typed account text on ResetPasswordFragment and writes it into view
 * model state. It then validates that text and starts pre-processing only when no error results.
 * Both branches report the click to analytics tracking after the work is done.
 */
package com.belbetor.authentication.resetpassword

import android.view.View
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.utils.isNumeric
import com.belbetor.authentication.utils.validateInput
import com.belbetor.common.AuthType
import com.belbetor.common.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.update

class ResetClickListener(val fragment: BaseFragment<*, *>, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (fragment as NewPasswordFragment).run {
                    val clickAction = NavigationAction(this, 0)
                    viewModel.resetPassword(clickAction)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (fragment as ResetPasswordFragment).run {
                    val userInfo = binding.userInfoContainer.authInput.text
                    // Input that isNumeric accepts counts as a phone number, and all other input
                    // counts as an email address.
                    val authType = if (userInfo.isNumeric()) AuthType.Phone else AuthType.Email
                    // The stored auth type is only replaced when the input switches between phone and email
                    if (viewModel.state.value.authType != authType) {
                        viewModel.mutableState.update { it.copy(authType = authType, userInfo = userInfo) }
                    } else {
                        viewModel.mutableState.update { it.copy(userInfo = userInfo) }
                    }
                    val activity = requireActivity()
                    val fragmentManager = requireActivity().supportFragmentManager
                    // State is read again after the update, so the checks below see the userInfo
                    // and authType just written.
                    val state = viewModel.state.value
                    val input = state.userInfo
                    // Null or empty input gets the empty-field error for the current auth type and
                    // skips format validation.
                    val error = if (input.isNullOrEmpty()) {
                        if (state.authType == AuthType.Email) UserInfoError.EmptyEmail else UserInfoError.EmptyPhone
                    } else {
                        validateInput(input, state.authType)
                    }
                    viewModel.verifyUserInfo(error)
                    // The stored userInfoError is read back after verifyUserInfo, so
                    // pre-processing runs only when it ends up null.
                    if (viewModel.state.value.userInfoError == null) {
                        viewModel.doPreProcess(activity, fragmentManager)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
