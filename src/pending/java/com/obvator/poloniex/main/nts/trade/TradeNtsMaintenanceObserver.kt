/*
 * Drives the spot maintenance notices of the trade screen from a flow of maintenance states,
 * collected only while the owner is at least in the given lifecycle state. Each state hides or
 * shows the pre-maintenance strip and the in-maintenance panel, and fills their texts through
 * DateUtils, using the poll manager's current timestamp. A known end time starts a
 * TradeNtsCutDownTimer, stored on the controller. The timer is cancelled on every new state and
 * when collection ends, so an old countdown never outlives the state that started it.
 */
package com.obvator.poloniex.main.nts.trade

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import com.obvator.poloniex.maintenance.SpotMaintenanceState
import com.obvator.poloniex.utils.DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

internal suspend fun LifecycleOwner.collectSpotMaintenance(
    minActiveState: Lifecycle.State,
    spotMaintenanceFlow: Flow<SpotMaintenanceState>,
    controller: TradeNtsController
) {
    // repeatOnLifecycle cancels this block when the owner drops below minActiveState and restarts
    // it on return, so the flow is collected again from the start.
    repeatOnLifecycle(state = minActiveState) {
        // collectLatest drops handling of an older state once a newer one arrives; onCompletion
        // cancels the timer whenever collection stops, including lifecycle cancellation.
        spotMaintenanceFlow.onCompletion { controller.cutDownTimer?.cancel() }.collectLatest { spotMaintenanceState ->
            controller.cutDownTimer?.cancel()
            when (spotMaintenanceState) {
                is SpotMaintenanceState.NoMaintenanceState -> {
                    // 关闭所有的相关提示
                    controller.binding.llInMaintenance.isGone = true
                    controller.binding.clPreMaintenance.isGone = true
                }
                is SpotMaintenanceState.PreMaintenanceState -> {
                    // 更新系统维护提示语
                    controller.binding.llInMaintenance.isGone = true
                    // 关闭提示后一天内不再展示
                    val shouldIgnore = System.currentTimeMillis() - controller.sharedPreference
                        .getLong("close_spot_notice", -1) <= 86400000L
                    // The strip stays hidden for 86400000 ms, one day, after the time saved under
                    // close_spot_notice; with nothing saved, the default of -1 makes the gap far
                    // larger, so it shows. When ignored, the strip's visibility is left as it was.
                    if (!shouldIgnore) {
                        controller.binding.clPreMaintenance.isVisible = true
                        val endTime = spotMaintenanceState.endTime
                        val startTime = spotMaintenanceState.startTime
                        // With an end time the tip shows a start and end range; without one it
                        // shows only the relative start date.
                        if (endTime != null) {
                            val (startTimeTip, endTimeTip) = DateUtils.formatDateTimeRange(
                                context = controller.context,
                                currentTime = controller.pollManager.currentTimestamp,
                                startTimestamp = startTime,
                                endTimestamp = endTime,
                            )

                            controller.binding.preMaintenanceText.text = controller.context.getString(
                                R.string.spot_pre_maintenance_tip,
                                startTimeTip,
                                endTimeTip
                            )
                        } else {
                            controller.binding.preMaintenanceText.text = controller.context.getString(
                                R.string.spot_pre_maintenance_no_end_tip,
                                DateUtils.formatRelativeDate(
                                    context = controller.context,
                                    currentTime = controller.pollManager.currentTimestamp,
                                    targetTimestamp = startTime
                                )
                            )
                        }


                    }
                }
                is SpotMaintenanceState.InMaintenanceState -> {
                    // 展示当前维护中的维护信息提示
                    controller.binding.llInMaintenance.isVisible = true
                    controller.binding.clPreMaintenance.isGone = true
                    val endTime = spotMaintenanceState.endTime
                    // 有结束时间时展示倒计时，否则展示文字
                    controller.binding.llCutDown.isVisible = endTime != null
                    controller.binding.tvMaintenanceDesc.isVisible = endTime == null
                    // 更新维护结束时间提示语
                    controller.binding.tvMaintenanceEndDate.isVisible = endTime != null
                    if (endTime != null) {
                        controller.binding.tvMaintenanceEndDate.text = controller.context.getString(
                            R.string.maintenance_end_tip,
                            DateUtils.formatRelativeDate(
                                context = controller.context,
                                currentTime = controller.pollManager.currentTimestamp,
                                targetTimestamp = endTime
                            )
                        )

                        // 更新倒数计时器
                        val delta = endTime - controller.pollManager.currentTimestamp
                        // delta is the remaining time on the poll manager's clock; for example, an
                        // end of 10,000,000 and a current time of 9,400,000 give 600,000 ms, a
                        // ten-minute countdown.
                        controller.cutDownTimer?.cancel()
                        controller.cutDownTimer = TradeNtsCutDownTimer(delta, controller)
                        controller.cutDownTimer?.start()
                    }
                }
            }
        }
    }
}
