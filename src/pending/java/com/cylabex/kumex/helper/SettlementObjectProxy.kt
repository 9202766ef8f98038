/*
 * Item proxy that inflates the contract head layout and shows a SettlementObject's currency in it.
 * The parent and callback given to the constructor also go to BaseItemProxy, and the two getters
 * return those same values. createView only builds the empty row, and bindView fills it for each
 * item.
 */
package com.cylabex.kumex.helper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.cylabex.kumex.R
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder

/**
 * 合约头部结算币种显示
 */
open class SettlementObjectProxy(
    private val parent: ViewGroup,
    private val callback: ItemBinder<SettlementObject>?
) : BaseItemProxy<SettlementObject>(parent, callback) {

    /**
     * attachToRoot is false, so the returned view is not added to parent here; parent only
     * supplies the layout params.
     */
    override fun createView(): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.bkumex_item_contract_head, parent, false)
    }

    override fun getCallback(): ItemBinder<SettlementObject>? {
        return callback
    }

    override fun getParent(): ViewGroup {
        return parent
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(d: SettlementObject) {
        super.bindView(d)
        // The text view is looked up by id on every bind, after super.bindView has run its base
        // binding.
        holder.itemView.findViewById<AppCompatTextView>(R.id.settlementCurrency).text = d.currency
    }
}
