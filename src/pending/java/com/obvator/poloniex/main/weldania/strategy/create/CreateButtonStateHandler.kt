/*
 * Sets the create button's text color, label and background from a boolean flow. collectFrom ties
 * collection to the owner's lifecycle and passes each value to handle. On true, handle shows the
 * create-strategy label on the black button. On false, it shows a sign-in, or, sign-up label on an
 * outlined button with a highlight color applied.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.design.utils.TextUtil
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CreateButtonStateHandler(
    private val fragment: WeldaNiaAIStrategyFragment,
) {
    /**
     * Suspends until the lifecycle is destroyed, starting a fresh collection each time the owner
     * reaches minActivateState and cancelling it when the owner drops below.
     */
    suspend fun collectFrom(
        lifecycleOwner: LifecycleOwner,
        minActivateState: Lifecycle.State,
        buttonEnableFlow: Flow<Boolean>,
    ) {
        lifecycleOwner.repeatOnLifecycle(minActivateState) {
            // collectLatest cancels a handle call that is still suspended when a newer value
            // arrives, so only the latest state is applied.
            buttonEnableFlow.collectLatest(::handle)
        }
    }

    private suspend fun handle(isSignIn: Boolean) {
        if (isSignIn) {
            // The text color only changes when the theme attribute resolves; otherwise the button
            // keeps its current color.
            SdkHelpers.getThemeColorOrNull(R.attr.design_blackButtonTextColor, fragment.binding.root, "getContext(...)")?.let {
                fragment.binding.btCreate.setTextColor(it.toInt())
            }
            fragment.binding.btCreate.text = fragment.binding.root.context.getString(R.string.create_strategy)
            fragment.binding.btCreate.setBackgroundResource(R.drawable.design_background_black_button)
        } else {
            SdkHelpers.getThemeColorOrNull(R.attr.design_greenLine, fragment.binding.root, "getContext(...)")?.let {
                fragment.binding.btCreate.setTextColor(it.toInt())
            }
            val resultString =
                "${fragment.binding.root.context.getString(R.string.action_sign_in)} ${fragment.binding.root.context.getString(R.string.or)} ${
                    fragment.binding.root.context.getString(R.string.action_sign_up)
                }"
            val split = SdkHelpers.getString(R.string.or, fragment.binding.root, "getString(...)")
            // The localized "or" string goes in as the second argument, with design_text900 as the
            // color, or design_GRY900 when that attribute does not resolve.
            fragment.binding.btCreate.let { button ->
                TextUtil.setHighlightedText(
                    resultString,
                    split,
                    SdkHelpers.getThemeColorOrNull(R.attr.design_text900, fragment.binding.root, "getContext(...)")?.toInt()
                        ?: fragment.binding.root.context.getColor(R.color.design_GRY900),
                    button,
                    false,
                    autoColor = false,
                    null,
                    192,
                )
            }
            fragment.binding.btCreate.setBackgroundResource(R.drawable.design_background_black_outline_button)
        }
    }
}
