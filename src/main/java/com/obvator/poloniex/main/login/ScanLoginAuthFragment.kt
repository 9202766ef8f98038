/*
 * Shows a confirmation screen with IP address, country and device details taken from the view
 * model's verifyData, plus auth and cancel buttons. A toolbar back button is also set up. Two
 * coroutines follow the view model: one mirrors the loading flag onto the auth button's spinner,
 * the other hands each result to a success or failure handler.
 */
package com.obvator.poloniex.main.login

import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.extensions.setupToolbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ScanLoginAuthControllerBinding
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ScanLoginAuthFragment :
    BaseFragment<ScanLoginAuthControllerBinding, ScanLoginAuthVM>(ScanLoginAuthControllerBinding::inflate) {

    /**
     * Returns whatever the theme lookup yields for the content background attribute, which may be
     * null.
     */
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // map does not drop repeats, so startLoading or stopLoading runs again whenever any
            // state change re-emits the same flag.
            viewModel.state
                .map { it.isLoading }
                .collectLatest { isLoading ->
                    if (isLoading) {
                        binding.authButton.startLoading()
                    } else {
                        binding.authButton.stopLoading()
                    }
                }
        }

        lifecycleScope.launch {
            // onSuccess and onFailure are chained on the same Result, so only one handler runs per
            // emission.
            viewModel.flow
                .collectLatest { result ->
                    result
                        .onSuccess(ScanLoginAuthActionHandler(this@ScanLoginAuthFragment, 2))
                        .onFailure(ScanLoginAuthErrorHandler(this@ScanLoginAuthFragment))
                }
        }
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = { ScanLoginBackAction(this).invoke() })
        // Both buttons use the same handler type, told apart by index: 0 for auth, 1 for cancel.
        binding.authButton.setOnClickAction(ScanLoginAuthActionHandler(this, 0))
        binding.cancelButton.setOnClickAction(ScanLoginAuthActionHandler(this, 1))

        // The details are read once at setup, so later changes to verifyData are not shown.
        val verifyData = viewModel.verifyData

        binding.viewIPAddress.text = verifyData.ipAddress
        binding.viewLocation.text = verifyData.ipCountry
        binding.viewDevice.text = verifyData.deviceInfo
    }

    companion object {
        const val initialIndex = 0
    }
}
