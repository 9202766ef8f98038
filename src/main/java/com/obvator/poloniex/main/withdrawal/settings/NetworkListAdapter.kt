package com.obvator.poloniex.main.withdrawal.settings

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The networks of the address's coin on the new-address screen. A tap reports the network.
 */
class NetworkListAdapter(
    private val viewModel: NewAddressVM
) : RecyclerView.Adapter<NetworkListAdapter.Holder>() {

    var onItemClickListener: ((BlockchainNames) -> Unit)? = null

    private val items: List<BlockchainNames>
        get() = viewModel.getAddressToAdd().networkList

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val network = items[position]
        holder.textView.text = network.name
        holder.textView.setOnClickListener { onItemClickListener?.invoke(network) }
    }
}
