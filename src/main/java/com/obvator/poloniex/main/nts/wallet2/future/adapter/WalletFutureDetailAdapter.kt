/*
 * Fills a list of futures wallet detail rows, each showing a title chosen by its type code and a
 * balance that is masked unless the row allows amounts to be shown. Data arrives through setList,
 * which copies the list into items and redraws every row. setBackupDate keeps a separate copy,
 * which fuzzySearch filters by title and passes back through setList. fuzzySearch needs the
 * context captured when the adapter is attached; before that, any search shows the whole backup.
 * Because items is lateinit, setList must run before the RecyclerView asks for the count or binds
 * a row.
 */
package com.obvator.poloniex.main.nts.wallet2.future.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.maskUnless
import com.velrivex.design.extensions.prefixIfPresent
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.extensions.isZero
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemFutureAssertItemBinding
import com.obvator.poloniex.main.nts.wallet2.future.bean.WalletFutureDetailItem
import java.math.BigDecimal

class WalletFutureDetailAdapter : RecyclerView.Adapter<WalletFutureDetailAdapter.ViewHolder>() {

    /**
     * Reading this before the first setList throws UninitializedPropertyAccessException, including
     * from getItemCount.
     */
    lateinit var items: List<WalletFutureDetailItem>

    inner class ViewHolder(val binding: ItemFutureAssertItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFutureAssertItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.let {
            // An unknown type gets an empty title from titleOf.
            val title = titleOf(it.root.context, item.type)

            it.tvTitle.text = title

            // Only type 3 gets a sign-dependent colour and a "+" prefix; every other type is shown
            // in the neutral colour.
            if (item.type == 3) {
                val value = MoneyFormatter.formatCrypto(
                    it.root.context,
                    item.balance,
                    2,
                    8,
                    true,
                    false
                )
                val balance = item.balance
                // A null or zero balance has no sign to show, so it gets the neutral colour and no
                // prefix.
                if (balance == null || balance.isZero) {
                    it.tvValue.text = value.maskUnless(item.showAmount)
                    val color = getThemeColor(
                        R.attr.design_text900,
                        it.root.context,
                        R.color.design_GRY900
                    )
                    it.tvValue.setTextColor(color)
                } else {
                    // A negative balance gets no prefix added here and is shown in red.
                    if (balance < BigDecimal.ZERO) {
                        it.tvValue.text = value.maskUnless(item.showAmount)
                        val color = getThemeColor(
                            R.attr.design_redLine,
                            it.root.context,
                            R.color.design_RED900
                        )
                        it.tvValue.setTextColor(color)
                    } else {
                        // The "+" is added before masking. For example, a balance of 12.5 is shown
                        // with a leading "+" in green when showAmount is true.
                        it.tvValue.text = value.prefixIfPresent("+")
                            .maskUnless(item.showAmount)
                        val color = getThemeColor(
                            R.attr.design_greenLine,
                            it.root.context,
                            R.color.design_GRN900
                        )
                        it.tvValue.setTextColor(color)
                    }
                }
            } else {
                // Here the sign is ignored, so a negative type 1 balance still uses the neutral
                // colour rather than red.
                holder.binding.tvValue.setTextColor(getThemeColor(
                    R.attr.design_text900,
                    it.root.context,
                    R.color.design_GRY900
                ))

                holder.binding.tvValue.text = MoneyFormatter.formatCrypto(
                    it.root.context,
                    item.balance,
                    2,
                    8,
                    true,
                    false
                ).maskUnless(item.showAmount)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The "(USDT)" suffix is part of every known title, so a search for "usdt" matches all four
     * types. Any other type gets an empty title, which no non-blank search can match.
     */
    private fun titleOf(context: Context, type: Int): String = when (type) {
        1 -> {
            context.getString(R.string.total_asset) + "(USDT)"
        }

        2 -> {
            context.getString(R.string.future_available_margin) + "(USDT)"
        }

        3 -> {
            context.getString(R.string.unrealised_pl) + "(USDT)"
        }

        4 -> {
            context.getString(R.string.coupon) + "(USDT)"
        }

        else -> {
            ""
        }
    }

    // The full list that fuzzySearch filters; the shown list is items.
    private var backup: List<WalletFutureDetailItem> = emptyList()
    /**
     * This stays null until the adapter is attached to a RecyclerView.
     */
    private var context: Context? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    fun setBackupDate(list: List<WalletFutureDetailItem>) {
        // Copying the list means later changes to the caller's list do not alter what fuzzySearch
        // filters.
        backup = ArrayList(list)
    }

    fun setList(list: List<WalletFutureDetailItem>) {
        items = ArrayList(list)
        // This rebinds every row, because no diff is computed.
        notifyDataSetChanged()
    }

    // Shows the backed-up items whose title contains the text, ignoring case; blank text shows all.
    fun fuzzySearch(text: String) {
        // Copying the field to a local value lets the null check smart-cast it for use inside the
        // filter lambda.
        val ctx = context
        // The blank check runs on the raw text, while matching uses the trimmed text, so " usdt "
        // matches the same rows as "usdt".
        setList(
            if (text.isBlank() || ctx == null) backup
            else backup.filter { titleOf(ctx, it.type).contains(text.trim(), ignoreCase = true) }
        )
    }

    class TradeRepayItemDiffCallback : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            TODO("Not yet implemented")
        }

        override fun getNewListSize(): Int {
            TODO("Not yet implemented")
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO("Not yet implemented")
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            TODO("Not yet implemented")
        }
    }
}
