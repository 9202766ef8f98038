/*
 * Feeds each allocation from the flow into the token economy pie chart and distribution list, with
 * slices ordered by descending proportion.
 */
package com.obvator.poloniex.main.currencyInfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.velrivex.poloniex.domain.model.token.Allocation
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 代币经济
 */
internal fun TokenEconomyController.collectAllocation(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Allocation>
) {
    owner.launchAndCollectIn(flow, state) { allocation ->
        val sortedProportions = allocation.proportion?.sortedByDescending { it.proportion }

        binding.pieChart.apply {
            // The center text is the publish label, a line break, and then the total amount in
            // compact currency form; a null total is passed on as null.
            centerText = binding.remoteSource.context.getString(R.string.token_publish_value)
                .plus("\n ")
                .plus(FormatUtils.formatCompactWithCurrency("", allocation.totalAmount?.toDouble()))
        }

        val pieEntries = arrayListOf<PieEntry>()
        val pieDataSet = PieDataSet(pieEntries, "")
        // Entries are added in a coroutine on the controller's lifecycle scope, which
        // collectLatest does not cancel when the next allocation arrives.
        lifecycleOwner.lifecycle.coroutineScope.launch {
            // A null proportion list leaves the chart with no slices, and a null share becomes 0f.
            sortedProportions?.forEach { bean ->
                pieEntries.add(PieEntry(bean.proportion?.toFloat() ?: 0f, bean.name))
            }
            pieDataSet.notifyDataSetChanged()
            binding.pieChart.data = PieData(pieDataSet)
            binding.pieChart.invalidate()
        }

        // lateinit: throws if the adapter has not been initialised yet
        initDistributeAdapter.setNewData(allocation.proportion?.sortedByDescending { it.proportion })
    }
}
