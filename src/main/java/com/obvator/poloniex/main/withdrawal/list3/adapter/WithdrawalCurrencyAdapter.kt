/*
 * Builds a withdrawal currency list with up to three kinds of row: a history header of recent coin
 * strings, a title row, then one row per entry in items. The header appears only while showHistory
 * is set and coinsHistory is non-empty. getItemViewType, getItemCount and onBindViewHolder each
 * re-check that condition, so they agree on an offset of one or two rows. Callers that change
 * showHistory, coinsHistory or items must notify the adapter themselves. Clicks leave through the
 * three constructor callbacks.
 */
package com.obvator.poloniex.main.withdrawal.list3.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WithdrawalCurrencyItemBinding
import com.obvator.poloniex.extensions.formatMoney

class WithdrawalCurrencyAdapter(
    val itemClickListener: (NewCurrency) -> Unit,
    private val historyItemClickListener: (String) -> Unit,
    val cleanHistoryClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val HISTORY_VIEW_TYPE = 0
        private const val COIN_VIEW_TYPE = 1
        private const val COIN_TITLE_VIEW_TYPE = 2
    }

    /**
     * Read on every count, type and bind call, so changing it without a notify leaves the rows out
     * of step with the data.
     */
    var showHistory = true
    /**
     * Callers change this list in place, and each bind of the history header copies its current
     * contents into the nested adapter.
     */
    val coinsHistory: ArrayList<String> = arrayListOf()
    var items: List<WithdrawalCurrencyItem> = emptyList()

    /**
     * Uses the same header rule as getItemCount. Example: with history shown and 3 items, position
     * 0 is history, 1 is the title and 2 to 4 are coins. With history hidden, 0 is the title and 1
     * to 3 are coins.
     */
    override fun getItemViewType(position: Int): Int {
        val count = if (showHistory && coinsHistory.isNotEmpty()) 2 else 1

        if (count == 2) {
            return when (position) {
                0 -> HISTORY_VIEW_TYPE
                1 -> COIN_TITLE_VIEW_TYPE
                else -> COIN_VIEW_TYPE
            }
        }

        return when (position) {
            0 -> COIN_TITLE_VIEW_TYPE
            else -> COIN_VIEW_TYPE
        }
    }

    /**
     * Adds the header rows to items.size, so an empty items list still gives one or two rows.
     */
    override fun getItemCount(): Int {
        return items.size + if (showHistory && coinsHistory.isNotEmpty()) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HISTORY_VIEW_TYPE -> {
                val view =
                    inflater.inflate(R.layout.deposit_history_header, parent, false)
                HistoryViewHolder(view)
            }
            COIN_TITLE_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.withdraw_list_title_item, parent, false)
                CoinListTitleViewHolder(view)
            }
            else -> {
                CoinViewHolder(WithdrawalCurrencyItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created above extends the inner ViewHolder, so this cast holds for all
        // three row kinds.
        val viewHolder = holder as ViewHolder

        if (viewHolder is HistoryViewHolder) {
            // Refills the nested list from coinsHistory on each bind, so a recycled header shows
            // the current entries.
            with(viewHolder.historyAdapter) {
                items.clear()
                items.addAll(coinsHistory)
                notifyDataSetChanged()
            }
            return
        }

        // Title rows take their content from the layout and need no binding.
        if (viewHolder !is CoinViewHolder) {
            return
        }
        // Example: with the header shown, position 2 reads items[0]; without it, position 1 reads
        // items[0].
        val indexOffset = if (showHistory && coinsHistory.isNotEmpty()) 2 else 1
        val item = items[position - indexOffset]
        val currency = item.currency
        val amountCrypto = item.amountCrypto
        val canWithdraw = item.canWithdraw
        val binding = viewHolder.binding

        with(binding) {
            nameTv.text = currency.currency
            fullNameTv.text = currency.fullName

            // Four cases pick which block is visible. A positive, withdrawable balance shows the
            // crypto amount and an approximate fiat amount; a positive balance that cannot be
            // withdrawn shows statusTv; a zero balance shows tvDefaultAmount when withdrawable and
            // statusTv otherwise. Each branch sets every affected view because holders are reused.
            if (amountCrypto!!.isGreaterThanZero) {
                if (canWithdraw) {
                    setViewVisibility(statusTv, false, true)
                    setViewVisibility(tvDefaultAmount, false, true)
                    setViewVisibility(amountContainer, true, true)
                    cryptoPrice.text = MoneyFormatter.formatMoney(
                        viewHolder.context,
                        amountCrypto,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.RAW
                    )
                    fiatPrice.text = viewHolder.context.getString(
                        R.string.approx_fiat_value_format,
                        MoneyFormatter.formatMoney(
                            viewHolder.context,
                            item.amountFiat,
                            MoneyFormatter.CurrencyType.FIAT
                        )
                    )
                } else {
                    setViewVisibility(statusTv, true, true)
                    setViewVisibility(tvDefaultAmount, false, true)
                    setViewVisibility(amountContainer, false, true)
                }
            } else {
                setViewVisibility(amountContainer, false, true)
                if (canWithdraw) {
                    setViewVisibility(statusTv, false, true)
                    setViewVisibility(tvDefaultAmount, true, true)
                } else {
                    setViewVisibility(statusTv, true, true)
                    setViewVisibility(tvDefaultAmount, false, true)
                }
            }

            Glide.with(viewHolder.context)
                .load(item.iconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(iconIv)

            // Set again on every bind, so a recycled row reports its current currency and not an
            // earlier one.
            viewHolder.itemView.setOnClickListener { itemClickListener(currency) }
        }
    }

    /**
     * Shared base that gives every holder the item view's context, used for formatting, resources
     * and Glide.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
    }

    inner class CoinViewHolder(val binding: WithdrawalCurrencyItemBinding) : ViewHolder(binding.root)

    inner class CoinListTitleViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * Built once per header view, so the nested list, its decoration and the clean button's
     * listener carry over across binds.
     */
    inner class HistoryViewHolder(itemView: View) : ViewHolder(itemView) {
        val historyAdapter: WithdrawalHistoryAdapter
        val container: View

        init {
            val list = itemView.findViewById<RecyclerView>(R.id.viewHistoryList)
            val button = itemView.findViewById<ImageView>(R.id.historyCleanButton)
            container = itemView.findViewById(R.id.historyContainer)
            val layoutManger: RecyclerView.LayoutManager
            // The drawable's 15 by 10 dp size sets the spacing between history chips, applied in
            // both orientations.
            val itemDecoration = FlexboxItemDecoration(context).apply {
                setDrawable(GradientDrawable().apply {
                    setSize(
                        context.dpToPx(15f).toInt(),
                        context.dpToPx(10f).toInt()
                    )
                })
                setOrientation(FlexboxItemDecoration.HORIZONTAL or FlexboxItemDecoration.VERTICAL)
            }
            // The row direction with flex start lays chips out from the start edge and wraps them
            // onto new lines.
            layoutManger = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
                justifyContent = JustifyContent.FLEX_START
            }
            // A tapped history entry is passed on as a String to historyItemClickListener.
            historyAdapter = WithdrawalHistoryAdapter { historyItemClickListener(it as String) }

            list.adapter = historyAdapter
            list.layoutManager = layoutManger
            list.addItemDecoration(itemDecoration)
            button.setOnClickListener { cleanHistoryClickListener() }
        }
    }
}
