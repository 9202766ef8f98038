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

                // The typed account and password go to the view model, which checks them before binding.
                fragment.viewModel.setUserInfo(fragment.binding.userInfoContainer.authInput.text)
                fragment.viewModel.setPassword(fragment.binding.passwordInput.text)
                fragment.viewModel.bind(fragment.requireActivity(), fragment.requireActivity().supportFragmentManager)
            }
            else ->
                fragment.findNavController().navigate(R.id.resetPasswordAction)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
