/*
 * Handles clicks on the rule management screen, then reports every click to the analytics
 * auto-tracker. Kind 0 gathers the checked price and price-change rules and deletes them, asking
 * for confirmation first when more than one is selected. Any other kind leaves the screen through
 * the activity's back handling.
 */
package com.obvator.poloniex.main.ticketreminder

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReminderRuleManageClickListener(
    val kind: Int,
    val fragment: ReminderRuleManageFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val selectedRuleIds = arrayListOf<Int>()
                // Only items of type 2 or 3 are checked. Of those, only PriceItem and
                // PriceChangeItem add their priceId, and only when checked is exactly true, so a
                // null checked counts as unchecked.
                fragment.adapter.items
                    .filter { it.type == 2 || it.type == 3 }
                    .forEach {
                        when (it) {
                            is ReminderListItem.PriceItem -> {
                                val priceDetail = it.priceDetail
                                if (priceDetail.checked == true) {
                                    selectedRuleIds.add(priceDetail.priceId)
                                }
                            }
                            is ReminderListItem.PriceChangeItem -> {
                                val priceDetail = it.priceDetail
                                if (priceDetail.checked == true) {
                                    selectedRuleIds.add(priceDetail.priceId)
                                }
                            }
                            else -> {}
                        }
                    }
                // Two or more selected rules show a dialog and are deleted only when its positive
                // button is pressed. Zero or one are deleted at once, so an empty list can still
                // reach deleteRule.
                if (selectedRuleIds.size > 1) {
                    CommonTipsHorizontalDialog(fragment.binding.root.context,
                        title = "",
                        content = fragment.binding.root.context.getString(R.string.delete_reminder_rule_dialog_tip),
                        positionButtonName = fragment.binding.root.context.getString(R.string.confirm_deletion),
                        onPositionClick = { fragment.viewModel.deleteRule(selectedRuleIds) }).show()
                } else {
                    fragment.viewModel.deleteRule(selectedRuleIds)
                }
            }
            else -> {
                // activity is null when the fragment is detached, and then nothing happens.
                fragment.activity?.onBackPressed()
            }
        }
        // Runs after either branch, even when the dialog has only been shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
