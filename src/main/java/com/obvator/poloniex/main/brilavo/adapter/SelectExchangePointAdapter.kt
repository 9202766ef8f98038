/*
 * Shows each selectable point as a row with its name, icon, held amount and exchangeable amount,
 * and passes the tapped item to the constructor callback. The adapter reads the items list
 * directly, so callers replace the list and then notify the adapter, and DiffCallback can work out
 * those changes. Binding formats each amount. A missing amount shows a dash in a dimmer theme
 * color. The three-state checked flag picks the check icon and which views are visible.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemBrilavoExchangeSelectPointBinding
import com.obvator.poloniex.main.brilavo.bean.SelectBrilavoPointItem
import java.math.BigDecimal

/**
 * List of brilavo points the user can pick for an exchange.
 */
class SelectExchangePointAdapter(val itemClickAction: (SelectBrilavoPointItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself. The caller must dispatch a
     * change, for example from DiffCallback, or the visible rows stay stale.
     */
    var items: List<SelectBrilavoPointItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemBrilavoExchangeSelectPointBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        (holder as ViewHolder).bind(data)
    }

    /**
     * Declared inner so that bind can reach the adapter's itemClickAction.
     */
    inner class ViewHolder(itemBinding: ItemBrilavoExchangeSelectPointBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        val binding = itemBinding

        fun bind(bean: SelectBrilavoPointItem) {
            with(binding) {
                val pointsName = bean.pointsName
                val allowExchangeNum = bean.allowExchangeNum
                tvPointName.text = pointsName

                val holdUnformatted = bean.pointsHoldNum
                // A null or empty amount becomes "-". Any other value is parsed with the
                // BigDecimal string constructor, so it must be a plain numeric string.
                val holdAmt = when {
                    holdUnformatted.isNullOrEmpty() -> {
                        "-"
                    }
                    else -> {
                        MoneyFormatter.formatCrypto(root.context, BigDecimal(holdUnformatted), 0, 8, true, true)
                    }
                }
                val holdStr = root.context.getString(R.string.hold_unit, holdAmt)
                val holdTextSize = tvHoldNum.textSize.toInt()
                // The color is chosen by comparing against the dash placeholder. A missing amount
                // gets the text500 color, and a real amount gets text900.
                val holdColor = if (holdAmt == "-") {
                    com.jallelor.sdk.SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text500, R.color.design_GRY500)
                } else {
                    com.jallelor.sdk.SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text900, R.color.design_GRY900)
                }

                // Styles only the amount portion inside the full localized string, using the
                // view's current text size and the chosen color.
                TextUtil.setSpanText(holdStr, holdAmt, R.style.Design_Body3_Regular_v2, holdTextSize, holdColor, tvHoldNum)

                val allowUnformatted = allowExchangeNum
                val allowAmt = when {
                    allowUnformatted.isNullOrEmpty() -> {
                        "-"
                    }
                    else -> {
                        MoneyFormatter.formatCrypto(root.context, BigDecimal(allowUnformatted), 0, 8, true, true)
                    }
                }
                val allowStr = root.context.getString(R.string.can_exchange_unit_without_colon, allowAmt)
                val allowTextSize = tvAllowExchangeNum.textSize.toInt()
                val allowColor = if (allowAmt == "-") {
                    com.jallelor.sdk.SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text500, R.color.design_GRY500)
                } else {
                    com.jallelor.sdk.SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text900, R.color.design_GRY900)
                }

                TextUtil.setSpanText(allowStr, allowAmt, R.style.Design_Body3_Regular_v2, allowTextSize, allowColor, tvAllowExchangeNum)

                // The default currency icon shows until the remote icon loads, and it stays if
                // pointIcon cannot be loaded.
                Glide.with(root.context)
                    .load(bean.pointIcon)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivPoint)

                // Both amounts are reset to visible first. A recycled holder may still be
                // INVISIBLE from a disabled row bound earlier.
                tvHoldNum.visibility = View.VISIBLE
                tvAllowExchangeNum.visibility = View.VISIBLE
                // null means the point cannot be selected
                when (bean.checked) {
                    true -> {
                        // Both selectable states hide the disable hint. Only the icon differs
                        // between them.
                        tvDisableHint.visibility = View.GONE
                        ivChecked.setImageResource(R.drawable.svg_check_brilavo_points_checked)
                    }
                    false -> {
                        tvDisableHint.visibility = View.GONE
                        ivChecked.setImageResource(R.drawable.svg_check_brilavo_points_default)
                    }
                    else -> {
                        // INVISIBLE rather than GONE keeps the amounts' layout space, so a
                        // disabled row keeps the same shape while the hint is shown.
                        tvHoldNum.visibility = View.INVISIBLE
                        tvAllowExchangeNum.visibility = View.INVISIBLE
                        tvDisableHint.visibility = View.VISIBLE
                        ivChecked.setImageResource(R.drawable.svg_check_brilavo_points_disable)
                    }
                }

                // The listener is set on disabled rows too, so the callback must check checked
                // itself before acting on a tap.
                root.setOnClickListener {
                    itemClickAction(bean)
                }
            }
        }
    }

    /**
     * Only the list sizes and the two comparisons are implemented, so no change payloads are
     * produced.
     */
    class DiffCallback(
        val oldList: List<SelectBrilavoPointItem>,
        val newList: ArrayList<SelectBrilavoPointItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Items are matched by pointsName alone, so two items with the same name count as the
            // same row.
            return oldItem.pointsName == newItem.pointsName
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // A data class toString lists every constructor property, so this compares all five
            // fields. For example, checked changing from false to true makes the contents differ,
            // and the row rebinds.
            return oldItem.toString() == newItem.toString()
        }
    }
}
