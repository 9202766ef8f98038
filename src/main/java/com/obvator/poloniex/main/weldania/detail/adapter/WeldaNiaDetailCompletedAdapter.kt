/*
 * Renders a list of completed entries, each row showing a date, a signed profit coloured by its
 * sign, and the "from" side with its average price and fee. Tapping a row expands it to show the
 * "to" side when the item has one. The caller assigns `items`, and onBindViewHolder reads from
 * that list. The click listener flips the `expand` flag on the same Item objects and asks for a
 * rebind, so the list itself holds the expansion state. ItemDiffCallback supplies DiffUtil
 * comparisons by date and field values.
 */
package com.obvator.poloniex.main.weldania.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemWeldaNiaDetailCompletedBinding
import java.text.SimpleDateFormat

class WeldaNiaDetailCompletedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must signal changes, for
     * example with ItemDiffCallback and DiffUtil.
     */
    var items = emptyList<Item>()

    /**
     * Formats a millisecond timestamp as year/month/day in the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWeldaNiaDetailCompletedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val model = items[position]

            with(holder.binding) {
                with(root) {
                    with(model) {
                        tvDate.text = dateFormat.format(date)

                        profits.let {
                            tvProfits.apply {
                                var strProfit = "${FormatUtils.formatFixedDecimals(
                                    profits.toDouble())} $currency"
                                // The sign of the parsed profit picks the prefix and colour.
                                // "12.5" gets a leading plus and green text, "-3" keeps the
                                // formatter's output in red, and "0" is replaced by the empty-data
                                // placeholder in neutral text.
                                when {
                                    profits.toDouble() > 0 -> {
                                        strProfit = "+$strProfit"
                                        setTextColor(getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900))
                                    }
                                    profits.toDouble() < 0 -> {
                                        setTextColor(getThemeColor(R.attr.design_redLine, context, R.color.design_RED900))
                                    }
                                    else -> {
                                        strProfit = context.getString(R.string.default_empty_data)
                                        setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
                                    }
                                }
                                text = strProfit
                            }
                        }

                        holder.bindSideText(tvSideFrom, sideFrom)

                        tvPriceFromTitle.text =
                            context.getString(R.string.avg_price_currency, currency)
                        tvPriceFrom.text =
                            FormatUtils.formatFixedDecimals(priceFrom?.toDouble())

                        tvFeeFromTitle.text = context.getString(R.string.fee_currency, currency)
                        // An empty fee string becomes 0.0 instead of being parsed.
                        tvFeeFrom.text = FormatUtils.formatFixedDecimals(
                            feeFrom.takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0)

                        // Both groups' visibility and the arrow are set on every branch from the
                        // model's flag, so a recycled view always matches the item it is bound to:
                        // the arrow is at -90 degrees when expanded and 90 when collapsed.
                        with(model) {
                            if (expand) {
                                groupContent.visibility = View.VISIBLE
                                ivArrow.rotation = -90f
                                // Without a second side, only the from details show, and the to
                                // group stays hidden even when the row is expanded.
                                if (sideTo != null) {
                                    groupTo.visibility = View.VISIBLE
                                    holder.bindSideText(tvSideTo, sideTo)

                                    tvPriceToTitle.text =
                                        context.getString(R.string.avg_price_currency, currency)
                                    tvPriceTo.text =
                                        FormatUtils.formatFixedDecimals(priceTo?.toDouble())

                                    tvFeeToTitle.text = context.getString(R.string.fee_currency, currency)
                                    tvFeeTo.apply {
                                        // A null or empty fee shows two dashes instead of a
                                        // number.
                                        if (!feeTo.isNullOrEmpty()) {
                                            text = FormatUtils.formatFixedDecimals(
                                                feeTo.toDouble())
                                        } else {
                                            text = "--"
                                        }
                                    }
                                } else groupTo.visibility = View.GONE
                            } else {
                                groupContent.visibility = View.GONE
                                groupTo.visibility = View.GONE
                                ivArrow.rotation = 90f
                            }
                        }
                    }

                    // Toggles the expanded details of this row
                    setOnClickListener {
                        // The position is read at click time rather than captured at bind time,
                        // because rows may have moved since binding. NO_POSITION means the holder
                        // is detached or waiting for layout.
                        val currentPosition = holder.adapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            // The flag is flipped on the stored item, and only that row is
                            // notified, so onBindViewHolder redraws it in its new state.
                            items[currentPosition].expand = !items[currentPosition].expand
                            notifyItemChanged(currentPosition)
                        }
                    }
                }
            }
        }
    }

    inner class ViewHolder(val binding: ItemWeldaNiaDetailCompletedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Side 1 shows the buy label in green and side 2 the sell label in red. Any other value
         * leaves the view's existing text and colour untouched.
         */
        fun bindSideText(tvSide: TextView, side: Int) {
            with(tvSide) {
                when (side) {
                    1 -> {
                        text = binding.root.context.getString(R.string.buy)
                        setTextColor(getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900))
                    }
                    2 -> {
                        text = binding.root.context.getString(R.string.sell)
                        setTextColor(getThemeColor(R.attr.design_redLine, context, R.color.design_RED900))
                    }
                }
            }
        }
    }

    data class Item(
        val date: Long,
        val currency: String,
        val profits: String,
        val sideFrom: Int,
        val priceFrom: String?,
        val feeFrom: String,
        val sideTo: Int? = null,
        val priceTo: String? = null,
        val feeTo: String? = null,
        var expand: Boolean = false,
    )

    class ItemDiffCallback(
        private val oldList: List<Item>,
        private val newList: ArrayList<Item>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are matched by date alone, so two entries with the same timestamp count as the same
         * item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].date == newList[newItemPosition].date

        /**
         * Every field except date is compared, including expand, so a differing expand flag counts
         * as a content change.
         */
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val old = oldList[oldPos]
            val new = newList[newPos]
            return old.profits == new.profits && old.currency == new.currency && old.sideFrom == new.sideFrom && old.priceFrom == new.priceFrom && old.feeFrom == new.feeFrom && old.sideTo == new.sideTo && old.priceTo == new.priceTo && old.feeTo == new.feeTo && old.expand == new.expand
        }
    }
}
