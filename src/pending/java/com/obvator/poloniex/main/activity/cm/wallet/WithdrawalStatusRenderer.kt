/*
 * Draws a three-step withdrawal timeline (risk control, system handling, completion) on the
 * fragment's binding, based on a status string. One extension function on WithdrawalDetailFragment
 * switches on the status. Each branch restyles every step's dot, title, connecting line, estimate
 * text and progress bar, then fills in the completion time text. Timing comes from the view
 * model's current detailBean and statusBean: createTime is treated as epoch milliseconds because
 * it is subtracted from System.currentTimeMillis(), and predictedTime as seconds because it is
 * multiplied by 1000. Grey GRY300 marks steps not yet reached, the text900 theme colour marks
 * reached steps, and a hollow stroked dot marks the step in progress.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.wallet.WithdrawalStatusBean
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.DrawableUtils
import java.util.Date

/**
 * Updates the risk control, system handling and completion steps for the given withdrawal status.
 */
internal fun WithdrawalDetailFragment.renderWithdrawalStatus(withdrawalStatus: WithdrawalStatusBean) {
    // One Context taken from the binding root serves every string, colour and dp lookup below, so
    // the function needs the binding to still be attached to an inflated view.
    val context = binding.root.context
    // Statuses are matched as exact, case-sensitive strings. Any other value falls to the empty
    // else branch, which leaves the views showing whatever the previous call drew.
    when (withdrawalStatus.status) {
        "CREATED" -> {
            // Nothing has started yet, so all three dots are filled grey with a 6 dp size and
            // every estimate and progress bar is hidden.
            binding.riskControlDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.riskControlTitle.text = context.getString(R.string.risk_control)
            binding.riskControlTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.riskControlEstimate.visibility = View.GONE
            binding.riskControlProgressBar.visibility = View.GONE
            binding.systemHandleDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.systemHandleTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.systemHandleTitle.text = context.getString(R.string.system_handle)
            binding.systemHandleEstimate.visibility = View.GONE
            binding.systemHandleProgressBar.visibility = View.GONE
            binding.completedDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.completedTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.riskControlLine.setBackgroundColor(context.getColor(R.color.design_GRY300))
            binding.systemHandleLine.setBackgroundColor(context.getColor(R.color.design_GRY300))
            binding.completedLine.setBackgroundColor(context.getColor(R.color.design_GRY300))

            // With no detailBean, createTime becomes 0 and predictedTime becomes 0, so the
            // estimate is computed from the epoch rather than from a real creation time.
            val createTime = viewModel.state.value.detailBean?.createTime ?: 0L
            val predictedTime = viewModel.state.value.detailBean?.predictedTime ?: 0
            val predictedTimeMs = predictedTime * 1000
            // The fixed 5000 ms matches the 5-second risk window used in the AWAITING_APPROVAL
            // branch. Processing time is counted from that point, not from creation.
            val dataCenterBroadcastTime = createTime + 5000L
            // For example, createTime 1,000,000 and predictedTime 120 give 120,000 ms of
            // processing, a start at 1,005,000 and an estimated finish of 1,125,000 ms.
            val estimatedFinishMs = dataCenterBroadcastTime + predictedTimeMs

            binding.completedTimeText.text = dateFormat.format(Date(estimatedCompletionMillis(estimatedFinishMs)))
        }
        "CANCELLED", "ERROR" -> {
            // Cancelled and errored withdrawals get exactly the same all-grey styling as CREATED.
            // The only difference is the completion text.
            binding.riskControlDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.riskControlTitle.text = context.getString(R.string.risk_control)
            binding.riskControlTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.riskControlEstimate.visibility = View.GONE
            binding.riskControlProgressBar.visibility = View.GONE
            binding.systemHandleDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.systemHandleTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.systemHandleTitle.text = context.getString(R.string.system_handle)
            binding.systemHandleEstimate.visibility = View.GONE
            binding.systemHandleProgressBar.visibility = View.GONE
            binding.completedDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.completedTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.riskControlLine.setBackgroundColor(context.getColor(R.color.design_GRY300))
            binding.systemHandleLine.setBackgroundColor(context.getColor(R.color.design_GRY300))
            binding.completedLine.setBackgroundColor(context.getColor(R.color.design_GRY300))
            // No completion is expected in this state, so a placeholder replaces any previously
            // shown time.
            binding.completedTimeText.text = "--"
        }
        "COMPLETED", "FAILED" -> {
            // COMPLETED and FAILED share one styling: every dot, title and line switches to the
            // text900 theme colour, so a failed withdrawal looks the same as a completed one here.
            binding.riskControlDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6),
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.systemHandleDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6),
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.riskControlTitle.text = context.getString(R.string.risk_control_review_completed)
            binding.riskControlTitle.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.riskControlEstimate.visibility = View.GONE
            binding.riskControlProgressBar.visibility = View.GONE
            binding.systemHandleTitle.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.systemHandleTitle.text = context.getString(R.string.system_handled)
            binding.systemHandleEstimate.visibility = View.GONE
            binding.systemHandleProgressBar.visibility = View.GONE
            binding.completedDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6),
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.completedTitle.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.riskControlLine.setBackgroundColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.systemHandleLine.setBackgroundColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.completedLine.setBackgroundColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))

            // The completion time is read from the view model's statusBean, not from the
            // withdrawalStatus argument, so the two can come from different snapshots of state.
            val completedTime = viewModel.state.value.statusBean?.completedTime
            if (completedTime != null) {
                binding.completedTimeText.text = dateFormat.format(Date(completedTime))
            } else {
                // If no actual completion time is recorded, the same estimate formula as CREATED
                // is used: createTime + 5000 + predictedTime * 1000.
                val createTime = viewModel.state.value.detailBean?.createTime ?: 0L
                val predictedTime = viewModel.state.value.detailBean?.predictedTime ?: 0
                val predictedTimeMs = predictedTime * 1000
                val dataCenterBroadcastTime = createTime + 5000L
                val estimatedFinishMs = dataCenterBroadcastTime + predictedTimeMs

                binding.completedTimeText.text = dateFormat.format(Date(estimatedCompletionMillis(estimatedFinishMs)))
            }
        }
        "PROCESSING" -> {
            binding.riskControlDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6),
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            // The hollow dot marks the current step. It has a transparent fill and a text900
            // stroke, with 1 dp passed as an int and 6 dp as a float.
            binding.systemHandleDot.background = DrawableUtils.createStrokedDrawable(
                context.getColor(R.color.transparent),
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900),
                context.dpToPx(1).toInt(),
                context.dpToPx(6)
            )
            binding.riskControlTitle.text = context.getString(R.string.risk_control_review_completed)
            binding.riskControlTitle.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.riskControlEstimate.visibility = View.GONE
            binding.riskControlProgressBar.visibility = View.GONE
            binding.systemHandleTitle.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            // The handling step shows its estimate and progress bar only in this state. Every
            // other branch hides them again.
            binding.systemHandleTitle.text = context.getString(R.string.system_handling)
            binding.systemHandleEstimate.visibility = View.VISIBLE
            binding.systemHandleProgressBar.visibility = View.VISIBLE
            binding.completedDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.completedTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.riskControlLine.setBackgroundColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.systemHandleLine.setBackgroundColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.completedLine.setBackgroundColor(context.getColor(R.color.design_GRY300))

            val predictedTime = viewModel.state.value.detailBean?.predictedTime ?: 0
            val createTime = viewModel.state.value.detailBean?.createTime ?: 0L
            // Integer division truncates, so 59,999 ms of elapsed time counts as 59 seconds.
            val elapsedSeconds = (System.currentTimeMillis() - createTime) / 1000
            val remainingSeconds = predictedTime.toLong() - elapsedSeconds

            // A countdown is shown only while the remaining time is positive and under 1800
            // seconds (30 minutes). An overdue or long-running withdrawal takes the fallback
            // branch.
            if (remainingSeconds > 0 && remainingSeconds < 1800) {
                val remainingText = formatRemainingTime(remainingSeconds.toInt())
                binding.systemHandleEstimate.text = context.getString(R.string.estimated_processing_completion_time, remainingText)

                // For example, elapsed 60 s and predictedTime 300 give remaining 240 and progress
                // (60 * 100) / 300 = 20.
                val progress = ((elapsedSeconds * 100) / predictedTime).toInt()
                setProgress(binding.systemHandleProgressBar, progress)
                // This is the same estimate as the CREATED branch, computed inline.
                val estimatedFinishMs = createTime + 5000L + predictedTime * 1000
                binding.completedTimeText.text = dateFormat.format(Date(estimatedCompletionMillis(estimatedFinishMs)))
            } else {
                // The literal ">30" is inserted into the minute_unit format, so the estimate reads
                // as more than 30 minutes instead of a countdown.
                val minuteDesc = context.getString(R.string.minute_unit, ">30")
                binding.systemHandleEstimate.text = context.getString(R.string.estimated_processing_completion_time, minuteDesc)
                // The bar is held at 99 so it never appears finished while the status is still
                // PROCESSING.
                setProgress(binding.systemHandleProgressBar, 99)
                // 12 hours
                val estimatedFinishMs = createTime + 5000L + 43200000L
                // The fallback ignores predictedTime and estimates 5 s plus 12 hours after
                // creation.
                binding.completedTimeText.text = dateFormat.format(Date(estimatedCompletionMillis(estimatedFinishMs)))
            }
        }
        "AWAITING_APPROVAL" -> {
            // Risk control is the active step, so it gets the hollow stroked dot. The later steps
            // and their lines stay grey.
            binding.riskControlDot.background = DrawableUtils.createStrokedDrawable(
                context.getColor(R.color.transparent),
                getThemeColor(R.attr.design_text900, context, R.color.design_GRY900),
                context.dpToPx(1).toInt(),
                context.dpToPx(6)
            )
            binding.riskControlTitle.text = context.getString(R.string.risk_control_under_review)
            binding.riskControlTitle.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.riskControlEstimate.visibility = View.VISIBLE
            binding.riskControlProgressBar.visibility = View.VISIBLE
            binding.systemHandleDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.systemHandleTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.systemHandleTitle.text = context.getString(R.string.system_handle)
            binding.systemHandleEstimate.visibility = View.GONE
            binding.systemHandleProgressBar.visibility = View.GONE
            binding.completedDot.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(6), context.getColor(
                R.color.design_GRY300
            ))
            binding.completedTitle.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            binding.riskControlLine.setBackgroundColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            binding.systemHandleLine.setBackgroundColor(context.getColor(R.color.design_GRY300))
            binding.completedLine.setBackgroundColor(context.getColor(R.color.design_GRY300))

            val createTime = viewModel.state.value.detailBean?.createTime ?: 0L
            val elapsedSeconds = (System.currentTimeMillis() - createTime) / 1000
            // The review window is a fixed 5 seconds from creation, independent of predictedTime.
            val remainingSeconds = 5L - elapsedSeconds

            // For example, 2 s elapsed leaves 3 s remaining and progress (2 * 100) / 5 = 40. Once
            // 5 s or more have elapsed, the fallback is used.
            if (remainingSeconds > 0) {
                val remainingText = formatRemainingTime(remainingSeconds.toInt())
                binding.riskControlEstimate.text = context.getString(R.string.estimated_processing_completion_time, remainingText)

                val progress = ((elapsedSeconds * 100) / 5).toInt()
                setProgress(binding.riskControlProgressBar, progress)
                // predictedTime is read only here, because the completion estimate needs it and
                // the review countdown does not.
                val predictedTime = viewModel.state.value.detailBean?.predictedTime ?: 0
                val estimatedFinishMs = createTime + 5000L + predictedTime * 1000
                binding.completedTimeText.text = dateFormat.format(Date(estimatedCompletionMillis(estimatedFinishMs)))
            } else {
                // As in PROCESSING, the bar stops at 99 once the expected window has passed.
                setProgress(binding.riskControlProgressBar, 99)
                val minuteDesc = context.getString(R.string.minute_unit, ">30")
                binding.riskControlEstimate.text = context.getString(R.string.estimated_processing_completion_time, minuteDesc)
                // 12 hours
                val estimatedFinishMs = createTime + 43200000L
                // This fallback adds 12 hours directly to createTime, without the 5000 ms offset
                // that the PROCESSING fallback adds.
                binding.completedTimeText.text = dateFormat.format(Date(estimatedCompletionMillis(estimatedFinishMs)))
            }
        }
        else -> {}
    }
}
