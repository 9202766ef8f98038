/*
 * Rows are plain TextViews that show each currency code. The list is read from the view model's
 * current state, not copied. A click writes the coin into the view model before the listener runs,
 * so the listener sees the new selection.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.NewCurrency

/**
 * The coins of the new-address screen. A tap selects the coin in the view model, then reports its
 * code.
 */
class CoinListAdapter(
    private val context: Context,
    private val viewModel: NewAddressVM
) : RecyclerView.Adapter<CoinListAdapter.Holder>() {

    var onItemClickListener: ((String) -> Unit)? = null

    /**
     * Read afresh on each access, so the count and the bound rows come from the same state; rows
     * already bound change only when the adapter is notified.
     */
    private val items: List<NewCurrency>
        get() = viewModel.state.value.allCurrencies

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val currency = items[position]
        holder.textView.text = currency.currency
        holder.textView.setOnClickListener {
            viewModel.setCurrency(currency)
            onItemClickListener?.invoke(currency.currency)
        }
    }
}
