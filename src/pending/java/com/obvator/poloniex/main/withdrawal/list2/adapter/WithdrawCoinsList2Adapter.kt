/*
 * Shows the withdrawal coin picker as one RecyclerView list: an optional history header with
 * recently used coin codes, a title row, then one row per coin. How many header rows come first
 * depends on showHistory and on whether the history is non-empty, and every position lookup shifts
 * by that count. Clicks go back to the caller through the three constructor callbacks, and a
 * history click is first matched by code against the current coin list. Each setter replaces its
 * state and redraws the whole list.
 */
package com.obvator.poloniex.main.withdrawal.list2.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.resolveAttrColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Currency
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.cylabex.utils.dimension.DimensionUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WithdrawCoinItemBinding
import com.obvator.poloniex.util.formatMoneyText

class WithdrawCoinsList2Adapter(
    val coinItemClickListener: (Currency, Boolean) -> Unit,
    val historyItemClickListener: (Currency, Boolean) -> Unit,
    val cleanHistoryClickListener: () -> Unit
) : RecyclerView.Adapter<WithdrawCoinsList2Adapter.BaseViewHolder>() {

    private var coins = emptyList<CoinItem>()
    /**
     * Holds at most eight codes, because setHistory trims its input.
     */
    private var coinHistory = ArrayList<String>()

    private var showHistory: Boolean = true

    /**
     * Returns null when the code is not in the current coin list, so a history chip for an absent
     * coin does nothing when clicked.
     */
    private fun findCoinPair(code: String): Pair<Currency, Boolean>? =
        coins.firstOrNull { code == it.currency.code }?.let { it.currency to it.isSelected }

    /**
     * The history header appears only when it is both enabled and non-empty: showHistory true with
     * three codes gives 2, and showHistory true with no codes gives 1.
     */
    private fun getHeaderCount(): Int = if (showHistory && coinHistory.isNotEmpty()) 2 else 1

    override fun getItemCount(): Int {
        // For example, five coins with a visible history header give 7 rows.
        return coins.size + getHeaderCount()
    }

    // 0 = history header, 2 = list title, 1 = coin row
    override fun getItemViewType(position: Int): Int {
        // With the history header shown, position 0 is the history row, 1 is the title and 2
        // onward are coins. Without it, position 0 is the title and the coins start at 1.
        return when (getHeaderCount()) {
            2 -> when (position) {
                0 -> 0

                1 -> 2

                else -> 1
            }
            else -> when (position) {
                0 -> 2

                else -> 1
            }
        }
    }

    /**
     * With two header rows, adapter position 2 maps to coins[0], and with one header row, position
     * 1 does.
     */
    private fun toDataIndex(adapterPosition: Int): Int = adapterPosition - getHeaderCount()

    /**
     * Moves the chosen code to the front without duplicating it and keeps eight entries. For
     * example, [A, B, C] with B gives [B, A, C]. The adapter's own history stays unchanged until
     * the result is passed to setHistory.
     */
    fun buildHistory(coinName: String): List<String> {
        val history = mutableListOf<String>().apply {
            addAll(coinHistory)
            remove(coinName)
            add(0, coinName)
        }
        return history.subList(0, history.size.coerceAtMost(8))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is HistoryViewHolder -> holder.bindHistory(coinHistory)
            is CoinViewHolder -> holder.bind(coins[toDataIndex(position)])
            is TitleViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HistoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.deposit_history_header, parent, false)
            )
            2 -> TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.withdraw_list_title_item, parent, false)
            )
            else -> CoinViewHolder(WithdrawCoinItemBinding.inflate(inflater, parent, false))
        }
    }

    fun setCoins(coins: List<CoinItem>) {
        this.coins = coins
        notifyDataSetChanged()
    }

    fun setHistory(coinNames: List<String>) {
        coinHistory.clear()
        // Keeps the first eight names. An empty list clears the history, which also hides the
        // header.
        coinHistory.addAll(coinNames.subList(0, coinNames.size.coerceAtMost(8)))
        notifyDataSetChanged()
    }

    fun setShowHistory(show: Boolean) {
        showHistory = show
        notifyDataSetChanged()
    }

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
    }

    inner class HistoryViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private lateinit var historyAdapter: HistoryAdapter
        private val historyList: RecyclerView = itemView.findViewById(R.id.viewHistoryList)
        private val cleanButton: ImageView = itemView.findViewById(R.id.historyCleanButton)
        private val historyContainer: View = itemView.findViewById(R.id.historyContainer)

        /**
         * The history adapter and its layout are set up once per holder, and later binds only swap
         * the data.
         */
        init {
            setupHistoryAdapter(context)
        }

        private fun setupHistoryAdapter(context: Context) {
            historyAdapter = HistoryAdapter {
                findCoinPair(it)?.let { pair ->
                    historyItemClickListener.invoke(pair.first, pair.second)
                }
            }

            // The empty drawable's width and height set the horizontal and vertical gaps between
            // history chips.
            val flexItemDecoration = FlexboxItemDecoration(context)
            val drawable = GradientDrawable()
            drawable.setSize(
                DimensionUtils.dpToPx(context, 15F).toInt(),
                DimensionUtils.dpToPx(context, 10F).toInt()
            )
            flexItemDecoration.setDrawable(drawable)
            flexItemDecoration.setOrientation(FlexboxItemDecoration.BOTH)

            val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
                justifyContent = JustifyContent.FLEX_START
            }

            historyList.apply {
                adapter = historyAdapter
                layoutManager = flexboxLayoutManager
                addItemDecoration(flexItemDecoration)
            }

            // The button only notifies the caller, and the list stays as it is until setHistory or
            // setShowHistory is called.
            cleanButton.setOnClickListener(::onCleanClick)
        }

        private fun onCleanClick(cleanButton: View) {
            cleanHistoryClickListener.invoke()
        }

        fun bindHistory(coinsHistory: List<String>) {
            historyAdapter.setHistory(coinsHistory)
        }

    }

    inner class TitleViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class CoinViewHolder(private val binding: WithdrawCoinItemBinding) :
        BaseViewHolder(binding.root) {

        fun bind(item: CoinItem) {
            val (coin, isSelected) = item.currency to item.isSelected

            binding.coinCode.text = coin.code

            // If a theme attribute does not resolve, the colour falls back to transparent.
            val primary = context.resolveAttrColor(android.R.attr.textColorPrimary) ?: Color.TRANSPARENT
            val secondary = context.resolveAttrColor(android.R.attr.textColorSecondary) ?: Color.TRANSPARENT
            // A selected coin's code is drawn in the secondary colour to set it apart from the
            // others.
            binding.coinCode.setTextColor(if (isSelected) secondary else primary)
            binding.selectedIndicator.setTextColor(secondary)

            // The crypto balance is shown raw with two decimal places.
            binding.cryptoValue.text = MoneyFormatter.formatMoneyText(
                context = context,
                value = item.cryptoAmount,
                currency = MoneyFormatter.CurrencyType.CRYPTO,
                format = MoneyFormatter.MoneyFormat.RAW,
                convert = true,
                scale = 2
            )
            // Uses the fiat type and conversion only for fiat coins. Other coins are formatted as
            // crypto with conversion off.
            binding.fiatValue.text = context.getString(
                R.string.withdraw_fiat_currency,
                MoneyFormatter.formatMoneyText(
                    context = context,
                    value = item.fiatAmount,
                    currency = MoneyFormatter.CurrencyType.FIAT.takeIf { item.isFiat } ?: MoneyFormatter.CurrencyType.CRYPTO,
                    format = MoneyFormatter.MoneyFormat.SYMBOL,
                    convert = item.isFiat
                )
            )

            // The listener captures the coin and its selection state as they are at bind time, so
            // a later setCoins call must rebind the row to update them.
            itemView.setOnClickListener { coinItemClickListener.invoke(coin, isSelected) }

            binding.selectedIndicator.isVisible = isSelected
        }
    }
}
