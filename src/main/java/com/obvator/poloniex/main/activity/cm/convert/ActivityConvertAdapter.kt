/*
 * Shows convert orders in a RecyclerView from a list that mixes ConvertOrderDetail rows with a
 * FooterItem marker. getItemViewType picks the view type from each element's class,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only the order rows.
 * Any element of another class gets an empty TextView holder that is never bound.
 */
package com.obvator.poloniex.main.activity.cm.convert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.convert.ConvertOrderDetail
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemActivityWalletFooterBinding
import com.obvator.poloniex.databinding.ItemConvertOrderBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityConvertAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Marks the footer row in the item list.
    object FooterItem

    companion object {
        const val TYPE_ORDER = 1
        const val TYPE_FOOTER = 2
    }

    /**
     * The property has no setter logic, so whoever assigns a new list must also notify the adapter
     * of the change.
     */
    var items: List<Any> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // A value of -1 makes onCreateViewHolder fall back to DummyViewHolder.
        return when (items[position]) {
            is ConvertOrderDetail -> TYPE_ORDER
            is FooterItem -> TYPE_FOOTER
            else -> -1
        }
    }

    class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class OrderViewHolder(itemBinding: ItemConvertOrderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemConvertOrderBinding = itemBinding
    }

    inner class FooterViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ORDER -> {
                val view = parent.inflateLayout(R.layout.item_convert_order, parent, false)
                // Use the generated binding class for item_convert_order.xml
                val binding = ItemConvertOrderBinding.bind(view)
                OrderViewHolder(binding)
            }
            TYPE_FOOTER -> {
                val footerBinding = ItemActivityWalletFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                FooterViewHolder(footerBinding.root)
            }

            else -> DummyViewHolder(TextView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer and dummy holders need no data, so only order rows are bound.
        when (holder) {
            is OrderViewHolder -> {
                val detail = items[position] as ConvertOrderDetail
                // This assumes the footer is the last item. With 4 orders plus the footer (size
                // 5), positions 0 to 2 show the divider and the last order at position 3 hides it.
                val showLine = position < items.size - 2
                with(holder.binding) {
                    val context = root.context
                    tvCoin.text = detail.currencyName
                    SdkHelpers.setTextConcat(tvTrx, detail.convertedTrx, " TRX")
                    // The Number overload of DateFormat.format treats the value as epoch
                    // milliseconds.
                    tvDate.text = dateFormat.format(detail.createTime.toDouble())
                    SdkHelpers.setTextConcat(
                        context.getString(R.string.transaction_detail_fee_header),
                        " ", detail.fee, " TRX", tvFee
                    )
                    // INVISIBLE keeps the divider's space, so every row has the same height.
                    viewLine.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
                }
            }


            is FooterViewHolder -> Unit
        }
    }

    /**
     * One formatter is created per adapter with the default locale at construction time, and it is
     * reused for every bind.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}
