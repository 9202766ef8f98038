/*
 * Turns raw [price, amount] pairs into order-book rows for one side of the book. setRawData snaps
 * each price to the grid set by priceMultiplier and tickSizePrecision, merges neighbours that land
 * on the same price, and drops amounts below the precision. applyList then trims the rows to
 * rowLimit, computes running totals in a direction chosen by orderBookType and direction, records
 * maxTotal, and hands the rows to the list. convert draws each row with a progress bar scaled by
 * maxAmount. Most setters only store a value, which takes effect at the next rebuild or bind.
 */
package com.cylabex.kumex.trade

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.data.coin.CoinConfig
import com.cylabex.data.entity.OrderBookData
import com.cylabex.data.rate.format
import com.cylabex.data.rate.scaleOf
import com.cylabex.kumex.R
import com.cylabex.resources.widget.OrderBookItemView
import com.cylabex.utils.DecimalMath
import com.cylabex.utils.ext.orDefault
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.LinkedHashSet
import kotlin.math.pow

class OrderBookAdapter(
    private val orderBookType: Int,
    private val direction: Int = 0
) : BaseQuickAdapter<OrderBookData, BaseViewHolder>(R.layout.bkumex_item_orderbook) {


    /**
     * Divisor for the progress bar, supplied from outside through setMaxAmount; it is separate
     * from maxTotal.
     */
    private var maxAmount = 0.0
    private var maxTotal = 0.0
    private var useRateFormat = true
    private var rateMultiplier = BigDecimal.ONE
    private var precision = 8
    /**
     * Zero means prices are shown unsnapped; any other value is the price step used for grouping.
     */
    private var priceMultiplier = BigDecimal.ZERO

    /**
     * The number of decimal places of the price grid used while snapping prices in formatPrice.
     */
    private var tickSizePrecision = 1

    private var rowLimit = 20
    private var limitShow = true
    private var dataList = mutableListOf<OrderBookData>()
    private var rawList = mutableListOf<DoubleArray>()
    private val amounts = arrayListOf<Double>()

    private val formattedPrices = arrayListOf<String>()

    //币的展示数量
    private var displayMode = CoinConfig.displayMode()

    /**
     * Formatted price strings that should be drawn bold, matched against displayPrice.
     */
    private val boldPrices = LinkedHashSet<String>()

    var selectListener: OrderBookItemView.OnSelectListener? = null

    init {
        setHasStableIds(true)
    }

    /**
     * Builds cumulative totals. When orderBookType and direction are both 0, totals run from the
     * last row upward; otherwise they run from the first row down. Example: amounts [1,2,3] give
     * [6,5,3] in the first case and [1,3,6] in the second.
     */
    private fun computeTotals(orderBookEntities: List<OrderBookData>) {
        if (orderBookType == 0 && direction == 0) {
            for (j in orderBookEntities.size - 1 downTo 0) {
                orderBookEntities[j].totalAmount = run {
                    if (j == orderBookEntities.size - 1)
                        orderBookEntities[j].displayAmount
                    else
                        DecimalMath.add(orderBookEntities[j].displayAmount, orderBookEntities[j + 1].totalAmount)
                }
            }
        } else {
            for ((i, data) in orderBookEntities.withIndex()) {
                data.totalAmount = run {
                    if (i == 0)
                        data.displayAmount
                    else
                        DecimalMath.add(data.displayAmount, orderBookEntities[i - 1].totalAmount)
                }
            }
        }
    }

    /**
     * 按价格合并精度取整，orderBookType 为 0 时向上取整
     */
    private fun formatPrice(price: Double): String {
        // With multiplier 0.5 and tickSizePrecision 1, step mInt is 5. The price 10.32 scales to
        // oInt 103 (toLong truncates). Type 0 rounds up, since 103 % 5 = 3 gives 105, shown as
        // "10.5"; other types round down to 100, shown as "10".
        return if (priceMultiplier == BigDecimal.ZERO) {
            BigDecimal(price.toString()).stripTrailingZeros().toPlainString()
        } else {
            val mutiplier = BigDecimal.TEN.pow(tickSizePrecision)

            val mInt = (priceMultiplier * mutiplier).toLong()
            val oInt = BigDecimal(price.toString()).multiply(mutiplier).toLong()
            val result = if (orderBookType == 0) {
                when (oInt % mInt) {
                    0L -> {
                        mInt * (oInt / mInt)
                    }
                    else -> {
                        mInt * (oInt / mInt) + mInt
                    }
                }
            } else {
                mInt * (oInt / mInt)
            }
            val bigDecimal = BigDecimal.valueOf(result.toLong())
            bigDecimal.divide(mutiplier, tickSizePrecision, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }

    }

    /**
     * Without rate format, the amount is multiplied by rateMultiplier and shown to the scale given
     * by scaleOf(), or 2 decimal places when that yields nothing.
     */
    private fun formatAmount(amount: Double): String {
        return if (useRateFormat) {
            amount.format(precision = precision, keepTrailingZeros = true)
        } else {
            BigDecimal(amount.toString()).multiply(rateMultiplier).format(
                precision = rateMultiplier.scaleOf().orDefault(2),
                keepTrailingZeros = true
            )
        }
    }

    /**
     * 针对contract的列表处理
     */
    private fun applyList(list: List<OrderBookData>) {
        // With limitShow on, type 0 keeps the last rowLimit rows and other types keep the first
        // ones. For example, 30 rows with a limit of 20 keep indices 10 to 29 for type 0.
        var tempList = list
        if (limitShow && tempList.size > rowLimit) {
            tempList = if (orderBookType == 0) {
                tempList.subList(tempList.size - rowLimit, tempList.size)
            } else {
                tempList.subList(0, rowLimit)
            }
        }
        // Reversal happens before computeTotals, so totals follow the order the rows are shown in.
        if (direction == 1 && orderBookType == 0) tempList = tempList.reversed()
        computeTotals(tempList)
        //更新最大总和
        maxTotal = 0.0
        tempList.forEach {
            maxTotal = maxTotal.coerceAtLeast(it.totalAmount)
        }
        replaceData(tempList)
    }

    /**
     * 清空 数据
     */
    fun clearData() {
        // Empties the raw, merged and formatted caches and the bold set, then redraws; the rows
        // already passed to replaceData are not replaced here.
        dataList.clear()
        rawList.clear()
        amounts.clear()
        formattedPrices.clear()
        boldPrices.clear()
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: OrderBookData) {
        (helper.itemView as OrderBookItemView).apply {
            setAmountColor(ContextCompat.getColor(mContext, R.color.emphasis))
            // Progress is totalAmount over maxAmount in percent; for example, a total of 5 with
            // maxAmount 20 gives 25.
            setProgress((item.totalAmount / maxAmount).toFloat() * 100)
            setBoldStyle(boldPrices.contains(item.displayPrice))
            // Mode 1 shows each row's own amount; any other mode shows the cumulative total.
            if (displayMode == 1) {
                setText(item.displayPrice, formatAmount(item.displayAmount))
            } else {
                setText(item.displayPrice, formatAmount(item.totalAmount))
            }
        }
    }

    fun getRowLimit(): Int {
        return rowLimit
    }

    /**
     * The select listener and background are applied only when a view is created, so
     * selectListener must be set before rows are first inflated.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val itemView = super.getItemView(layoutResId, parent) as OrderBookItemView
        selectListener?.let {
            itemView.setOnSelectListener(it)
            itemView.setBackgroundResource(R.drawable.selector_orderbook_item_background)
        }
        itemView.setOrderBookType(orderBookType)
        itemView.setDirection(direction)
        return itemView
    }

    fun getDisplayMode(): Int {
        return displayMode
    }

    /**
     * 获取总和最大值
     */
    fun getMaxTotal() = maxTotal


    fun setPrecision(precision: Int) {
        this.precision = precision
    }

    /**
     * Prices are snapped with the current multiplier so they match displayPrice strings;
     * setPriceMultiplier does not rebuild this set afterwards.
     */
    fun setBoldPrices(prices: List<Double>) {
        boldPrices.clear()
        boldPrices.addAll(prices.map {
            formatPrice(it)
        })
        notifyDataSetChanged()
    }

    fun setMaxAmount(maxAmount: Double) {
        this.maxAmount = maxAmount
        notifyDataSetChanged()
    }

    fun setRateMultiplier(rateMultiplier: BigDecimal) {
        this.rateMultiplier = rateMultiplier
    }

    /**
     * Each array is read as [price, amount]. Only adjacent rows with equal snapped prices merge,
     * so the input must be sorted by price. The amount of a row is carried into the next one, and
     * only the last row of each run is emitted. Example: with step 0.5 on type 0, prices 10.32,
     * 10.34 and 10.6 snap to 10.5, 10.5 and 11, giving two rows.
     */
    fun setRawData(list: MutableList<DoubleArray>) {
        rawList = list
        amounts.clear()
        formattedPrices.clear()
        list.forEach {
            amounts.add(it[1])
            formattedPrices.add(formatPrice(it[0]))
        }
        val bookEntities = arrayListOf<OrderBookData>()
        for (i in list.indices) {
            if ((i != list.size - 1) && (formattedPrices[i] == formattedPrices[i + 1])) {
                // 价格相等 数量加起来
                amounts[i + 1] = DecimalMath.add(amounts[i + 1], amounts[i])
            } else {
                bookEntities.add(OrderBookData().apply {
                    displayPrice = formattedPrices[i]
                    displayAmount = amounts[i]
                })
            }
        }
        //去掉小于数量精度的挂单
        val minAmount = 10.0.pow(-precision)

        // With precision 8, amounts below 1e-8 are dropped; the precision used is the one stored
        // when this runs.
        dataList = bookEntities.filter { it.displayAmount >= minAmount }.toMutableList()
        applyList(dataList)
    }

    /**
     * Re-runs grouping on the stored raw list, so the new price step takes effect at once.
     */
    fun setPriceMultiplier(priceMultiplier: BigDecimal) {
        this.priceMultiplier = priceMultiplier
        setRawData(rawList)
    }

    fun setUseRateFormat(useRateFormat: Boolean) {
        this.useRateFormat = useRateFormat
    }

    /**
     * Reapplies the trim to the already-merged rows without regrouping prices.
     */
    fun setLimitShow(limitShow: Boolean) {
        this.limitShow = limitShow
        applyList(dataList)
    }

    fun setRowLimit(rowLimit: Int) {
        this.rowLimit = rowLimit
    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
    }

    fun setTickSizePrecision(tickSizePrecision: Int) {
        this.tickSizePrecision = tickSizePrecision
    }
}
