/*
 * Restyles the create button on each emitted login flag. True reapplies the direction styling for
 * the current trend type. False shows a sign-in or sign-up label with an outlined background.
 */
package com.obvator.poloniex.main.strategy.create

import app.rx2.ValueHelpers
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.obvator.poloniex.R
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> observeDataInlined14(flow: Flow<T>, fragment: StrategyCreateFragment) {
    flow.collectLatest {
        // Throws ClassCastException if the flow emits anything other than a Boolean, whatever T
        // is.
        val isLogin = it as Boolean
        if (isLogin) {
            StrategyCreateFragment.applyDirectionState(fragment, (fragment.viewModel.state.value as StrategyCreateViewModel.UiState).trendType)
        } else {
            // The green text color is applied only when the theme defines the attribute.
            val color1 = fragment.requireContext().getThemeColorOrNull(R.attr.design_greenLine)
            if (color1 != null) {
                fragment.binding.btnCreate.setTextColor(color1.toInt())
            }
            val all = ValueHelpers.concatFive(fragment.getString(R.string.action_sign_in), " ", fragment.getString(R.string.or), " ", fragment.getString(R.string.action_sign_up))
            val keyWord = fragment.getString(R.string.or)
            // The color passed for the "or" keyword comes from the theme text attribute, or from a
            // fixed grey resource when the theme lacks it.
            val color =
                fragment.requireContext().getThemeColorOrNull(R.attr.design_text900) ?: ContextCompat.getColor(fragment.requireContext(), R.color.design_GRY900)
            TextUtil.highlightKeyword(all, keyWord, color, fragment.binding.btnCreate, false, false)
            fragment.binding.btnCreate.setBackgroundResource(R.drawable.design_background_black_outline_button)
        }
    }
}
