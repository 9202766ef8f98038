/*
 * Inflates and fills one list row for a ProfitRecordObject, following the same click and bind
 * pattern as the funds row. bindView rebuilds the styled PnL text on every bind, passing the row's
 * own context, while the contract name and close time come precomputed from the object.
 */
package com.cylabex.kumex.record

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cylabex.kumex.R
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.ext.currencyCode
import com.cylabex.utils.ext.onClick
import kotlinx.android.synthetic.main.bkumex_item_profit_record.view.*

class ProfitRecordObjectProxy(override val parent: ViewGroup, override val callback: ItemBinder<ProfitRecordObject>?) :
    BaseItemProxy<ProfitRecordObject>(parent, callback) {

    override fun createView(): View {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.bkumex_item_profit_record, parent, false)

        itemView.run {
            onClick {
                // data is read at click time, so the callback receives the item currently bound to
                // this row.
                callback?.onItemClick(this, holder.adapterPosition, data!!)
            }
        }
        return itemView
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(d: ProfitRecordObject) {
        super.bindView(d)
        holder.itemView.run {
            // Built with this view's context so the positive and negative colors follow that
            // context's theme.
            profitAmount.text = d.formatRealisedPnl(context)
            profitContract.text = d.contractText
            // Shows the code of record.currency, not the object's separate currency argument.
            profitSettlement.text = currencyCode(d.record.currency)
            profitTime.text = d.closeTimeText
        }
    }
}
