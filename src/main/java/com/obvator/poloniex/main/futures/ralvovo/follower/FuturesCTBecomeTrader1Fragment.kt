/*
 * Sets up a screen whose toolbar back button, nickname row and submit button each hand their
 * clicks to a BecomeTrader1Action built with this fragment and a distinct code: 0, 1 and 2. Window
 * insets become padding, with the status bar height above the toolbar and the navigation bar
 * height below the bottom bar. The status bar takes a colour from the theme, and no data is
 * observed.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtBecomeTrader1FragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.InputNicknameBottomSheet
import com.belbetor.common.BaseFragment

class FuturesCTBecomeTrader1Fragment : BaseFragment<FuturesCtBecomeTrader1FragmentBinding, FuturesCTBecomeTrader1VM>(
    FuturesCtBecomeTrader1FragmentBinding::inflate
) {
    companion object {
        const val initialStep = 0
    }

    /**
     * Because it is lateinit, reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nicknameBottomSheet: InputNicknameBottomSheet
    /**
     * The avatar colour picked once a nickname is accepted; null until then.
     */
    var color: String? = null
    override fun getStatusBarColor(): Int? {
        return  requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.toolbar.apply {
            // Only the top padding changes, so the toolbar content clears the status bar while the
            // other sides keep their current values.
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }

        binding.llBottom.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, navigationBarHeight)
        }

    }

    override fun setUpViews() {
        binding.toolbar.run {
            setupToolbar(
                ToolbarMode.BACK,
                onNavigationClicked = BecomeTrader1Action(this@FuturesCTBecomeTrader1Fragment, 0)
            )
        }

        ViewUtils.onClick(binding.layoutNickname, BecomeTrader1Action(this, 1))
        ViewUtils.onClick(binding.btnSubmit, BecomeTrader1Action(this, 2))
    }

    override fun observeData() {
    }
}
