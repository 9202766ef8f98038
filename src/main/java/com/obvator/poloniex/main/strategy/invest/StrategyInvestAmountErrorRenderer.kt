/*
 * Shows or hides the amount error line on the invest screen: a null or empty message hides it, and
 * any other message is shown as its text.
 */
package com.obvator.poloniex.main.strategy.invest

import android.view.View
import com.obvator.poloniex.databinding.FragmentStrategyInvestBinding

class StrategyInvestAmountErrorRenderer internal constructor(
    private val mFrag: StrategyInvestFragment
) {

    fun render(error: String?) {
        val mViewBinding = mFrag.binding as FragmentStrategyInvestBinding
        when (error.isNullOrEmpty()) {
            // Hiding does not clear the old text.
            true -> mViewBinding.tvAmountError.visibility = View.GONE
            else -> {
                mViewBinding.tvAmountError.visibility = View.VISIBLE
                mViewBinding.tvAmountError.text = error
            }
        }
    }
}
