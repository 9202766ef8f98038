/*
 * Switches the create button between two looks, driven by a Boolean flow that is collected only
 * while the view lifecycle is at least the given state. A true value gives the black button with
 * the create-strategy label. A false value resets the available amount and shows an outlined
 * button whose label joins the sign-in, or and sign-up strings. collectLatest means a newer value
 * cancels any unfinished handling of the previous one.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.utils.TextUtil
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun WeldaNiaManualStrategyFragment.observeLoginState(
    viewLifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    loginState: Flow<Boolean>
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels the collector when the lifecycle drops below state and starts
        // a fresh collection when it reaches state again, so the button is restyled from the
        // current value after each return.
        viewLifecycleOwner.repeatOnLifecycle(state) {
            loginState.collectLatest {
                if (it) {
                    // getDesignAttrInt can yield null, and in that case the text color is left as
                    // it was.
                    binding.root
                        .getDesignAttrInt(R.attr.design_blackButtonTextColor)
                        ?.let { color -> binding.btCreate.setTextColor(color) }
                    binding.btCreate.text =
                        binding.root.context.getString(R.string.create_strategy)
                    binding.btCreate.setBackgroundResource(R.drawable.design_background_black_button)
                } else {
                    binding.tvAvailableAmount.text = "--"
                    binding.root
                        .getDesignAttrInt(R.attr.design_greenLine)
                        ?.let { color -> binding.btCreate.setTextColor(color) }
                    val target =
                        binding.root.context.getString(R.string.action_sign_in) + " " +
                                binding.root.context.getString(R.string.or) + " " +
                                binding.root.context.getString(R.string.action_sign_up)
                    // Only the or string is passed as the word to treat apart, together with
                    // grayColor and the full label, for TextUtil to style the button text.
                    val firstWord = binding.root.context.getString(R.string.or)
                    // When the theme attribute does not resolve, the fixed color resource is used,
                    // so a color is always passed on.
                    val grayColor =
                        binding.root.getDesignAttrInt(R.attr.design_text900) ?: binding.root.context.getColor(R.color.design_GRY900)
                    TextUtil.setSpannableText(
                        target,
                        firstWord,
                        grayColor,
                        binding.btCreate,
                        false,
                        false
                    )
                    binding.btCreate.setBackgroundResource(R.drawable.design_background_black_outline_button)
                }
            }
        }
    }
}
