/*
 * Handles three login-screen buttons chosen by kind: the primary confirm button, forgot password,
 * and sign-up. Confirm first pushes the typed account into the view model, then either logs in or
 * asks for the account's auth type, depending on whether the password group is visible. Every
 * click ends by reporting the view to the Sensors Data auto-track helper.
 */
package com.belbetor.authentication.login

import android.view.View
import androidx.navigation.fragment.findNavController
import com.belbetor.authentication.R
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginClickListener(private val fragment: LoginFragment,private val kind:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0->{
                val origin = fragment.binding.userInfoContainer.authInput.text
                fragment.viewModel.updateAccountInput(origin)
                // Visibility picks the step. Visible sets the password and logs in; hidden runs
                // getAuthType. The tracked content is "login" or "next" to match.
                if (fragment.binding.passwordGroup.visibility == View.VISIBLE) {
                    DataAnalysis.trackEvent(
                        eventName = "login_confirm_click",
                        properties = mapOf("content" to "login")
                    )
                    // The password is set before login so that login reads the field's current
                    // value.
                    fragment.viewModel.setPassword(fragment.binding.passwordInput.text)
                    fragment.viewModel.login(
                        activity = fragment.requireActivity(),
                        fragmentManager = fragment.requireActivity().supportFragmentManager
                    )
                } else {
                    DataAnalysis.trackEvent(
                        eventName = "login_confirm_click",
                        properties = mapOf("content" to "next")
                    )
                    fragment.viewModel.getAuthType(
                        activity = fragment.requireActivity(),
                        fragmentManager = fragment.requireActivity().supportFragmentManager
                    )
                }
            }
            1->{
                fragment.findNavController()
                    .navigate(R.id.resetPasswordAction)
            }
            else-> fragment.findNavController().navigate(R.id.action_login_to_signup)
        }
        // This runs for every kind, after navigation or the view model call has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
