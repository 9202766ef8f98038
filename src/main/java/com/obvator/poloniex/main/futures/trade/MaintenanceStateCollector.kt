/*
 * Shows or hides the futures maintenance bars from a flow of maintenance states.
 * collectMaintenanceState collects while the owner is at least at the given state;
 * repeatOnLifecycle cancels collection below that state and restarts it on return. collectLatest
 * drops an unfinished update when a newer state arrives. updateMaintenanceUi sets the
 * in-maintenance bar, the pre-maintenance notice and the countdown for each state. It also keeps
 * the running countdown in cutDownTimer.
 */
package com.obvator.poloniex.main.futures.trade

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import com.obvator.poloniex.maintenance.FutureMaintenanceState
import com.obvator.poloniex.utils.DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun FutureTradeController.collectMaintenanceState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<FutureMaintenanceState>,
    futureTradeController: FutureTradeController,
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            futureTradeController.updateMaintenanceUi(it)
        }
    }
}

internal fun FutureTradeController.updateMaintenanceUi(state: FutureMaintenanceState) {
    // The old countdown is cancelled on every state, so it never runs twice and never hides the
    // bar of a later state when it finishes.
    cutDownTimer?.cancel()
    when (state) {
        is FutureMaintenanceState.NoMaintenanceState -> {
            binding.llInMaintenance.visibility = View.GONE
            binding.clPreMaintenance.visibility = View.GONE
        }
        is FutureMaintenanceState.PreMaintenanceState -> {
            binding.llInMaintenance.visibility = View.GONE
            // If the notice was never closed the default is -1, so now minus -1 is far above one
            // day and the notice shows.
            val closeNoticeTime = sharePreference.getLong("close_future_notice", -1)
            // A closed notice stays hidden for one day
            if (System.currentTimeMillis() - closeNoticeTime <= 86_400_000L) return
            val startTime = state.startTime
            val endTime = state.endTime
            val curTime = pollManager.currentDate
            binding.clPreMaintenance.visibility = View.VISIBLE
            // With an end time the tip shows the start and end text from the formatted pair.
            // Without one it shows only the start relative to the poll time.
            if (endTime != null) {
                val dateRangeStringPair = DateUtils.formatDateTimeRange(context, curTime, startTime, endTime)
                binding.tvMaintenanceTip.text =
                    context.getString(R.string.future_pre_maintenance_tip, dateRangeStringPair.first, dateRangeStringPair.second)
            } else {
                val remindDateString = DateUtils.formatRelativeDate(context, curTime, startTime)
                binding.tvMaintenanceTip.text =
                    context.getString(R.string.future_pre_maintenance_no_end_tip, remindDateString)
            }
        }
        is FutureMaintenanceState.InMaintenanceState -> {
            binding.llInMaintenance.visibility = View.VISIBLE
            binding.clPreMaintenance.visibility = View.GONE
            val endTime = state.endTime
            // A known end shows the countdown and end date. An open-ended one shows only the
            // description.
            binding.llCutDown.visibility = if (endTime == null) View.GONE else View.VISIBLE
            binding.tvMaintenanceDesc.visibility = if (endTime == null) View.VISIBLE else View.GONE
            binding.tvMaintenanceEndDate.visibility = if (endTime == null) View.GONE else View.VISIBLE
            if (endTime != null) {
                val curTime = pollManager.currentDate
                binding.tvMaintenanceEndDate.text = context.getString(
                    R.string.maintenance_end_tip, DateUtils.formatRelativeDate(context, curTime, endTime)
                )
                // Remaining time is end minus poll time in the same units, e.g. end 600000 after
                // curTime gives diff 600000. The timer is stored so the next state can cancel it.
                val diff = endTime - curTime
                cutDownTimer = FutureTradeCutDownTimer(diff, this).apply { start() }
            }
        }
    }
}
