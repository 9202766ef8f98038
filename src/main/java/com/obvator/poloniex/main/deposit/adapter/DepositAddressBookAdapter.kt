/*
 * Lists blockchain addresses in a RecyclerView, each row showing the address, its formatted
 * creation time and a rounded background that gains a second, green-fill colour when the address
 * is the default one. The adapter reads the public addresses list, and assigning that list does
 * not notify the view. Callers must therefore call a notify method themselves, or diff the old and
 * new lists with DepositAddressBeanDiffCallback and dispatch the result. Tapping a row passes that
 * row's bean to clickAction.
 */
package com.obvator.poloniex.main.deposit.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BlockChainAddressListBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemDepositAddressBookBinding
import com.obvator.poloniex.main.deposit2.addressbook.AddressBookClickListener
import com.obvator.poloniex.utils.DrawableUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 地址列表
 */
class DepositAddressBookAdapter(
    val clickAction: AddressBookClickListener
) : RecyclerView.Adapter<DepositAddressBookAdapter.ViewHolder>() {

    var addresses: List<BlockChainAddressListBean> = listOf()


    override fun getItemCount(): Int = addresses.size

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = addresses[position]
        with(holder){
            // A new formatter is built on every bind. createTime is read as epoch milliseconds, so
            // a value of 0 prints the epoch start shifted into the device's time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())
            addressView.text = item.address
            dateView.text = dateFormat.format(Date(item.createTime))
            // Both branches assign a background because rows are recycled. Without the else
            // branch, a row that once showed the default address would keep its highlighted
            // drawable for a later, non-default address.
            if(item.defaulted){
                binding.root.background = with(binding.root){
                    // Both theme colours fall back to design_GRN900 when the attribute is missing
                    // from the theme, so the two colours can come out identical.
                    DrawableUtils.createRoundedDrawable(
                        context.getThemeColorOrNull(R.attr.design_cardBackground)
                            ?: context.getColor(R.color.design_GRN900),
                        context.getThemeColorOrNull(R.attr.design_greenFill)
                            ?: context.getColor(R.color.design_GRN900),
                        ViewUtils.dpToPixels(1f),
                        ViewUtils.dpToPixels(4f)
                    )
                }
            }else{
                binding.root.background = DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(4f),
                    binding.root.context.getThemeColorOrNull(R.attr.design_cardBackground) ?: binding.root.context.getColor(R.color.design_GRN900))
            }
            binding.root.setOnClickListener {
                clickAction(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ItemDepositAddressBookBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            ViewHolder(this)
        }

    inner class ViewHolder(val binding: ItemDepositAddressBookBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val addressView: TextView = binding.tvAddress
        val dateView: TextView = binding.tvDate
    }

    class DepositAddressBeanDiffCallback(
        private val oldList: List<BlockChainAddressListBean>,
        private val newList: List<BlockChainAddressListBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            // Rows are matched by address only, so two entries with the same address count as one
            // item when DiffUtil detects moves and removals.
            return oldList[oldItemPosition].address == newList[newItemPosition].address
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as unchanged when the toString() strings are equal, so a field that
            // toString() leaves out would not trigger a rebind.
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }

    }
}
