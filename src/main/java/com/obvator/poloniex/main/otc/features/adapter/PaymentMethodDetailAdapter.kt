/*
 * Renders a payment method's fields in one of two layouts chosen by valueType. Fields whose type
 * is exactly "qrCode" get an image row loaded by Glide, and all others get a text row with an
 * optional copy icon. getItemViewType maps the type to 2 or 1, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder picks its branch by the holder's class. Copy taps go to
 * copyAction, image taps go to lookPhotoAction, and the owner replaces items and dispatches a
 * DiffCallback result.
 */
package com.obvator.poloniex.main.otc.features.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.obvator.poloniex.databinding.ItemPaymentDetailQrcodeTypeBinding
import com.obvator.poloniex.databinding.ItemPaymentDetailTextTypeBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler

class PaymentMethodDetailAdapter(
    val copyAction: ObservedValueDispatcher,
    val lookPhotoAction: TradeErrorAndUiHandler,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Rows are identified by fieldId; contents are compared through toString.
     */
    class DiffCallback(val oldItems: List<OtcPaymentModelField>, val newItems: List<OtcPaymentModelField>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: OtcPaymentModelField = oldItems[oldItemPosition]
            val newItem: OtcPaymentModelField = newItems[newItemPosition]
            return oldItem.fieldId == newItem.fieldId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem: OtcPaymentModelField = oldItems[oldItemPosition]
            val newItem: OtcPaymentModelField = newItems[newItemPosition]
            return oldItem.toString() == newItem.toString()
        }
    }

    inner class TextTypeViewHolder(val binding: ItemPaymentDetailTextTypeBinding) : RecyclerView.ViewHolder(binding.root)

    inner class QrcodeTypeViewHolder(val binding: ItemPaymentDetailQrcodeTypeBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<OtcPaymentModelField> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The match is exact and case-sensitive, so "QRCODE", an empty type or any other value falls
     * to the text layout 1.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].valueType) {
        "qrCode" -> 2
        else -> 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is TextTypeViewHolder -> {
                // Unlike the other adapters, this branch reads by the position argument rather
                // than layoutPosition.
                val data = items[position]
                viewHolder.binding.let {
                    it.tvName.text = data.name
                    it.tvValue.text = data.value
                    // The copy icon shows only for fields marked copyable, and GONE also removes
                    // its space from the row.
                    if (data.copyable) {
                        it.ivCopy.visibility = View.VISIBLE
                    } else {
                        it.ivCopy.visibility = View.GONE
                    }
                    // The listener is attached even when the icon is hidden, but a GONE view
                    // receives no taps.
                    it.ivCopy.setOnClickListener {
                        copyAction.invoke(data)
                    }
                }
            }
            is QrcodeTypeViewHolder -> {
                val data = items[position]
                viewHolder.binding.let {
                    // The field's value is given to Glide as the image source, and fitCenter
                    // scales the image to fit inside ivQrcode.
                    Glide.with(it.root)
                        .load(data.value).fitCenter().into(it.ivQrcode)
                    it.root.setOnClickListener {
                        lookPhotoAction.invoke(data)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 builds the QR holder; getItemViewType only returns 1 or 2, so
        // that means type 2.
        when (viewType) {
            1 -> {
                val binding = ItemPaymentDetailTextTypeBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return TextTypeViewHolder(binding)
            }
            else -> {
                val binding = ItemPaymentDetailQrcodeTypeBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return QrcodeTypeViewHolder(binding)
            }
        }
    }
}
