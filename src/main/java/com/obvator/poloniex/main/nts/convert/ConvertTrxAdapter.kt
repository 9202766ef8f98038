/*
 * Lists convertible currencies with their USDT and TRX values and a checkbox icon per row.
 * Selection is kept as currency ids in selectedIds rather than as positions. Clicking an enabled
 * row toggles its id, rebinds every row, and then calls the callback with the id and its new
 * state. Both lists are public vars, and other code replaces them wholesale. ConvertDiffCallback
 * compares currency lists by coin and displayed values.
 */
package com.obvator.poloniex.main.nts.convert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.convert.ConvertCurrency
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ConvertTrxItemBinding

class ConvertTrxAdapter(val callback: ConvertTrxCallback, val listener: ConvertTrxResultHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row positions index straight into this list, so replacing it needs a notify call to refresh
     * the rows.
     */
    var currencies = arrayListOf<ConvertCurrency>()

    /**
     * Holds currencyId values, so a selection survives reordering of currencies. SelectAllListener
     * swaps in a new list here.
     */
    var selectedIds = arrayListOf<String>()


    override fun getItemCount() = currencies.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ViewHolder, so this check always passes for rows
        // from this adapter.
        if (holder is ViewHolder) {
            holder.bind(currencies[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ConvertTrxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(val binding: ConvertTrxItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConvertCurrency) {
            with(binding) {
                tvCoin.text = item.coin
                // The value strings are parsed to Double and then formatted with the shared scale
                // and integer-length settings from ConvertTrxConstants.
                tvUsdt.text = FormatUtils.formatDecimalDigits(
                    item.usdtValue.toDouble(),
                    ConvertTrxConstants.usdtScale,
                    ConvertTrxConstants.tallIntLength
                )
                tvTrx.text = FormatUtils.formatDecimalDigits(
                    item.trxValue.toDouble(),
                    ConvertTrxConstants.usdtScale,
                    ConvertTrxConstants.tallIntLength
                )
                val checked = selectedIds.contains(item.currencyId)
                // A disabled currency always shows the disabled icon, even if its id is in
                // selectedIds.
                if (item.enable) {
                    if (checked) {
                        ivCheck.setImageResource(R.drawable.checkbox_button_address_checked)
                    } else {
                        ivCheck.setImageResource(R.drawable.checkbox_button_address_default)
                    }
                } else {
                    ivCheck.setImageResource(R.drawable.checkbox_button_address_disable)
                }
                ViewUtils.onClick(root) {
                    // Toggle the selection of an enabled currency and report the new state
                    if (item.enable) {
                        val id = item.currencyId
                        if (selectedIds.contains(id)) {
                            selectedIds.remove(id)
                        } else {
                            selectedIds.add(id)
                        }
                        // Rebinding every row refreshes all icons. This runs before the callback,
                        // so the callback reads the updated selectedIds.
                        notifyDataSetChanged()
                        // The Boolean goes out as Any, and ConvertTrxCallback with type 0 casts it
                        // back.
                        callback(id, selectedIds.contains(id))
                    }
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Items match by coin. Contents match on coin, usdtValue, trxValue and enable, so a change in
     * selection alone is not seen as a content change.
     */
    inner class ConvertDiffCallback(
        private val oldList: List<ConvertCurrency>,
        private val newList: ArrayList<ConvertCurrency>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].coin == newList[newItemPosition].coin
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.coin == newItem.coin
                    && oldItem.usdtValue == newItem.usdtValue
                    && oldItem.trxValue == newItem.trxValue
                    && oldItem.enable == newItem.enable
        }

    }
}
