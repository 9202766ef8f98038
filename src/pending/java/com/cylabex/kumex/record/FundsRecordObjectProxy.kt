/*
 * Inflates and fills one list row for a FundsRecordObject, with BaseItemProxy holding the parent,
 * holder, callback and current data. createView wires a row click that reports the position and
 * bound item to the callback. bindView copies the object's precomputed fields into the layout's
 * views.
 */
package com.cylabex.kumex.record

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cylabex.kumex.R
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.ext.onClick
import kotlinx.android.synthetic.main.bkumex_item_funds_record.view.*

class FundsRecordObjectProxy(override val parent: ViewGroup, override val callback: ItemBinder<FundsRecordObject>?) :
    BaseItemProxy<FundsRecordObject>(parent, callback) {

    override fun createView(): View {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.bkumex_item_funds_record, parent, false)

        itemView.run {
            onClick {
                // data is read when the click happens, not when the listener is set, so a recycled
                // row reports the item it holds now; the !! throws if nothing has been stored yet.
                callback?.onItemClick(this, holder.adapterPosition, data!!)
            }
        }
        return itemView
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(d: FundsRecordObject) {
        super.bindView(d)
        holder.itemView.run {
            // Label and status are resource ids resolved by setText, while the other fields are
            // already strings.
            fundsTitle.setText(d.typeLabelRes)
            amountTitle.text = d.title
            fundsAmount.text = d.amountText
            fundsStatus.setText(d.statusRes)
            fundsTime.text = d.timeText
        }
    }
}
