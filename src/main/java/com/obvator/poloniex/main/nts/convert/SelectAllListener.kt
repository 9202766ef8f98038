/*
 * Handles the select-all checkbox. Checking it selects the id of every enabled currency, and
 * unchecking it clears the selection. Both branches hand the adapter a new list, rebind all rows,
 * and push the ids to the view model. The convert button then enables only if something is
 * selected, and the click is reported to the analytics tracker.
 */
package com.obvator.poloniex.main.nts.convert

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SelectAllListener(val fragment: ConvertTrxFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(fragment) {
            if (isChecked) {
                // With no currencies loaded, checking the box leaves the selection unchanged.
                viewModel.state.value.currencies?.let { currency ->
                    val ids = currency.filter { it.enable }.map { it.currencyId }
                        .toMutableList() as ArrayList<String>
                    adapter.apply {
                        selectedIds = ids
                        notifyDataSetChanged()
                    }.run {
                        viewModel.apply {
                            setSelectedIds(selectedIds)
                        }
                    }
                }
            } else {
                adapter.apply {
                    val ids = arrayListOf<String>()
                    selectedIds = ids
                    notifyDataSetChanged()
                }.run {
                    viewModel.apply {
                        setSelectedIds(selectedIds)
                    }
                }
            }
            // Runs after either branch, so the button always reflects the final selection.
            binding.convertButton.isEnabled = !adapter.selectedIds.isNullOrEmpty()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

}
