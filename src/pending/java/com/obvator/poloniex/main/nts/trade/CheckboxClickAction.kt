/*
 * Runs a checkbox row click as a no-argument function: which 0 handles CommonCheckboxAdapter rows,
 * and any other value handles PriceLeverCheckAdapter rows. Both paths let the view holder react
 * first, then keep only items equal to the clicked one checked, then redraw the list.
 */
package com.obvator.poloniex.main.nts.trade

import androidx.recyclerview.widget.RecyclerView

class CheckboxClickAction(
    val holder: RecyclerView.ViewHolder,
    val item: Any,
    val position: Int,
    val adapter: RecyclerView.Adapter<*>,
    val which: Int
): () -> Unit {
    override fun invoke() {
        when(which) {
            0 -> {
                (holder as CommonCheckboxAdapter.BaseViewHolder).onClick(
                    item as CommonCheckboxAdapter.BaseData<*>,
                    position
                )
                val target = adapter as CommonCheckboxAdapter
                // Only the clicked item stays checked
                target.items.forEach { data ->
                    data.checked = data == item
                }
                // notifyDataSetChanged redraws every row, because any row that was checked before
                // may have changed.
                adapter.notifyDataSetChanged()
            }
            else -> {
                (holder as PriceLeverCheckAdapter.BaseViewHolder).onClick(
                    item as PriceLeverCheckAdapter.BaseData<*>,
                    position
                )
                val target = (adapter as PriceLeverCheckAdapter)
                target.items.forEach { data ->
                    data.checked = data == item
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
