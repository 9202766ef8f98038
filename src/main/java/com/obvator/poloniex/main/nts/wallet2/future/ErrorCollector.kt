/*
 * Shows a non-null error message as a short toast with the negative icon on the fragment's root
 * view, then clears the error in the fragment's view model.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.CoroutineScope

class ErrorCollector(
    private val scope: CoroutineScope,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(message: String?) {
        // A null message is ignored, so no toast is shown and clearError is not called.
        message?.let {
            // An empty message falls back to the generic error text
            PoloToast.show(
                fragment.binding.root.context,
                if (it.isEmpty()) fragment.binding.root.context.getString(R.string.something_went_wrong_try_again) else it,
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
            fragment.viewModel.clearError()
        }
    }
}
