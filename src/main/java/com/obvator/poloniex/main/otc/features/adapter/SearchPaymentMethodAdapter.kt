/*
 * Shows OTC payment methods as rows, each with a coloured divider and the method name, and passes
 * a tapped row's payment method to the callback given in the constructor. Each row is read from
 * payMethods by the holder's layout position. Binding colours the divider from the method's colour
 * string, or with the theme green. DiffCallback lets a caller work out row changes between two
 * lists by payMethodId and string form.
 */
package com.obvator.poloniex.main.otc.features.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemSearchPaymentMethodBinding
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback

class SearchPaymentMethodAdapter(val clickAction: MultiActionCallback):
    RecyclerView.Adapter<SearchPaymentMethodAdapter.ViewHolder>() {
    /**
     * Assigning this list does not refresh the rows by itself, because nothing in the adapter
     * calls a notify method. The caller must notify, or dispatch a DiffCallback result, after
     * replacing it.
     */
    var payMethods = listOf<OtcPayMethod>()

    override fun getItemCount(): Int = payMethods.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder =
        ViewHolder(ItemSearchPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val index = holder.layoutPosition
        val payment = payMethods[index]
        holder.bind(payment)
    }

    private fun ViewHolder.bind(payment: OtcPayMethod) {
        val binding = this.binding

        // A null or empty colour goes straight to the theme green, while a string such as
        // "#FF0000" is parsed by Color.parseColor and used as is.
        if (!payment.color.isNullOrEmpty()) {
            // Falls back to the theme's green when the color string cannot be parsed
            binding.dividerName.setBackgroundColor(
                try {
                    Color.parseColor(payment.color)
                } catch (e: Exception) {
                    getThemeColor(R.attr.design_greenFill, binding.root.context, R.color.design_GRN900)
                }
            )
        } else {
            binding.dividerName.setBackgroundColor(
                getThemeColor(R.attr.design_greenFill, binding.root.context, R.color.design_GRN900)
            )
        }
        binding.tvPayName.text = payment.name

        // The listener is set again on every bind, so a recycled row reports the payment it shows
        // now rather than one it held before.
        binding.root.setOnClickListener {
            clickAction.invoke(payment)
        }
    }

    class DiffCallback(
        val oldList: List<OtcPayMethod>,
        val newList: List<OtcPayMethod>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.payMethodId == newItem.payMethodId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Items count as having the same contents when their toString texts match, so a field
            // left out of that text can change without the row being rebound.
            return oldItem.toString() == newItem.toString()
        }
    }

    inner class ViewHolder(itemBinding: ItemSearchPaymentMethodBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
            val binding: ItemSearchPaymentMethodBinding = itemBinding
    }

}
