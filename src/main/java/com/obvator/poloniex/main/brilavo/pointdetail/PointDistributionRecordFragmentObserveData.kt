/*
 * Three extension functions on PointDistributionRecordFragment each collect one flow while the
 * owner is at least in the given lifecycle state. Each function writes what it collects into the
 * fragment's views or back into viewModel.mutableState. Error and loading values are applied to
 * the UI and then cleared in that same state. Each call suspends until the owner is destroyed, so
 * each needs its own coroutine.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.poloniex.domain.model.BrilavoDistributionPointDetail
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

internal suspend fun PointDistributionRecordFragment.observeRecords(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<BrilavoDistributionPointDetail>?>,
) {
    // Collection is cancelled when the owner drops below state and starts again when it returns.
    owner.repeatOnLifecycle(state) {
        flow.collect { data ->
            viewModel.mutableState.update { it.copy(showData = data) }
        }
    }
}

internal suspend fun PointDistributionRecordFragment.observeErrors(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { err ->
            if (adapter.items.isEmpty()) {
                binding.llErrorContainer.visibility = View.VISIBLE
                binding.tvErrorHint.setText(R.string.no_network)
                binding.ivError.setImageResource(com.obvator.poloniex.R.drawable.svg_no_wifi)
            } else
                PoloToast.show(
                    binding.root.context,
                    err ?: getString(R.string.no_network),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            // The error is a one-shot event: clear it once shown
            viewModel.mutableState.update { it.copy(netError = null) }
        }
    }
}

internal suspend fun PointDistributionRecordFragment.observeLoading(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean?>,
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { loading ->
            if (loading == true)
                binding.pullToRefresh.startRefresh()
            else {
                binding.pullToRefresh.finishRefresh()
            }
            // stopRefresh is reset after every emission, whether refreshing started or stopped.
            viewModel.mutableState.update { it.copy(stopRefresh = null) }
        }
    }
}
