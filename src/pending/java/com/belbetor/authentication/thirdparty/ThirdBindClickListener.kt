package com.belbetor.authentication.thirdparty

import android.view.View
import androidx.navigation.fragment.findNavController
import com.belbetor.authentication.R
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.utils.isNumeric
import com.belbetor.authentication.utils.validateInput
import com.belbetor.common.AuthType
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.update

/**
 * kind 0 confirms the bind form, any other kind opens the reset password screen.
 */
class ThirdBindClickListener(val fragment: ThirdBindFragment, val kind: Int) : View.OnClickListener {
    /**
     * Both kinds end by reporting the click to the analytics helper.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                DataAnalysis.trackEvent("login_confirm_click", mapOf("content" to "bind"))

                // save current input
                val inputViewModel = fragment.viewModel
                // Input made only of digits is treated as a phone number and anything else as an
                // email. Switching type keeps the chosen country.
                val input = fragment.binding.userInfoContainer.authInput.text
                val isPhone = isNumeric(input)

                val newAuthType = if (isPhone) AuthType.Phone else AuthType.Email
                if (inputViewModel.state.value.authType != newAuthType) {
                    inputViewModel.mutableState.update {
                        it.copy(authType = newAuthType, country = it.country, input = input)
                    }
                } else {
                    inputViewModel.mutableState.update {
                        it.copy(input = input)
                    }
                }

                // State is written before validating, because the check below reads input and type
                // back from the view model.
                fragment.viewModel.updatePassword(fragment.binding.passwordInput.text)

                val viewModel = fragment.viewModel
                val activity = fragment.requireActivity()
                val manager = fragment.requireActivity().supportFragmentManager
                // An empty or null input gives the empty-field error for the current type instead
                // of running format validation.
                val error = viewModel.state.value.let {
                    val input = it.input
                    val type = it.authType
                    if (!input.isNullOrEmpty()) {
                        input.validateInput(type)
                    } else if (AuthType.Email == type) {
                        UserInfoError.EmptyEmail
                    } else {
                        UserInfoError.EmptyPhone
                    }
                }
                viewModel.verifyUserInfo(error)
                viewModel.verifyPassword()
                // Binding runs only when neither verification step left an MFA or captcha step
                // pending.
                if (viewModel.state.value.pendingMfa == null
                    && viewModel.state.value.pendingCaptcha == null
                ) {
                    viewModel.bind(activity, manager)
                }
            }

            else ->
                fragment.findNavController().navigate(R.id.resetPasswordAction)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
