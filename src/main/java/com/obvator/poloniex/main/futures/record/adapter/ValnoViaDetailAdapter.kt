/*
 * Binds a list of trade records into rounded detail rows showing time, price, filled amount with
 * unit, value, fee, liquidity role and a tappable id that copies itself to the clipboard. Rows are
 * rebuilt from `records` in onBindViewHolder. The nested DiffCallback compares an old and a new
 * list, matching rows by id and comparing contents by their string form. Each ViewHolder caches
 * its TextViews and shows or hides the struck-through original fee together with its label.
 */
package com.obvator.poloniex.main.futures.record.adapter

import com.obvator.poloniex.utils.CopyUtils
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.StringUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemFutureTradeDetailBinding
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.utils.SuperLabelUtils
import java.text.SimpleDateFormat
import java.util.Locale

class ValnoViaDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every row and formats in the device's default locale and time zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Assigning a new list does not notify the adapter by itself, so a refresh has to follow.
     */
    var records: List<ValnoViaListItem> = emptyList()

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemFutureTradeDetailBinding.inflate(LayoutInflater.from(parent.context), parent))

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val trade = records[position]
        viewHolder.apply {
            // Despite the name, this is the content background color, and the `!!` throws if the
            // theme does not define that attribute.
            val textColorSecondary =
                itemView.context.getThemeColorOrNull(R.attr.design_contentBackground)
            val radius = itemView.context.getResources().getDimension(R.dimen.design_half_grid_unit)
            itemView.setBackground(
                DrawableUtils.createRoundedDrawable(radius, textColorSecondary!!)
            )

            dateView.text =
                dateFormat.format(trade.createTime)
            priceView.text = trade.price
            amountView.text = trade.run {
                // The unit follows the flag: 1 uses the record's own amountUnit, 2 uses the
                // localized card string, and any other value, including 0, falls back to USDT, so
                // filled "3" with flag 0 shows "3 USDT".
                filled + " " + when (amountUnitFlag) {
                    1 -> amountUnit
                    2 -> itemView.context.getString(R.string.card)
                    else -> "USDT"
                }
            }
            totalView.text =  trade.value
            feeView.text =  trade.fee
            // Lowercased first so that only capitalizeWords decides which letters are capitals.
            roleView.text = StringUtils.capitalizeWords(trade.liquidity.lowercase())
            idView.text = trade.id
            // The listener is set again on each bind and copies whatever id the row currently
            // shows.
            ViewUtils.onClick(idView) {
                CopyUtils.copyToClipboard(itemView.context, idView.text.toString())
            }
            // The original fee is shown struck through only when it differs from the charged fee.
            if (trade.feeRateReason == 1 && trade.fee != trade.noVipFeeAmount) {
                feeOriginalView.text = trade.noVipFeeAmount
                setFeeOriginalVisible(true)
            } else {
                // Hiding explicitly keeps a recycled row from showing the previous record's
                // original fee or label.
                setFeeOriginalVisible(false)
            }
        }
    }

    class DiffCallback(
        val oldList: List<ValnoViaListItem>,
        val newList: List<ValnoViaListItem>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Contents match only when the two string forms are identical, so any field that
            // appears in toString counts.
            return oldItem.toString() == newItem.toString()
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // id is treated as the row identity. Rows with the same id are moved or
            // updated rather than replaced.
            return oldItem.id == newItem.id
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

    inner class ViewHolder(
        itemBinding: ItemFutureTradeDetailBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val priceView: TextView = itemBinding.tvPrice
        val dateView: TextView = itemBinding.date
        val amountView: TextView = itemBinding.amount
        val totalView: TextView = itemBinding.total
        val feeView: TextView = itemBinding.fee
        val roleView: TextView = itemBinding.role
        val idView: TextView = itemBinding.tradeId
        val feeOriginalView: TextView = itemBinding.feeOriginal
        val superLabelView: TextView = itemBinding.superLabel

        /**
         * The strike-through flag is ORed in on every call, so it stays set even while the view is
         * hidden, and the label's visibility always follows the original fee's.
         */
        fun setFeeOriginalVisible(visible: Boolean) {
            feeOriginalView.isVisible = visible
            feeOriginalView.paintFlags = feeOriginalView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            SuperLabelUtils.setLabelVisible(superLabelView, visible)
        }
    }
}
