/*
 * Shows one row per take-profit/stop-loss order on a position, filling trigger price, order price
 * and amount from each SmartOrderDetailBean. submitList diffs the old list against the new one
 * with DiffCallback before swapping items, so only changed rows are rebound. lastPricePrecision
 * and markPricePrecision are read at bind time, so a change affects only rows bound afterwards.
 * Each row's cancel and edit buttons get a PositionTpSlClickListener built from this adapter, the
 * row's item and a code of 0 or 1.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemPositionTpSlInfoBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.futures.trade.tpsl.position.PartPositionTpSlChangeHandler
import app.tpsl.clicks.PositionTpSlClickListener
import java.math.BigDecimal

class PositionTpSlInfoAdapter(
    val editAction: PartPositionTpSlChangeHandler,
    val cancelAction: PartPositionTpSlChangeHandler
) : RecyclerView.Adapter<PositionTpSlInfoAdapter.ViewHolder>() {
    var items = emptyList<SmartOrderDetailBean>()

    // Replaces the items and notifies only the rows that changed.
    fun submitList(list: List<SmartOrderDetailBean>) {
        // The diff is computed before items is reassigned because DiffCallback needs the old list;
        // dispatching after the swap lets getItemCount and onBindViewHolder see the new data.
        val diff = DiffUtil.calculateDiff(DiffCallback(items, list))
        items = list
        diff.dispatchUpdatesTo(this)
    }
    /**
     * Decimal places for LAST-triggered prices and for every other trigger type; both default to
     * 2.
     */
    var lastPricePrecision = 2
    var markPricePrecision = 2

    inner class ViewHolder(val binding: ItemPositionTpSlInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPositionTpSlInfoBinding.bind(
            parent.inflateLayout(
                R.layout.item_position_tp_sl_info, parent,
                false
            )
        )
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: SmartOrderDetailBean = items[position]
        holder.binding.run {
            // A null trigger condition means no take-profit is set, so the row shows dashes in the
            // neutral colour. Colour and text are set in both branches because recycled rows keep
            // the previous row's state.
            if (item.tpTrgCond == null) {
                SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_text900, R.color.design_GRY900, tvTpTriggerPrice)
                tvTpTriggerPrice.text = "--"
                tvTpDelegationPrice.text = "--"
            } else {
                SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900, tvTpTriggerPrice)
                // Only LAST uses lastPricePrecision; MARK, INDEX or any other value uses
                // markPricePrecision. For example, type "INDEX" with markPricePrecision 4 formats
                // to four places.
                val pcs: Int =
                    if (item.tpTrgPxType == "LAST") lastPricePrecision else markPricePrecision
                // An empty or null tpTrgPx is passed as null instead of being parsed, so
                // BigDecimal never receives an empty string; non-numeric text would still throw
                // NumberFormatException.
                val price: String = MoneyFormatter.formatCrypto(
                    root.context,
                    if (item.tpTrgPx == "" || item.tpTrgPx == null) null else item.tpTrgPx?.let {
                        BigDecimal(it)
                    }, pcs, pcs, true, true
                )
                // Any type other than MARK or INDEX, null included, gets the latest label.
                if (item.tpTrgPxType == "MARK")
                    SdkHelpers.setTextConcat(root.context.getString(R.string.mark), " ", price, tvTpTriggerPrice)
                else if (item.tpTrgPxType == "INDEX")
                    SdkHelpers.setTextConcat(root.context.getString(R.string.index), " ", price, tvTpTriggerPrice)
                else
                    SdkHelpers.setTextConcat(root.context.getString(R.string.latest), " ", price, tvTpTriggerPrice)
                // A tpPx of "-1" shows the market price label. Otherwise the order price uses
                // lastPricePrecision, whatever the trigger type.
                tvTpDelegationPrice.text = (
                    if (item.tpPx == "-1")
                        root.context.getString(R.string.market_price) else MoneyFormatter.formatCrypto(
                        root.context, if (item.tpPx == "" || item.tpPx == null) null else item.tpPx?.let {
                            BigDecimal(it)
                        },
                        lastPricePrecision, lastPricePrecision, true, true
                    ))
            }
            // Mirrors the take-profit block with the stop-loss fields and the red colour.
            if (item.slTrgCond == null) {
                SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_text900, R.color.design_GRY900, tvSlTriggerPrice)
                tvSlTriggerPrice.text = "--"
                tvSlDelegationPrice.text = "--"
            } else {
                SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_redLine, R.color.design_RED900, tvSlTriggerPrice)
                val pcs: Int =
                    if (item.slTrgPxType == "LAST") lastPricePrecision else markPricePrecision
                val price: String = MoneyFormatter.formatCrypto(
                    root.context,
                    if (item.slTrgPx == "" || item.slTrgPx == null) null else item.slTrgPx?.let {
                        BigDecimal(it)
                    }, pcs, pcs, true, true
                )
                if (item.slTrgPxType == "MARK")
                    SdkHelpers.setTextConcat(root.context.getString(R.string.mark), " ", price, tvSlTriggerPrice)
                else if (item.slTrgPxType == "INDEX")
                    SdkHelpers.setTextConcat(root.context.getString(R.string.index), " ", price, tvSlTriggerPrice)
                else
                    SdkHelpers.setTextConcat(root.context.getString(R.string.latest), " ", price, tvSlTriggerPrice)
                tvSlDelegationPrice.text = (
                    if (item.slPx == "-1")
                        root.context.getString(R.string.market_price) else MoneyFormatter.formatCrypto(
                        root.context, if (item.slPx == "" || item.slPx == null) null else item.slPx?.let {
                            BigDecimal(it)
                        },
                        lastPricePrecision, lastPricePrecision, true, true
                    ))
            }
            // A size of "" or "0" is passed as null rather than as a zero BigDecimal. The lots
            // string follows the amount with no space.
            tvAmount.text = item.kuMexInfo?.getAmountShowWithoutUnit(
                if (item.size.length == 0 || item.size == "0") null else BigDecimal(item.size),
                BigDecimal.ONE
            ) + root.context.getString(R.string.lots)
            // Hides the divider only under the final row: with 3 items, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE.
            if (holder.adapterPosition == items.size - 1)
                lineDivider.visibility = View.GONE else lineDivider.visibility =
                View.VISIBLE
            // Listeners are recreated on every bind so each button carries the item the row
            // currently shows.
            btCancel.setOnClickListener(PositionTpSlClickListener(this@PositionTpSlInfoAdapter, item, 0))
            btEdit.setOnClickListener(PositionTpSlClickListener(this@PositionTpSlInfoAdapter, item, 1))
        }
    }

    /**
     * Rows count as the same order when algoOrderId matches, and as unchanged when their toString
     * texts are equal, so content equality covers exactly what toString renders.
     */
    class DiffCallback(
        val oldList: List<SmartOrderDetailBean>,
        val newList: List<SmartOrderDetailBean>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: SmartOrderDetailBean = oldList[oldItemPosition]
            val newItem: SmartOrderDetailBean = newList[newItemPosition]
            return oldItem.algoOrderId == newItem.algoOrderId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: SmartOrderDetailBean = oldList[oldItemPosition]
            val newItem: SmartOrderDetailBean = newList[newItemPosition]
            return oldItem.toString() == newItem.toString()
        }
    }
}
