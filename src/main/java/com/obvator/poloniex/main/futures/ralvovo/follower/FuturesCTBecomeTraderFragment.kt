/*
 * A full-screen fragment that offers the user a choice: close, or apply. Close finishes the host
 * activity. Apply calls SwitchFactory with 21. The fragment colours the status bar from a theme
 * attribute and pads its root view by the system bar heights. Its observeData is empty, so it
 * reacts to nothing from the view model.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.design.extensions.getThemeColorOrNull
import app.ralvovo.ui.SwitchFactory
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtBecomeTraderFragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderOverViewViewModel
import com.belbetor.common.BaseFragment

class FuturesCTBecomeTraderFragment :
    BaseFragment<FuturesCtBecomeTraderFragmentBinding, TraderOverViewViewModel>(FuturesCtBecomeTraderFragmentBinding::inflate) {

    companion object {
        const val classInit = 0
        const val initialIndex = 0
    }

    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_whiteInputBackground)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the top and bottom padding change, to the bar heights, so content clears the status
        // and navigation bars while the side padding stays as laid out.
        binding.root.setPadding(binding.root.paddingLeft, statusBarHeight, binding.root.paddingRight, navigationBarHeight)
    }

    /**
     * The tag is the runtime class's simple name, so a subclass would report its own name.
     */
    override val fragmentTag: String get() = this::class.java.simpleName

    override fun setUpViews() {
        with(ViewUtils) {
            binding.ibClose.onClick {
                // Finishing the activity leaves the whole host screen instead of stepping back
                // within it.
                requireActivity().finish()
            }

            // Applying goes on to the nickname step.
            binding.btnApply.onClick { SwitchFactory(21).invoke() }
        }
    }

    override fun observeData() {

    }
}
