/*
 * Inflates and binds one selectable index item in a list. Each item shows a `ProfitOption` label
 * and its selected state, and reports clicks to an optional callback.
 */
package com.cylabex.kumex.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cylabex.kumex.R
import com.cylabex.kumex.view.WeightListView
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.ext.setOnClick
import kotlinx.android.synthetic.main.bkumex_item_index.view.index

class IndexObjectProxy(
    override val parent: ViewGroup,
    override val callback: ItemBinder<ProfitOption>?
) : BaseItemProxy<ProfitOption>(parent, callback) {

    override fun createView(): View {
        // Passing false for attachToRoot leaves attaching the view to the list itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.bkumex_item_index,
            parent,
            false
        )
        setOnClick(view) {
            // The click reports the holder's list position and the bound data. It throws if data
            // is still null.
            callback?.onItemClick(view, WeightListView.positionOf(holder), data!!)
        }
        return view

    }

    @SuppressLint("SetTextI18n")
    override fun bindView(d: ProfitOption) {
        super.bindView(d)
        with(holder.itemView) {
            index.text = d.label
            // The selected flag is copied to the view, so its selected-state look follows the
            // option.
            index.isSelected = d.isSelected
        }
    }
}
