/*
 * Each row is turned into a TransferHistory, so both record kinds share one layout. Only the last
 * line differs: a transfer shows its accounts and a distribution shows its remark. Assigning items
 * does not redraw the list, so a caller must notify the adapter after replacing it.
 */
package com.obvator.poloniex.main.activity.cm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.DistributionPair
import com.velrivex.poloniex.domain.model.TransferHistory
import com.velrivex.poloniex.domain.model.TransferPair
import com.obvator.poloniex.databinding.ItemWalletRecordBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Lists the transfer and distribution records of the Wallet tab (TransferPair / DistributionPair
 * from ActivityWalletTransferViewModel) in the wallet record row: currency, amount, date, and the
 * accounts moved between (or the remark of a distribution).
 */
class WalletTransferListAdapter : RecyclerView.Adapter<WalletTransferListAdapter.ViewHolder>() {

    var items: List<Any> = emptyList()

    class ViewHolder(val binding: ItemWalletRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemWalletRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Anything that is not a TransferPair is cast to DistributionPair, so items must hold only
        // these two types; any other type throws ClassCastException while binding.
        val history: TransferHistory = when (item) {
            is TransferPair -> item.history
            else -> (item as DistributionPair).distribution
        }
        val context = holder.binding.root.context
        holder.binding.tvName.text = history.currency
        // The amount arrives as text; text that does not parse as a decimal is shown as zero
        // instead of failing the bind.
        holder.binding.tvAmount.text = MoneyFormatter.formatCrypto(context, history.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO, minDecimals = 2)
        // The formatter is built on each bind, with the pattern applied in the device's default
        // locale.
        holder.binding.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(history.createTime)
        holder.binding.tvStatus.text = if (item is TransferPair) "${history.fromAccount} → ${history.toAccount}" else history.remark
        // The divider is hidden only under the last row: with 3 items, position 2 hides it and
        // positions 0 and 1 show it. It is set both ways because recycled holders keep their old
        // visibility.
        holder.binding.lineBottom.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
    }
}
