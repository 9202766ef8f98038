/*
 * Lists the user's payment methods as cards, each with a coloured divider, the method name, an
 * active switch and a nested ModelFieldAdapter of its required fields. Row taps, long-press
 * deletion through DeleteMenuItemClickListener, switch toggles and QR taps all go out through the
 * four constructor callbacks. The adapter never changes items itself, so the owner must replace
 * items and dispatch a DiffCallback result.
 */
package com.obvator.poloniex.main.otc.features.adapter

import app.ralvovo.ui.CallbackDispatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.parseColorOrDefault
import com.velrivex.design.view.BubbleMenuView
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemMyPaymentMethodBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.otc.features.bean.ModelFieldListItem

class MyPaymentMethodAdapter(
    val clickAction: TradeErrorAndUiHandler,
    val deleteAction: ObservedValueDispatcher,
    val activeAction: CallbackDispatcher,
    val qrcodeClickAction: TradeErrorAndUiHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are matched by id and are rebound only when their toString output differs.
     */
    class DiffCallback(val oldItems: List<OtcPaymentDetail>, val newItems: List<OtcPaymentDetail>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: OtcPaymentDetail = oldItems[oldItemPosition]
            val newItem: OtcPaymentDetail = newItems[newItemPosition]
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: OtcPaymentDetail = oldItems[oldItemPosition]
            val newItem: OtcPaymentDetail = newItems[newItemPosition]
            return oldItem.toString() == newItem.toString()
        }
    }

    inner class ViewHolder(val binding: ItemMyPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<OtcPaymentDetail> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val data = items[holder.layoutPosition]
        holder.binding.let {
            // An empty color sets the divider to the parser's default colour.
            it.dividerName.setBackgroundColor(data.color.parseColorOrDefault())
            it.tvPayName.text = data.payMethodName
            it.switchActive.setIsChecked(data.show)
            // The active label is green while the method is shown and uses the text500 colour
            // otherwise; if the theme lookup returns null, the colour is left untouched.
            if (data.show) {
                SdkHelpers.getThemeColorOrNull(R.attr.design_greenLine, it.root, "getContext(...)")?.let { color ->
                    it.tvActive.setTextColor(color.toInt())
                }
            } else {
                SdkHelpers.getThemeColorOrNull(R.attr.design_text500, it.root, "getContext(...)")?.let { color ->
                    it.tvActive.setTextColor(color.toInt())
                }
            }
            val modelFields = data.modelFieldsList
            // Holds the value of the last QR-type field found, or null when there is none.
            var modelFieldsQRcodeStr: String? = null

            val itemsList = ArrayList<ModelFieldListItem>()
            // QR fields are kept out of the list, and other fields are listed only when they are
            // required. For example, fields account (required), qr and note (optional) yield
            // [account], and the qr value is attached to account.
            for (element in modelFields) {
                if (element.isQrCode()) {
                    modelFieldsQRcodeStr = element.value
                } else if (element.required) {
                    itemsList.add(ModelFieldListItem(element.name, element.value))
                }
            }

            // The QR code is offered on the last listed field
            if (itemsList.isNotEmpty()) {
                // With no required fields, the QR value is dropped and no QR icon appears.
                itemsList.last().qrcode = modelFieldsQRcodeStr
            }

            // A new inner adapter is built on every bind, so its items start empty.
            val adapter = ModelFieldAdapter(qrcodeClickAction)
            it.filedRecyclerView.layoutManager = LinearLayoutManager(it.root.context)
            // Because the old list is empty, the diff reports every field as an insertion.
            val diffResult = DiffUtil.calculateDiff(ModelFieldAdapter.DiffCallback(adapter.items, itemsList))
            adapter.items = itemsList
            diffResult.dispatchUpdatesTo(adapter)
            it.filedRecyclerView.adapter = adapter
            // Passes the requested state, the negation of data.show, to activeAction; the
            // displayed state comes only from data.show when the row is bound.
            it.switchActive.setClickInterceptorAction {
                activeAction.invoke(data, !data.show)
                true
            }
            it.root.setOnClickListener {
                clickAction.invoke(data)
            }
            // Long press opens a bubble menu whose first entry deletes the payment method
            it.root.setOnLongClickListener {
                BubbleMenuView.showMenu(
                    holder.itemView.context,
                    arrayOf(holder.itemView.context.getString(R.string.delete)),
                    holder.itemView,
                    DeleteMenuItemClickListener(this@MyPaymentMethodAdapter, data)
                )
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                true
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMyPaymentMethodBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }
}
