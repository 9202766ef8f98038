/*
 * Extension on the exchange activity that reacts to each exchange result while the lifecycle is at
 * least minActiveState. It hides the loading view and resets the result to null in the view model.
 * Then it either shows a success toast and finishes with RESULT_OK, or shows a failure toast.
 */
package com.obvator.poloniex.main.brilavo

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun BrilavoExchangeCurrencyActivity.observeExchangeResult(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean?>
) {
    // repeatOnLifecycle cancels collection when the lifecycle falls below minActiveState and
    // restarts it on return, so the flow is collected again each time.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collectLatest { ok ->
            val ctx = binding.rootView.context
            binding.loadingView.hide()
            // Clear the consumed result so it is not handled again
            viewModel.mutableState.update { it.copy(exchangeResult = null) }
            // Both null and false take the failure branch.
            if (ok == true) {
                PoloToast.a(
                    ctx,
                    R.string.operation_success,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
                setResult(Activity.RESULT_OK, Intent().putExtra("should_refresh", true))
                finish()
            } else {
                PoloToast.a(
                    ctx,
                    R.string.operation_failed,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        }
    }
}
