/*
 * Reacts to range changes in HotDataController's two radio groups, with type 0 serving the
 * interaction chart and any other value serving the mention chart. For each checked id it sets the
 * chart's x-axis formatter, sets the chart marker's timeDetail flag, and asks the view model for
 * the matching range code. Only 24h uses the hour-minute formatter, and timeDetail is true only
 * for 24h and 7d. The interaction branch also installs a new type 1 listener on the mention group
 * and records the change for analytics, which the mention branch does neither of.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.widget.RadioGroup
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HotDataRangeCheckedListener(
    val controller: HotDataController,
    val type: Int
) : RadioGroup.OnCheckedChangeListener {

    /**
     * An id that matches none of the listed buttons leaves the chart, marker and view model
     * untouched. In type 0, the mention listener is still replaced and the change is still
     * tracked. The formatter and marker are always set before the view model is asked for the new
     * range.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            0 -> {
                val start =
                    HotDataController.DEFAULT_INDEX
                when (checkedId) {
                    // Example: checking 24h gives hh:mm axis labels and a detailed marker, then
                    // selects "24H". Checking 7d keeps the detailed marker but switches to mm/dd
                    // labels and selects "1W".
                    R.id.rb_interaction_24h -> {
                        controller.binding.interactionChart.xAxis.valueFormatter = controller.hhmmFormatter
                        // interactionMaker is nullable, so when it is absent only the marker
                        // update is skipped and the range is still selected.
                        controller.interactionMaker?.timeDetail = true
                        controller.viewModel.selectInteractionRange("24H")
                    }
                    R.id.rb_interaction_7d -> {
                        controller.binding.interactionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.interactionMaker?.timeDetail = true
                        controller.viewModel.selectInteractionRange("1W")
                    }
                    // The 30d, 90d and 1y buttons all use mm/dd labels with timeDetail false and
                    // differ only in the range code: "1M", "3M" or "1Y".
                    R.id.rb_interaction_30d -> {
                        controller.binding.interactionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.interactionMaker?.timeDetail = false
                        controller.viewModel.selectInteractionRange("1M")
                    }
                    R.id.rb_interaction_90d -> {
                        controller.binding.interactionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.interactionMaker?.timeDetail = false
                        controller.viewModel.selectInteractionRange("3M")
                    }
                    R.id.rb_interaction_1y -> {
                        controller.binding.interactionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.interactionMaker?.timeDetail = false
                        controller.viewModel.selectInteractionRange("1Y")
                    }
                }
                // Each interaction change replaces the mention group's listener with a fresh type
                // 1 instance. Until the first interaction change, the mention group keeps whatever
                // listener it already had.
                controller.binding.mentionRadioGroup.setOnCheckedChangeListener(HotDataRangeCheckedListener(controller, 1))
                // Only interaction-group changes reach the radio-group tracker.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            else -> {
                val currentDate =
                    HotDataController.DEFAULT_INDEX
                // Mirrors the interaction branch button for button, but drives mentionChart,
                // mentionMaker and selectMentionRange with the same range codes.
                when (checkedId) {
                    R.id.rb_mention_24h -> {
                        controller.binding.mentionChart.xAxis.valueFormatter = controller.hhmmFormatter
                        controller.mentionMaker?.timeDetail = true
                        controller.viewModel.selectMentionRange("24H")
                    }
                    R.id.rb_mention_7d -> {
                        controller.binding.mentionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.mentionMaker?.timeDetail = true
                        controller.viewModel.selectMentionRange("1W")
                    }
                    R.id.rb_mention_30d -> {
                        controller.binding.mentionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.mentionMaker?.timeDetail = false
                        controller.viewModel.selectMentionRange("1M")
                    }
                    R.id.rb_mention_90d -> {
                        controller.binding.mentionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.mentionMaker?.timeDetail = false
                        controller.viewModel.selectMentionRange("3M")
                    }
                    R.id.rb_mention_1y -> {
                        controller.binding.mentionChart.xAxis.valueFormatter = controller.mmddFormatter
                        controller.mentionMaker?.timeDetail = false
                        controller.viewModel.selectMentionRange("1Y")
                    }
                }
            }
        }
    }
}
