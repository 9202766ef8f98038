/*
 * Binds a list of blockchain beans into selectable rows, one per bean, each showing a composed
 * chain label with its full name emphasized and colours that depend on the checked flag. Each
 * row's root view gets a click listener built from the adapter and its bean. Callers replace items
 * wholesale and can use the nested DiffCallback to dispatch the change.
 */
package com.obvator.poloniex.main.withdrawal2.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.AdapterItemClickListener
import com.velrivex.design.utils.TextUtil
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemWithdrawDurationBlockchainBinding
import app.lambdas.ActionDispatcher

class WithdrawDurationBlockchainAdapter(val clickAction: ActionDispatcher) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty; assigning a new list sends no notification, so callers must dispatch updates
     * themselves.
     */
    var items: List<WithdrawDurationBlockchainBean> = emptyList()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).binding.run {
            // Reads the row by the position argument being bound.
            val bean = items[position]
            // For example "Ethereum", "ETH", "ERC20" gives "Ethereum ETH (ERC20)", while a null or
            // empty display name leaves "Ethereum ETH " with a trailing space.
            val blockName = "${bean.chain.blockchainFullName} ${bean.chain.blockchain} ${if (bean.chain.blockchainDisplayName.isNullOrEmpty()) "" else "(${bean.chain.blockchainDisplayName})"}"
            // Checked rows use greenLine/GRN900 for both the base text and the highlighted full
            // name; unchecked rows use text500/GRY500 for the base and text900/GRY900 for the
            // highlight.
            if (bean.checked) {
                SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900, tvContent)
                TextUtil.highlightText(blockName, bean.chain.blockchainFullName, ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_semibold), tvContent.textSize, SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900), tvContent)
            } else {
                SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_text500, R.color.design_GRY500, tvContent)
                TextUtil.highlightText(blockName, bean.chain.blockchainFullName, ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_semibold), tvContent.textSize, SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text900, R.color.design_GRY900), tvContent)
            }
            root.setOnClickListener(AdapterItemClickListener(12, this@WithdrawDurationBlockchainAdapter, bean))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWithdrawDurationBlockchainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemWithdrawDurationBlockchainBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback(val oldList: List<WithdrawDurationBlockchainBean>, val newList: ArrayList<WithdrawDurationBlockchainBean>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the blockchain field alone, so a bean whose checked flag changed is
            // updated in place rather than moved.
            return oldList[oldItemPosition].chain.blockchain == newList[newItemPosition].chain.blockchain
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The bean is a data class, so its string form includes the checked flag and toggling
            // it marks the row changed.
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }
    }
}
