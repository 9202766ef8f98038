/*
 * Renders the footer row shown after the last profit record by inflating the settlement footer
 * layout; binding adds nothing beyond the base proxy's own binding.
 */
package com.cylabex.kumex.record

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cylabex.kumex.R
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder

class SettlementFootObjectProxy(private val parent: ViewGroup, private val callback: ItemBinder<NoMoreDataObject>?)
    : BaseItemProxy<NoMoreDataObject>(parent, callback) {

    override fun createView(): View {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.bkumex_item_settlement_foot, parent, false)
    }

    override fun getParent(): ViewGroup {
        return this.parent
    }

    override fun getCallback(): ItemBinder<NoMoreDataObject>? {
        return this.callback
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(item: NoMoreDataObject) {
        super.bindView(item)

    }
}
