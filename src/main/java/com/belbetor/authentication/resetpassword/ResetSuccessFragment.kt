/*
 * Shows the reset-success screen, and the only thing it wires up is the login button.
 */
package com.belbetor.authentication.resetpassword

import com.velrivex.design.extensions.setOnClickAction
import com.belbetor.authentication.databinding.FragmentResetSuccessBinding
import com.belbetor.common.BaseFragment

class ResetSuccessFragment : BaseFragment<FragmentResetSuccessBinding, ResetSuccessViewModel>(FragmentResetSuccessBinding::inflate) {

    /**
     * Nothing is observed, because the view model's state carries no data.
     */
    override fun observeData() {

    }

    override fun setUpViews() {
        binding.loginButton.setOnClickAction(ResetFlowCallback(this, 3))
    }
}
