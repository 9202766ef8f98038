/*
 * Shows the screen for an expired verification. It pads its root for the system bars and wires the
 * close icon and the contact button to KycResultExpiredAction, with action codes 0 and 1. It also
 * logs a view event tagged customerService, and observeData is empty, so the screen loads nothing.
 */
package com.obvator.poloniex.main.kyc

import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycResultExpiredFragmentBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject

class KycResultExpiredFragment :
    BaseFragment<KycResultExpiredFragmentBinding, KycResultExpiredVM>(KycResultExpiredFragmentBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {

    }

    override fun setUpViews() {
        ViewUtils.onClick(binding.ivClose) { KycResultExpiredAction(this, 0)() }
        ViewUtils.onClick(binding.btnContact) { KycResultExpiredAction(this, 1)() }
        // Logged on each setUpViews run, so recreating the view logs the event again.
        DataAnalysis.trackEvent("kyc_KycExpire_view", mapOf(Pair("bizType", "customerService")))
    }

    companion object {
        const val defaultCode = 0
    }
}
