/*
 * Shows closed-position realised PnL records with their symbol, a sign-coloured PnL, a currency
 * label and a close time. submitList may add a footer item, diffs the current items against the
 * new list, then stores the list and dispatches the changes. Any item with an empty symbol is
 * reported as the footer view type. Identity in the diff is the symbol and contents are compared
 * by toString.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.annotation.SuppressLint
import app.click.ClickDispatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.CTRealisedPnlBean
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderPnlBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TraderRealisedPnlAdapter : LoadMoreAdapter<CTRealisedPnlBean>() {
    /**
     * Formats closeSt as epoch milliseconds in the device's default locale, for example
     * "2024-01-05 14:30:00".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Holds the last list given to submitList, including any footer item appended there.
     */
    var items = listOf<CTRealisedPnlBean>()

    fun submitList(value: List<CTRealisedPnlBean>){
        // Append an empty-symbol footer item once there is no more data to load
        val newValue = if (!haveMoreData && value.isNotEmpty()) {
            value + CTRealisedPnlBean("")
        } else {
            value
        }
        // Diffing happens before items is replaced, because DiffCallback receives the current
        // items as the old list.
        val diffResult = DiffUtil.calculateDiff(
            DiffCallback(
                items,
                newValue
            )
        )
        items = newValue
        diffResult.dispatchUpdatesTo(this)
    }
    inner class ViewHolder(val binding: ItemTraderPnlBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // An empty symbol marks the footer, so a real record with an empty symbol would also be
        // shown as the footer.
        return if (items[position].symbol == "") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding =
            ItemTraderPnlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val data = items[holder.layoutPosition]
        holder.binding.apply {
            // When kuMexInfo is null, the symbol shows as "--".
            tvSymbol.text = data.kuMexInfo?.showSymbol(tvSymbol.context) ?: "--"
            tvPnlHint.text = tvPnlHint.context.getString(R.string.close_pnl) + "(" + data.currency + ")"
            tvPnl.apply {
                // Only a PnL strictly above zero is green; zero and negative values are red. When
                // the theme lookup returns null, setTextColor is skipped and the view keeps its
                // previous colour, possibly from an earlier row.
                if (data.realisedPnl.decimalOrDefault("0") > BigDecimal.ZERO) {
                    root.context.getThemeColorOrNull(R.attr.design_greenLine)?.let { setTextColor(it) }
                } else {
                    root.context.getThemeColorOrNull(R.attr.design_redLine)?.let { setTextColor(it) }
                }
                text = MoneyFormatter.format(
                    tvPnlHint.context,
                    data.realisedPnl,
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    true,
                    2,
                    2,
                    false
                )
            }
            tvTime.text = dateFormat.format(Date(data.closeSt))
            tvPnlHint.setOnClickListener(ClickDispatcher(holder, 21))
        }
    }

    class DiffCallback(val oldList: List<CTRealisedPnlBean>, val newList: List<CTRealisedPnlBean>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size


        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Identity is the symbol, so two records for the same symbol are treated as the same
            // item during the diff.
            return oldList.get(oldPosition).symbol == newList.get(newPosition).symbol
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Records with identical toString output count as unchanged and are not rebound.
            return oldList.get(oldPosition).toString() == newList.get(newPosition).toString()
        }
    }
}
