/*
 * Shows a bottom sheet with a fixed list of Item rows and a tip line about one contract's value.
 * The rows come from data and are handed to ListAdapter once in init. Tapping a row passes that
 * Item to onDismiss and closes the sheet. The tip is built from info's base currency and contract
 * value, plus that value converted with xbtUsdtPrice.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFuturesUnitSettingsBinding
import com.obvator.poloniex.databinding.ItemFuturesUnitLayoutBinding
import java.math.BigDecimal

class FuturesUnitSettingsDialog(
    context: Context,
    data: List<Item>,
    info: KuMexInfo?,
    xbtUsdtPrice: BigDecimal?,
    val onDismiss: (Item) -> Unit
) {

    val bottomSheet = ExpandableBottomSheetDialog(context)
    private val binding = DialogFuturesUnitSettingsBinding.inflate(
        LayoutInflater.from(context)
    ).also { bottomSheet.setContentView(it.root) }
    private val adapter = ListAdapter()

    init {
        bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        bottomSheet.setCanceledOnTouchOutside(true)
        binding.close.setOnClickListener { bottomSheet.dismiss() }
        bottomSheet.window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // With this manager the list never scrolls vertically on its own.
        binding.list.layoutManager = NonScrollingLayoutManager(context)
        binding.list.adapter = adapter
        // Setting items does not notify the adapter, so the explicit notifyDataSetChanged is
        // needed for the rows to appear.
        adapter.items = data
        adapter.notifyDataSetChanged()
        // Empty when info or its bCcy is null, so the tip then has no currency text.
        val first = info?.bCcy?.xbtToBtc().orEmpty()
        // Null when info or ctVal is null. A missing price counts as zero, so the USDT part then
        // reads as zero. For example, ctVal 0.001 and price 30000 give 30.
        val rightValue = info?.ctVal?.multiply(xbtUsdtPrice ?: 0.0.toBigDecimal())
        // The order is currency, the futures label, ": ", contract value, currency again, " ≈ ",
        // the converted value and "USDT". For example, currency BTC and ctVal 0.001 give
        // "BTC<label>: 0.001BTC ≈ …USDT".
        binding.tip.text = StringBuilder().apply {
            append(first)
            append(context.getString(R.string.futures))
            append(": ")
            append(info?.ctVal?.toString().orEmpty())
            append(first)
            append(" ").append("≈").append(" ")
            // A null value is formatted as 0.0.
            append(FormatUtils.formatWithPattern(rightValue?.toDouble() ?: 0.0, 2, true, true))
            append("USDT")
        }
    }

    /**
     * It is an inner class so row taps can reach onDismiss and bottomSheet.
     */
    private inner class ListAdapter : RecyclerView.Adapter<ListAdapter.Holder>() {

        var items: List<Item> = listOf()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemFuturesUnitLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            with(holder) {
                val item = items[position]
                binding.tvTitle.text = item.title
                val content = item.subtitle
                // Both branches set visibility because holders are reused. A row with a null or
                // empty subtitle must hide text that an earlier row showed.
                if (content != null && content.isNotEmpty()) {
                    binding.tvContent.isVisible = true
                    binding.tvContent.text = content
                } else {
                    binding.tvContent.isVisible = false
                }
                // The row's selected look comes only from item.selected, which the sheet never
                // changes itself.
                binding.root.isSelected = item.selected
                // A tap reports the item through onDismiss and then closes the sheet.
                ViewUtils.onClick(binding.root) {
                    onDismiss(item)
                    bottomSheet.dismiss()
                }
            }
        }

        inner class Holder(val binding: ItemFuturesUnitLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    }

    /**
     * This is the row model, and it is also the value onDismiss receives when its row is tapped.
     */
    data class Item(
        val flag: Int,
        val title: String,
        val subtitle: String?,
        val selected: Boolean
    )

}
