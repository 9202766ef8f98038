/*
 * Two extension functions on SpotEarnSubscribeFragment collect the view model's state flow and
 * push it into the fragment's views. The first handles product changes: it sets the title and list
 * height, diffs the new product list into the adapter, resolves the selected row, then saves that
 * row to the view model and scrolls to it. The second builds the amount hint from the minimum
 * quantity and the current item's subscribe scale. Both use collectLatest, so a new emission
 * cancels unfinished handling of the previous one.
 */
package com.obvator.poloniex.main.earn.subscribe

import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

private suspend fun SpotEarnSubscribeFragment.observeData1() {
    val vm = viewModel
    vm.state
        .mapNotNull { it.product }
        .distinctUntilChanged()
        .collectLatest { product ->
            binding.apply {
                title.text = "${product.currencyName} ${getString(R.string.earn)}"
                // products tagged "5" or "8" need taller list rows
                if (product.productList.any { it.productTag == "5" || it.productTag == "8" }) {
                    recyclerView.layoutParams.height = ViewUtils.dpToPixels(74f)
                } else {
                    recyclerView.layoutParams.height = ViewUtils.dpToPixels(60f)
                }

                listAdapter.apply {
                    // The diff must be computed against the old items before items is replaced; in
                    // the other order it would compare the new list with itself and dispatch no
                    // updates.
                    val result = DiffUtil.calculateDiff(SpotEarnSubscribeFragment.ListDiff(items, product.productList))
                    items = product.productList
                    result.dispatchUpdatesTo(this)
                }
                // A negative view model index means no row has been stored yet, so the fragment
                // arguments decide the row; otherwise the stored index wins.
                if (vm.selectedIndex < 0) {
                    val productId = arguments?.getString("product_id")
                    // Only a non-empty id takes this branch; it matches the item with that id,
                    // otherwise the index is -1.
                    if (!productId.isNullOrEmpty()) {
                        val index = product.productList.indexOfFirst { it.productId == productId }
                        listAdapter.apply {
                            // Only a change of position triggers a full rebind; for example, when
                            // selectedPosition is 2 and index is 2, nothing is redrawn.
                            if (index != selectedPosition) {
                                selectedPosition = index
                                notifyDataSetChanged()
                            }
                        }
                    } else {
                        // a missing or empty product id selects the first item
                        listAdapter.apply {
                            if (selectedPosition != 0) {
                                selectedPosition = 0
                                notifyDataSetChanged()
                            }
                        }
                    }
                } else {
                    listAdapter.apply {
                        if (vm.selectedIndex != selectedPosition) {
                            selectedPosition = vm.selectedIndex
                            notifyDataSetChanged()
                        }
                    }
                }
                // An unmatched id stores -1, so the argument lookup runs again on the next product
                // emission.
                vm.setSelectedIndex(listAdapter.selectedPosition)
                recyclerView.scrollToPosition(listAdapter.selectedPosition)
            }
        }
}

private suspend fun SpotEarnSubscribeFragment.observeData10() {
    val vm = viewModel
    vm.state
        .map { it.minQuantity }
        .collectLatest { minQuantity ->
            vm.currentItem()?.let { item ->
                binding.amountInput.hint = getString(R.string.min_amount, FormatUtils.getSignedPercent2(minQuantity.toDouble(), item.subscribeScale.toInt(), true))
            }
        }
}
