/*
 * Displays trades as a RecyclerView list. onCreateViewHolder inflates an item binding and wraps it
 * in a ViewHolder. onBindViewHolder then hands the trade at each position to bindViewHolder, which
 * fills in the date, price, quantity, total, fee and role text. OrderTradeBeanDiffCallback
 * compares two trade lists, matching rows by tradeId and their contents by string form.
 */
package com.obvator.poloniex.main.transhistory.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.OrderTradeBean
import com.velrivex.poloniex.domain.utils.StringUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTradedetailListBinding
import com.obvator.poloniex.utils.DrawableUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TradeDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before RecyclerView asks for the item count; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<OrderTradeBean>

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        val viewHolder = holder as ViewHolder
        val bean = items[position]
        bindViewHolder(viewHolder, bean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemTradedetailListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    private fun bindViewHolder(viewHolder: ViewHolder, bean: OrderTradeBean) {
        val context = viewHolder.feeOriginal
        // The rounded background uses the theme's content background colour; the !! throws if the
        // theme leaves that attribute undefined.
        viewHolder.itemView.background = DrawableUtils.createRoundedDrawable(
            viewHolder.itemView.context.resources.getDimension(R.dimen.design_half_grid_unit),
            viewHolder.itemView.context.getThemeColorOrNull(R.attr.design_contentBackground)!!
        )
        // The second underscore-separated part is the currency shown with the total, e.g.
        // "ETH_BTC" gives "BTC"; a symbol with no underscore makes pair[1] throw
        // IndexOutOfBoundsException.
        val pair = bean.symbol.split("_")

        fun dateToString(date: Date): String {
            // Formats in the device's default locale and time zone, so the same trade can show a
            // different clock time on different devices.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return dateFormatter.format(date)
        }

        // matchTime is read as epoch milliseconds; a non-numeric string throws
        // NumberFormatException.
        val date = Date(bean.matchTime.toLong())
        val time = dateToString(date)
        viewHolder.date.text = time
        viewHolder.price.text = bean.price
        viewHolder.amount.text = bean.quantity
        viewHolder.total.text = "${bean.amount} ${pair[1]}"

        viewHolder.fee.text = "${bean.feeAmount} ${bean.feeCurrency}"

        viewHolder.role.text = StringUtils.capitalizeWords(bean.matchRole)

        // The struck-through original fee and the tag appear only when feeRateReason is 1 and the
        // charged fee differs from noVipFeeAmount.
        if (bean.feeRateReason == 1 && bean.feeAmount != bean.noVipFeeAmount) {
            context.text = "${bean.noVipFeeAmount} ${bean.feeCurrency}"
            viewHolder.superTag.isVisible = true
            context.isVisible = true
            context.paintFlags = context.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Posting defers the relayout of feeOriginal until after the pass in which superTag
            // became visible.
            viewHolder.superTag.post {
                viewHolder.feeOriginal.requestLayout()
            }
        } else {
            // A recycled row may still show a previous trade's discount, so the text is cleared
            // and both views are hidden.
            context.text = ""
            viewHolder.superTag.isVisible = false
            context.isVisible = false
        }
    }

    /**
     * Exposes the item binding's text views under the short names that bindViewHolder uses.
     */
    inner class ViewHolder(
        itemBinding: ItemTradedetailListBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val price = itemBinding.tvPrice
        val date = itemBinding.tvDate
        val amount = itemBinding.tvAmount

        val total = itemBinding.tvTotal
        val fee = itemBinding.tvFee
        val feeOriginal = itemBinding.tvFeeOriginal
        val superTag = itemBinding.tvSuper
        val role = itemBinding.tvRole
    }

    /**
     * Supplies DiffUtil with the old and new trade lists, which it keeps by reference.
     */
    class OrderTradeBeanDiffCallback(
        private val oldList: List<OrderTradeBean>,
        private val newList: List<OrderTradeBean>
    ) : androidx.recyclerview.widget.DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Rows with equal tradeId count as the same trade, even if it moved or changed.
            return old.tradeId == new.tradeId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Contents count as unchanged only when both beans produce identical toString text.
            return old.toString() == new.toString()
        }
    }
}
