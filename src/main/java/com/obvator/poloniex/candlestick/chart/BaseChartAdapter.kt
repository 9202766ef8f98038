package com.obvator.poloniex.candlestick.chart

import android.database.DataSetObservable
import android.database.DataSetObserver
import com.obvator.poloniex.candlestick.chart.base.IAdapter

/**
 * The chart's data source: the candles come from the subclass; this part keeps the orders drawn
 * over them, which market they belong to and which kinds are shown, and tells the chart when
 * anything changes.
 */
abstract class BaseChartAdapter : IAdapter {

    private val dataSetObservable = DataSetObservable()
    private var marketType: String = ""
    private var displayFlags: String = ""
    private var orders: List<Any> = emptyList()
    private var planOrders: List<Any> = emptyList()

    abstract fun getSymbol(): String?

    abstract fun getInterval(): String?

    abstract fun getTimeLabels(): List<String>

    abstract fun getValueLabels(): List<String>

    override fun getOrders(): List<Any> = orders

    override fun getPlanOrders(): List<Any> = planOrders

    override fun getDisplayFlags(): String = displayFlags

    override fun getMarketType(): String = marketType

    /**
     * Sets the market ("spot" or "future") and the kinds of order shown, and replaces the orders
     * and plan orders that are given; a null list keeps the current one.
     */
    fun updateOrders(coinid: String, orderShowType: String, buySellData: List<Any>?, updateData: List<Any>?) {
        marketType = coinid
        displayFlags = orderShowType
        buySellData?.let { orders = it }
        updateData?.let { planOrders = it }
        notifyDataChanged()
    }

    fun notifyDataChanged() {
        dataSetObservable.notifyChanged()
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }
}
