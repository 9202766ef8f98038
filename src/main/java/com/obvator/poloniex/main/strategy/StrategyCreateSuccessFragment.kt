/*
 * Shows the result screen after a strategy is created, copied or closed, and everything it shows
 * comes from the arguments set by newInstance. setUpViews reads the two flags and picks the
 * message, whether the button group is visible and which page-view event is logged. It also wires
 * the detail button to navigate with the stored id. The toolbar close button and the done button
 * both finish the host activity rather than popping the fragment.
 */
package com.obvator.poloniex.main.strategy

import android.os.Bundle
import android.view.View
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyCreateSuccessBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.DefaultViewModel
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject

class StrategyCreateSuccessFragment :
    BaseFragment<FragmentStrategyCreateSuccessBinding, DefaultViewModel>(FragmentStrategyCreateSuccessBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    companion object {
        /**
         * The id is only put into the bundle when it is non-null, but the bundle itself always
         * exists, so setUpViews still reads "id" and gets the Bundle default of 0L when it was
         * left out.
         */
        fun newInstance(strategyId: Long? = null, isCopy: Boolean = false, isClose: Boolean = false): StrategyCreateSuccessFragment {
            return StrategyCreateSuccessFragment().apply {
                arguments = Bundle().apply {
                    strategyId?.let { putLong("id", it) }
                    putBoolean("isCopy", isCopy)
                    putBoolean("isClose", isClose)
                }
            }
        }
    }

    /**
     * Pads the root by the system bar heights so the toolbar and buttons sit clear of the status
     * and navigation bars.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.CLOSE,
            onNavigationClicked = { activity?.finish() }
        )
        ViewUtils.onClick(binding.btnDone) {
            activity?.finish()
        }
        val isCopy = arguments?.getBoolean("isCopy") ?: false
        val isClose = arguments?.getBoolean("isClose") ?: false
        // Close takes precedence: with isClose and isCopy both true, the close text shows, the
        // buttons are hidden and no event is tracked.
        if (isClose){
            binding.tvContent.setText(R.string.close_strategy)
            binding.groupBtn.visibility = View.GONE
        } else{
            if (isCopy){
                DataAnalysis.trackEvent("app_pageview_futuresGrid_copysuccess", mapOf("business_category" to "create_success"))
                binding.tvContent.setText(R.string.copy_successful)
            }
            else {
                DataAnalysis.trackEvent("app_pageview_futuresGrid_manualsuccess", mapOf("business_category" to "create_success"))
            }
        }
        // The detail click is bound whenever arguments exist, which is always after newInstance,
        // so with no id it navigates with strategyId 0.
        arguments?.let {
            val strategyId = it.getLong("id")
            ViewUtils.onClick(binding.btnDetail) {
                val destination = StrategyBotDetailNavigation(strategyId)
                destination.invoke()
            }
        }
    }
}
