/*
 * Supplies a RecyclerView adapter with two row kinds: a header carrying a currency pair and an
 * order row with price, amount, date and cancel fields. onCreateViewHolder maps view type 0 to the
 * header layout and 1 to the order layout. onBindViewHolder branches on the holder class, and
 * OrderItem holds the row models.
 */
package com.obvator.poloniex.main.account.shared

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvator.poloniex.R

class OrderTradeAdapter
    : RecyclerView.Adapter<OrderTradeAdapter.ViewHolder<*>>() {

    override fun getItemCount() = 0

    // Returning 0 for every position would make onCreateViewHolder create only header holders.
    override fun getItemViewType(position: Int) = 0

    // Only 0 and 1 are accepted; any other view type, for example 2, makes error throw
    // IllegalStateException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.account_order_list_item_header, parent, false)
            HeaderViewHolder(view).apply {
                val currencyPair = view.findViewById<TextView>(R.id.currency_pair)
            }
        }
        1 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.account_order_list_item, parent, false)
            OrderViewHolder(view).apply {
                val stop = view.findViewById<TextView>(R.id.stop_price)
                val rate = view.findViewById<TextView>(R.id.price)
                val amount = view.findViewById<TextView>(R.id.amount)
                val total = view.findViewById<TextView>(R.id.total)
                val orderType = view.findViewById<TextView>(R.id.order_type)
                val date = view.findViewById<TextView>(R.id.date)
                val cancel = view.findViewById<ImageButton>(R.id.delete)
            }
        }
        else -> error("Unknown viewType: $viewType")
    }

    // The when has no else branch, so a holder of any other ViewHolder subclass passes through
    // unbound.
    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
            }
            is OrderViewHolder -> {
            }
        }
    }

    // Sealed, so a when over the two row models can be exhaustive without an else branch.
    sealed class OrderItem {

        data class HeaderListItem(val currencyPair: String?) : OrderItem()

        /**
         * Only id is non-null; amount is a SpannableString so it can carry styled spans.
         */
        data class OrderListItem(
            val currencyPair: String?,
            val id: String,
            val orderType: String?,
            val tradeType: TradeType,
            val stop: String?,
            val rate: String?,
            val amount: SpannableString?,
            val total: String?,
            val date: String?,
            val clickEnabled: Boolean
        ) : OrderItem()

    }

    // Inner, so each holder keeps a reference to its adapter; the adapter types its holders as
    // ViewHolder<*> so both subclasses fit.
    abstract inner class ViewHolder<T>(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(view: View) : ViewHolder<OrderItem.HeaderListItem>(view)

    inner class OrderViewHolder(view: View) : ViewHolder<OrderItem.OrderListItem>(view)

}
