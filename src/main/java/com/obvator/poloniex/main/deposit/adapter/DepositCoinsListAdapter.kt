/*
 * Backs the deposit coin picker list: up to three header rows come first, followed by one row per
 * entry in coinItems. The headers are a recent-search grid, a popular-coins list and a coin-count
 * title. Each header appears only when its flag is set and, for history and popular, its list is
 * non-empty. getHeaderCount() is the shared offset used by item count, type lookup, section lookup
 * and coin binding, so any change to a flag or list must be followed by a notify call before the
 * view reads again. The history and popular headers each host a nested RecyclerView whose adapter
 * is created with the holder and refreshed by diffing on each bind.
 */
package com.obvator.poloniex.main.deposit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.sectionIndex.SectionIndexer
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.model.NewCurrency
import app.click.DepositCoinCallback
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DepositListHistoryHeaderBinding
import com.obvator.poloniex.databinding.DepositListPopularHeaderBinding
import com.obvator.poloniex.databinding.ItemDepositCoinListBinding
import com.obvator.poloniex.databinding.ItemDepositCoinTitleHeadBinding
import com.obvator.poloniex.main.deposit.bean.DepositCoinItem
import com.obvator.poloniex.main.deposit2.coinlist.CoinListActionHandler
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListLambda
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import kotlin.math.min

class DepositCoinsListAdapter(
    val coinItemClickListener: CoinListActionHandler,
    val historyItemClickListener: SwitchActionFunction,
    val cleanHistoryClickListener: DepositCoinListLambda,
    val popularItemClickListener: CoinListActionHandler
) : RecyclerView.Adapter<DepositCoinsListAdapter.ViewHolder>(), SectionIndexer<String> {

    var coinItems = listOf<DepositCoinItem>() //真实的币种列表
    /**
     * Holds at most eight names when filled through setHistoryCoins. It is changed in place, so
     * the nested history adapter only ever receives copies of it.
     */
    val coinsHistory = arrayListOf<String>()
    val popularDatas = arrayListOf<NewCurrency>()
    var showCoinNumsHeader = false //是否要显示币种名称数量
    var showHistoryHeader = true //是否显示最近搜索表头
    var showPopularHeader = true //是否显示热门币种表头

    /**
     * Header rows, and positions past the end, return null, while coin rows return their item's
     * flag. For example, with two headers, position 5 reads coinItems[3].
     */
    override fun getSection(position: Int): String? {
        if (position < itemCount && getHeaderCount() <= position) {
            return coinItems[position - getHeaderCount()].flag
        }
        return null
    }

    /**
     * Each flag adds one only when its header would actually render, so an empty history or
     * popular list removes its row even while the flag is true. The result is always between 0 and
     * 3.
     */
    fun getHeaderCount(): Int {
        var count = 0
        if (showCoinNumsHeader) count++
        if (showHistoryHeader && coinsHistory.isNotEmpty()) {
            count++
        }
        if (showPopularHeader && popularDatas.isNotEmpty()) {
            count++
        }

        return count
    }


    fun setHistoryCoins(coinNames: List<String>, notify: Boolean) {
        coinsHistory.clear()
        // Keeps only the first eight names: 12 input names leave 8, and an empty input empties the
        // list, which drops the history header.
        val size = min(8, coinNames.size)
        coinsHistory.addAll(coinNames.subList(0, size))
        // With notify false the view is not told, so the header count and the displayed rows can
        // disagree until the caller notifies.
        if (notify) notifyDataSetChanged()
    }


    /**
     * Counts coin rows plus visible headers; for example, 50 coins with the history and count
     * headers shown gives 52.
     */
    override fun getItemCount(): Int = coinItems.size + getHeaderCount()

    /**
     * Headers always come before coin rows, in the order history, popular, coin count. With three
     * headers, positions 0, 1 and 2 map in that order. With two, position 0 is history when it is
     * shown and non-empty, otherwise popular, and position 1 is the count when showCoinNumsHeader
     * is set, otherwise popular. With one, position 0 is history when it is shown and non-empty,
     * otherwise popular when it is shown and non-empty, otherwise the count.
     */
    override fun getItemViewType(position: Int): Int {
        // Any header count outside 1 to 3, including 0, makes every position a coin row.
        return when (getHeaderCount()) {
            1 -> {
                when (position) {
                    0 -> {
                        if (showHistoryHeader && coinsHistory.isNotEmpty()) {
                            LIST_HISTORY
                        } else if (showPopularHeader && popularDatas.isNotEmpty()) {
                            LIST_POPULAR
                        } else {
                            LIST_COIN_NUMS
                        }
                    }
                    else -> LIST_DEFAULT

                }
            }
            2 -> {
                when (position) {
                    0 -> {
                        if(showHistoryHeader && coinsHistory.isNotEmpty()){
                            LIST_HISTORY
                        }else{
                            LIST_POPULAR
                        }
                    }
                    1-> {
                        if (showCoinNumsHeader) {
                            LIST_COIN_NUMS
                        } else {
                            LIST_POPULAR
                        }
                    }
                    else -> LIST_DEFAULT
                }
            }
            3 -> {
                when (position) {
                    0 -> {
                        LIST_HISTORY
                    }
                    1 -> {
                        LIST_POPULAR
                    }
                    2 -> {
                        LIST_COIN_NUMS
                    }
                    else -> LIST_DEFAULT
                }
            }
            else -> LIST_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is HistoryViewHolder -> {
                // The nested adapter is diffed against a fresh copy rather than coinsHistory
                // itself, because setHistoryCoins clears and refills that list in place. Sharing
                // it would make the old and new lists the same object, and the diff would find no
                // change.
                val historyAdapter = holder.historyAdapter
                val data = ArrayList(coinsHistory)
                val diffResult = DiffUtil.calculateDiff(
                    DepositSearchHistoryAdapter.DiffCallback(historyAdapter.history, data), true
                )
                historyAdapter.history = data
                diffResult.dispatchUpdatesTo(historyAdapter)
            }
            is CoinViewHolder -> { //币种列表
                // Subtracting the header count turns the adapter position into a coin index; for
                // example, with three headers, position 3 is coinItems[0].
                val coin = coinItems[position - getHeaderCount()].currency
                val context = holder.context
                with(holder) {
                    nameView.text = coin.currency
                    fullNameView.text = coin.fullName
                    // Coins that cannot be deposited get the text500 colour and show disableView,
                    // but their row still forwards taps to coinItemClickListener.
                    nameView.setTextColor(
                        if (coin.canDeposit) {
                            context.getThemeColorOrNull(R.attr.design_text900)
                                ?: context.getColor(R.color.design_GRY900)
                        } else {
                            context.getThemeColorOrNull(R.attr.design_text500)
                                ?: context.getColor(R.color.design_GRY500)
                        }
                    )
                    // The listener is set again on every bind, so a recycled row reports its
                    // current coin rather than the one it showed before.
                    this.itemView.setOnClickListener { coinItemClickListener.invoke(coin) }
                    //图片展示
                    Glide.with(context)
                        .load(coin.iconUrl)
                        .placeholder(R.drawable.design_svg_currency_default_icon).into(iconView)
                    //禁用状态
                    disableView.isVisible = !coin.canDeposit
                }
            }
            is PopularViewHolder -> {
                val popularAdapter = holder.popularAdapter
                // The copy-then-diff step mirrors the history header, so popularDatas can change
                // in place without altering the nested adapter's old list.
                val data = ArrayList(popularDatas)
                val diffResult = DiffUtil.calculateDiff(
                    DepositPopularAdapter.DiffCallback(popularAdapter.currencies, data), true
                )
                popularAdapter.currencies = data
                diffResult.dispatchUpdatesTo(popularAdapter)
            }
            is CoinNumsViewHolder -> { //表头
                // Shows the number of coin rows only, without the headers, formatted into
                // all_crypto_unit.
                holder.numsView.text =
                    holder.context.getString(R.string.all_crypto_unit, coinItems.size.toString())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            LIST_HISTORY -> {
                DepositListHistoryHeaderBinding .inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { HistoryViewHolder(this.root).apply {

                        // Nested adapters are created once per holder here, right after
                        // construction, so the lateinit fields are set before any bind reads them.
                        // Each adapter gets a DepositCoinCallback wrapping this outer adapter,
                        // with a different int argument.
                        historyAdapter = DepositSearchHistoryAdapter(DepositCoinCallback(this@DepositCoinsListAdapter, 0))
                        //历史搜索记录
                        searchList.adapter = historyAdapter
                            // Recent searches lay out in four columns with 8dp horizontal and
                            // vertical gaps. The decoration is given the same column count as the
                            // layout manager.
                            searchList.layoutManager = GridLayoutManager(context, 4)
                            val horizontalSpacing = ViewUtils.dpToPixels(8f)
                            val verticalSpacing = ViewUtils.dpToPixels(8f)
                            searchList.addItemDecoration(GridSpaceItemDecoration(4, horizontalSpacing, verticalSpacing))
                            //清空历史数据
                            ivDeleteSearchRecord.setOnClickListener { cleanHistoryClickListener.invoke() }
                    }
                    }
            }
            LIST_POPULAR -> {
                DepositListPopularHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .run { PopularViewHolder(this.root).apply {
                        popularAdapter = DepositPopularAdapter(DepositCoinCallback(this@DepositCoinsListAdapter, 1))
                        popularList.adapter = popularAdapter
                        popularList.layoutManager = LinearLayoutManager(context)

                    }
                    }
            }
            LIST_COIN_NUMS -> {
                ItemDepositCoinTitleHeadBinding.inflate(LayoutInflater.from(parent.context), parent,false)
                    .run { CoinNumsViewHolder(this) }
            }
            else -> { //LIST_DEFAULT
                // Any view type other than the three header types inflates a coin row.
                ItemDepositCoinListBinding.inflate(LayoutInflater.from(parent.context),parent, false)
                    .let{ CoinViewHolder(it) }
            }
        }
    }

    /**
     * Base holder shared by every row type, so onCreateViewHolder can return any of them. It
     * caches the item view's Context for theme colours, Glide and string lookups.
     */
    open inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
    }


    inner class CoinNumsViewHolder(binding: ItemDepositCoinTitleHeadBinding) : ViewHolder(binding.root) {
        val numsView: TextView = binding.title
    }

    inner class CoinViewHolder constructor(binding: ItemDepositCoinListBinding) : ViewHolder(binding.root) {
        val nameView: TextView = binding.tvName
        val fullNameView: TextView = binding.tvFullName
        val disableView: TextView = binding.tvDisable
        val iconView: ShapeableImageView = binding.ivCoin
    }

    inner class HistoryViewHolder constructor(view: View) : ViewHolder(view) {
        /**
         * Set only in onCreateViewHolder; a HistoryViewHolder built any other way would throw on
         * its first bind.
         */
        lateinit var historyAdapter: DepositSearchHistoryAdapter
    }

    inner class PopularViewHolder constructor(view: View) : ViewHolder(view) {
        lateinit var popularAdapter: DepositPopularAdapter
    }

    companion object {
        // view types
        private const val LIST_HISTORY = 0
        private const val LIST_DEFAULT = 1
        private const val LIST_COIN_NUMS = 2
        private const val LIST_POPULAR = 3
    }


}
