/*
 * Keeps the APR label of WalletFutureFragment in step with a stream of BigDecimal values while the
 * owner is at least in the given lifecycle state. Each value makes the APR container visible,
 * formats the rate as a percent and shows it highlighted inside the description text.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletFutureBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

/**
 * 收集 getApr Flow 并更新 APR 文案。
 */
internal suspend inline fun LifecycleOwner.collectApr(
    lifecycle: Lifecycle.State,
    getApr: Flow<BigDecimal>,
    fragment: WalletFutureFragment
) {
    // repeatOnLifecycle starts the block each time the state is reached and cancels it when the
    // state drops, suspending the caller until destruction.
    repeatOnLifecycle(lifecycle) {
        getApr.collectLatest { apr ->
            (fragment.binding as FragmentWalletFutureBinding).clApr.isVisible = true
            // The same aprStr is the highlight target below, so it must match exactly the text
            // inserted into txt.
            val aprStr = FormatUtils.formatPercent(apr.toDouble(), false)
            val txt = fragment.requireContext().getString(R.string.future_apr_desc, aprStr)
            val textSize = fragment.requireContext().resources.getDimension(R.dimen.font_14).toInt()
            // run makes the fragment the receiver for getThemeColor.
            val color = fragment.run {
                getThemeColor(
                    R.attr.design_greenFill,
                    requireContext(),
                    R.color.design_GRN900
                )
            }
            // Applies the style and pixel size to the aprStr part of txt and writes the result
            // into tvApr.
            TextUtil.setHighlightText(
                txt,
                aprStr,
                R.style.Design_Body2_Regular_v2,
                textSize,
                color,
                (fragment.binding as FragmentWalletFutureBinding).tvApr
            )
        }
    }
}
