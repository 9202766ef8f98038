package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.R

/**
 * The networks of the address's coin on the new-address screen. A tap reports the network.
 */
class NetworkListAdapter(
    private val viewModel: NewAddressVM
) : RecyclerView.Adapter<NetworkListAdapter.Holder>() {

    var onItemClickListener: ((BlockchainNames) -> Unit)? = null

    /**
     * The coin's networks; where one of them is an EVM network of the server's series, an item of
     * no name follows for all the EVM networks at once (a DeFi address).
     */
    private val items: List<BlockchainNames>
        get() = viewModel.getAddressToAdd().networkList.let { networks ->
            val evm = viewModel.universalBlockchains.map { it.name }
            if (networks.none { it.name in evm }) networks
            else networks + BlockchainNames(viewModel.getApplication<Application>().getString(R.string.all_evm_network))
        }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val network = items[position]
        holder.textView.text = network.name.ifEmpty { network.fullName }
        holder.textView.setOnClickListener { onItemClickListener?.invoke(network) }
    }
}
