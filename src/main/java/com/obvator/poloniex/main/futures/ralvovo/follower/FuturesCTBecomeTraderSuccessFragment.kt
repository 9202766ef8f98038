/*
 * A screen with two exits. The toolbar's close icon pops navigation back to the FuturesCTDetail
 * destination. The confirm button finishes the host activity. As with the apply screen, the status
 * bar colour comes from a theme attribute and the root is padded by the bar heights. No view-model
 * data is observed.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtBecomeTraderSuccessFragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderOverViewViewModel
import com.belbetor.common.BaseFragment

class FuturesCTBecomeTraderSuccessFragment :
    BaseFragment<FuturesCtBecomeTraderSuccessFragmentBinding, TraderOverViewViewModel>(FuturesCtBecomeTraderSuccessFragmentBinding::inflate) {

    companion object {
        const val classInit = 0
        const val initialIndex = 0
    }

    /**
     * The colour is read from the current theme, so it follows theme changes; the call can return
     * null.
     */
    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_whiteInputBackground)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(binding.root.paddingLeft, statusBarHeight, binding.root.paddingRight, navigationBarHeight)
    }

    override fun setUpViews() {

        // Passing false for inclusive keeps FuturesCTDetail on the stack and removes only the
        // destinations above it; if FuturesCTDetail is not on the stack, nothing is popped.
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.CLOSE,
            onNavigationClicked = { findNavController().popBackStack(R.id.FuturesCTDetail, false) }
        )

        with(ViewUtils) {
            binding.btnConfirm.onClick {
                requireActivity().finish()
            }
        }
    }

    override fun observeData() {

    }
}
