/*
 * Shows a tip screen in the spot wallet that explains automatic earn subscription, buying and
 * redemption. Setup configures a close-style toolbar, logs a show event and fills seven text
 * views. In each one, a phrase inside a longer sentence is styled with a semibold font and a theme
 * text color. The close icon and the open button hand control to EarnSwitchDialogAction and
 * EarnAutoSubscribeClickListener. Both receive this fragment, with the codes 3 and 4 respectively.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.TextUtil
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.EarnAutoSubscribeTipControllerBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.DefaultViewModel
import com.belbetor.common.analytics.DataAnalysis

/**
 * Pairs the generated binding's inflate reference with the generic DefaultViewModel. observeData
 * is empty, so the screen keeps no observed state.
 */
class EarnAutoSubscribeTipFragment :
    BaseFragment<EarnAutoSubscribeTipControllerBinding, DefaultViewModel>(EarnAutoSubscribeTipControllerBinding::inflate) {

    /**
     * Returns the light-white or dark-black theme color for the status bar. The OrNull lookup may
     * return null when the attribute cannot be resolved in the current theme.
     */
    override fun getStatusBarColor(): Int? {
        return getThemeColorOrNull(requireContext(), R.attr.design_light_white__dark_black)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Pads the top and bottom by the system bar heights so content clears both bars. Left and
        // right padding are forced to ZERO, which replaces any horizontal padding set in the
        // layout.
        binding.root.setPadding(ZERO, statusBarHeight, ZERO, navigationBarHeight)
    }

    /**
     * Left empty because this screen reacts to no live data.
     */
    override fun observeData() {
    }

    override fun setUpViews() {
        // The close icon runs EarnSwitchDialogAction with this fragment and code 3 rather than a
        // plain back navigation.
        binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onNavigationClicked = { EarnSwitchDialogAction(this, 3).invoke() })
        // Logged on every setUpViews call, so the event fires again whenever the view is
        // recreated.
        DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnWindows_show")
        val onClickOpenDesc = requireContext().getString(R.string.earn_one_click_open_desc)
        val oneClickOpen = requireContext().getString(R.string.earn_one_click_open)
        // Takes the full sentence first and then the phrase inside it to emphasise. That phrase
        // gets the semibold font, tvA1's current text size and the text600 theme color, falling
        // back to GRY600, and the result is written into tvA1. The six blocks below repeat this
        // pattern for their own string pair and text view.
        TextUtil.setHighlightedText(
            onClickOpenDesc,
            oneClickOpen,
            ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold),
            binding.tvA1.textSize,
            getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600),
            binding.tvA1
        )
        val autoBuyDesc = requireContext().getString(R.string.earn_balance_auto_buy_desc)
        val autoBuy = requireContext().getString(R.string.earn_balance_auto_buy)
        TextUtil.setHighlightedText(
            autoBuyDesc,
            autoBuy,
            ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold),
            binding.tvA11.textSize,
            getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600),
            binding.tvA11
        )
        val autoRedemptionDesc = requireContext().getString(R.string.earn_balance_auto_redemption_desc)
        val autoRedemption = requireContext().getString(R.string.earn_balance_auto_redemption)
        TextUtil.setHighlightedText(
            autoRedemptionDesc,
            autoRedemption,
            ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold),
            binding.tvA12.textSize,
            getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600),
            binding.tvA12
        )
        val oneClickCloseEarnAutoDesc = requireContext().getString(R.string.one_click_open_close_earn_auto_desc)
        val oneClickCloseEarnAuto = requireContext().getString(R.string.one_click_open_close_earn_auto)
        TextUtil.setHighlightedText(
            oneClickCloseEarnAutoDesc,
            oneClickCloseEarnAuto,
            ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold),
            binding.tvA3.textSize,
            getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600),
            binding.tvA3
        )
        val allCoinEarnAutoBuyDesc = requireContext().getString(R.string.open_close_all_coin_earn_auto_buy_desc)
        val allCoinEarnAutoBuy = requireContext().getString(R.string.open_close_all_coin_earn_auto_buy)
        TextUtil.setHighlightedText(
            allCoinEarnAutoBuyDesc,
            allCoinEarnAutoBuy,
            ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold),
            binding.tvA31.textSize,
            getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600),
            binding.tvA31
        )
        val singleCoinEarnAutoBuyDesc = requireContext().getString(R.string.open_close_single_coin_earn_auto_buy_desc)
        val singleCoinEarnAutoBuy = requireContext().getString(R.string.open_close_single_coin_earn_auto_buy)
        TextUtil.setHighlightedText(
            singleCoinEarnAutoBuyDesc,
            singleCoinEarnAutoBuy,
            
            ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold),
            binding.tvA32.textSize,
            getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600),
            binding.tvA32
        )
        val allCoinEarnAutoRedemptionDesc = requireContext().getString(R.string.open_close_all_coin_earn_auto_redemption_desc)
        val allCoinEarnAutoRedemption = requireContext().getString(R.string.open_close_all_coin_earn_auto_redemption)

        TextUtil.setHighlightedText(
            allCoinEarnAutoRedemptionDesc,
            allCoinEarnAutoRedemption,
            
            ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold),
            binding.tvA33.textSize,
            getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600),
            binding.tvA33
        )
        // The open button delegates to EarnAutoSubscribeClickListener with this fragment and code
        // 4.
        binding.tvOpen.setOnClickListener(EarnAutoSubscribeClickListener(this, 4))
    }


    companion object {
        /**
         * Used as the left and right padding value in handStatusBarHeightAndNavigationBarHeight.
         */
        const val ZERO = 0
    }

}
