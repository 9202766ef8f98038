/*
 * Shows candlestick data for one contract symbol at one period, chosen by a tab index, and keeps
 * it current. fetchKline reads cached candles on an IO thread, and loadData shows them once before
 * requesting candles from KuMexApi. A full batch replaces the data in applyFullData, while a later
 * batch goes through mergeCandles. On an activity refresh, a websocket candle topic then updates
 * the last candle or appends newer ones. All paths write the shared klineData list, which
 * fillMissingCandles gap-fills and returns as the list handed to the adapter. The cache is saved
 * when the page is hidden or the tab changes.
 */
package com.cylabex.kumex.kline

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import com.blankj.utilcode.util.a0
import com.google.gson.reflect.TypeToken
import com.cylabex.data.coin.IndicatorSettings
import com.cylabex.data.database.CacheDatabase
import com.cylabex.data.database.CacheManager
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.WsCandlesEntity
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.network.retrofit.RetrofitClient
import com.cylabex.resources.widget.chart.kline.KLineChartAdapter
import com.cylabex.resources.widget.chart.kline.KLineEntity
import com.cylabex.resources.widget.chart.kline.KlineEnum
import com.cylabex.resources.widget.chart.kline.draw.Status
import com.cylabex.resources.widget.chart.kline.formatter.KlineValueFormatter
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.util.ErrorConsumer
import com.cylabex.sdk.websocket.KlineFetcher
import com.cylabex.sdk.websocket.WsDataHelper
import com.cylabex.utils.BundleHelper
import com.cylabex.utils.GsonUtils
import com.cylabex.utils.ext.BooleanUtils
import com.cylabex.utils.ext.StringUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.bkumex_fragment_kline_tab.*

/**
 * Inner page of the kline page, showing the candles of one period.
 */
class KuMexKlineChildFragment : BasePageFragment(),
    KlineFetcher {

    // Disposed before each new websocket subscription, so this fragment keeps a single candle
    // stream from subscribeWebSocket at a time.
    private var subscription: Disposable? = null

    // Controls the loading spinner and whether cached candles may be applied; selectTab resets it
    // so the new period's cache is shown.
    private var hasLoaded = false

    private val wsDataHelper = WsDataHelper(this)

    private val adapter by lazy { KLineChartAdapter() }

    // Candles oldest first with gaps filled; code indexes it with adapter.count - 1, so its size
    // is expected to match the adapter's count.
    private val klineData = ArrayList<KLineEntity>()

    // Null only when there are no arguments, since Bundle.getInt returns 0 for a missing key.
    private val from: Int? by lazy {
        arguments?.getInt("from")
    }

    private val symbol by lazy {
        arguments?.getString("data")
    }

    // Captured per request in loadData so responses for an earlier period are dropped.
    private var period = KlineEnum.ONE_MINUTE

    // Starts at -1 so the first selectTab call for any real position is never ignored.
    private var lastPosition = -1

    private val tradeApi by lazy { RetrofitClient.create(KuMexApi::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.bkumex_fragment_kline_tab
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view does not exist yet, so the kline_view?. call in setPeriodFromType has no effect
        // here; onViewCreated sets the draw-line flag itself.
        setPeriodFromType(from)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kline_view.setWaterMarkUrl(
            ServiceRouter.getService(IKuMexProxy::class.java).klineRemarkUrl
        )
        kline_view.setAdapter(adapter)
        kline_view.setMainStatus(Status.NONE)
        kline_view.setMainDrawLine(from != null && from == 0)

        // Assumes the host activity implements IKlineFragmentProvider; any other host fails this
        // cast.
        val type = (activity as KuMexKlineFragment.IKlineFragmentProvider).type
        kline_view.setValueFormatter(
            KlineValueFormatter(type)
        )
        kline_view.setOverScrollRange(a0.a(80f))
        refreshIndicators()
    }

    override fun refresh() {
        fetchKline(true)
        refreshIndicators()
    }

    // Hiding the page saves the current candles under the symbol and period key, and the websocket
    // subscriptions follow visibility.
    override fun onVisibilityChanged(show: Boolean) {
        if (!show && klineData.isNotEmpty()) {
            saveCache(StringUtils.normalize(symbol), period.name, klineData)
        }
        wsDataHelper.updateSubscriptions(show)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun fetchKline(isActivityRefresh: Boolean) {
        if (BooleanUtils.isTrue(activity?.isFinishing)) {
            return
        }
        if (!hasLoaded) showLoading()
        // The cache read runs off the main thread; if it throws, an empty list is passed on so the
        // network request still happens.
        Observable.just("getCache").subscribeOn(Schedulers.io())
            .map { loadCachedData(StringUtils.normalize(symbol), period.name) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                loadData(list, isActivityRefresh)
            },
                { e ->
                    loadData(ArrayList(), isActivityRefresh)
                    e.printStackTrace()
                })
    }

    private fun loadCachedData(symbol: String, type: String): List<KLineEntity> {
        // The key is the normalized symbol followed by the period name, e.g. "ABC" and "ONE_HOUR"
        // give "ABCONE_HOUR", the same key saveCache writes.
        val mapData = CacheDatabase.getDatabase().mapDao.getMapData(symbol + type)
        val cacheStr = mapData?.value
        return if (!TextUtils.isEmpty(cacheStr)) {
            GsonUtils.fromJson(cacheStr, object : TypeToken<List<KLineEntity>>() {}.type)
        } else ArrayList()
    }

    @SuppressLint("CheckResult")
    private fun loadData(cacheData: List<KLineEntity>, isActivityRefresh: Boolean) {
        // Cached candles are applied only before the first load and only when present, so they
        // never overwrite data already on screen.
        if (!hasLoaded && cacheData.isNotEmpty()) {
            klineData.clear()
            klineData.addAll(cacheData)
            adapter.setData(fillMissingCandles())
            hasLoaded = true
            resetChart()
            kline_view.notifyDataChanged()
        }

        // A full range is requested when nothing is held or the activity refreshed; otherwise only
        // from the last candle's time. Times are in milliseconds and divided by 1000 because the
        // request takes seconds.
        val isFirstBatch = klineData.size <= 0 || isActivityRefresh
        val requestPeriod = period
        tradeApi.getCandles(
            (if (isFirstBatch) period.getStart(1000) else klineData[klineData.size - 1].time) / 1000,
            period.end / 1000,
            symbol,
            period.resolution
        ).compose(RxSchedulers.applySchedulers())
            .subscribe({ list ->
                if (requestPeriod != period) return@subscribe
                if (isFirstBatch) applyFullData(list) else mergeCandles(list)
                // The websocket stream is (re)started only on the activity-refresh path, after the
                // REST data is in place.
                if (isActivityRefresh) subscribeWebSocket()
            }, ErrorConsumer(this, false))
    }

    private fun applyFullData(it: ArrayList<Array<String>>) {
        if (kline_view == null)
            return
        // An empty response shows the empty state and counts as loaded, leaving klineData
        // unchanged.
        if (it.isEmpty()) {
            showEmptyState()
            hasLoaded = true
            return
        }
        klineData.clear()
        kline_view?.clearChartData()
        resetChart()
        for (i in it.indices) {
            // Inserting each row at index 0 reverses the response order, e.g. rows for t3, t2, t1
            // become t1, t2, t3.
            klineData.add(0, toKlineEntity(it[i]))
        }
        adapter.setData(fillMissingCandles())
        // notifyDataChanged runs only on the first load; refreshView runs on every full batch.
        if (!hasLoaded) {
            kline_view.notifyDataChanged()
        }
        kline_view.refreshView()
        hasLoaded = true
    }

    private fun refreshIndicators() {
        setMainIndicator(mainIndicatorId)
        setChildIndicator(childIndicatorId)
        kline_view?.invalidate()
    }

    @get:IdRes
    private val mainIndicatorId: Int
        private get() {
            // Stored indices 0 to 2 map to MA, EMA and BOLL; any other value hides the main
            // indicator.
            return when (IndicatorSettings.Settings.mainIndicator()
            ) {
                0 -> R.id.tv_kline_ma
                1 -> R.id.tv_kline_ema
                2 -> R.id.tv_kline_boll
                else -> R.id.tv_hide_main
            }
        }

    @get:IdRes
    private val childIndicatorId: Int
        private get() {
            // Stored indices 0 to 2 map to MACD, KDJ and RSI; any other value hides the child
            // indicator.
            return when (IndicatorSettings.Settings.childIndicator()
            ) {
                0 -> R.id.tv_kline_macd
                1 -> R.id.tv_kline_kdj
                2 -> R.id.tv_kline_rsi
                else -> R.id.tv_hide_no_main
            }
        }

    // Called only when klineData already holds candles, so the last element exists.
    private fun mergeCandles(it: ArrayList<Array<String>>) {
        for (i in it.indices) {
            val time = it[i][0].toLong() * 1000L
            // A newer row is appended and gaps refilled, and a row matching the last candle's time
            // replaces it. Older rows are ignored.
            if (time > klineData[klineData.size - 1].time) {
                klineData.add(toKlineEntity(it[i]))
                adapter.setData(fillMissingCandles())
            } else if (klineData[adapter.count - 1].time == time) {
                adapter.updateItem(adapter.count - 1, toKlineEntity(it[i]))
            }
        }
    }

    /**
     * Inserts copies of the previous candle wherever a period is missing between two candles.
     */
    private fun fillMissingCandles(): List<KLineEntity> {
        // Resolution is in minutes, so 5 gives an offset of 300000 ms per candle.
        val offset = period.resolution.toLong() * 60 * 1000
        val data = ArrayList<KLineEntity>()
        // Requires klineData to be non-empty.
        data.add(klineData[0])
        for (i in 1 until klineData.size) {
            // E.g. times 0 and 900000 with offset 300000 give num 3, so copies are inserted at
            // 300000 and 600000. A num of 0 adds nothing.
            val num = (klineData[i].time - klineData[i - 1].time) / offset
            if (num != 1L) {
                for (j in 1 until num) {
                    val timestamp = klineData[i - 1].time + offset * j
                    val timeString = period.getTimeString(timestamp)
                    val entity = KLineEntity.copyLastKline(
                        klineData[i - 1].close, timestamp, timeString
                    )
                    data.add(entity)
                }
            }
            data.add(klineData[i])
        }
        // klineData's contents are replaced with the filled list and that same list object is
        // returned.
        klineData.clear()
        klineData.addAll(data)
        return klineData
    }

    private fun toKlineEntity(klineData: Array<String>): KLineEntity {
        val entity = KLineEntity()
        // Row layout used here: 0 time in seconds, 1 open, 2 close, 3 high, 4 low, 6 turnover;
        // index 5 is not read.
        entity.time = klineData[0].toLong() * 1000L
        entity.timeString = period.getTimeString(klineData[0].toLong() * 1000L)
        entity.open = klineData[1].toFloat()
        entity.close = klineData[2].toFloat()
        entity.high = klineData[3].toFloat()
        entity.low = klineData[4].toFloat()
        entity.turnover = klineData[6].toFloat()
        return entity
    }


    fun saveCache(symbol: String, type: String, data: ArrayList<KLineEntity>) {
        // Writes the same key that loadCachedData reads.
        CacheManager.saveValue(symbol + type, GsonUtils.toJson(data))
    }

    fun updateMainIndicator(isMain: Boolean) {
        kline_view?.clearDrawStatus()
        if (isMain) kline_view?.setMainStatus(Status.NONE) else kline_view?.clearChildDraw()
    }

    // An unmatched id leaves the main indicator cleared with no new status set.
    fun setMainIndicator(@IdRes checkedId: Int) {
        kline_view?.clearDrawStatus()
        when (checkedId) {
            R.id.tv_kline_ma -> {
                kline_view?.setMainStatus(Status.MA)
            }
            R.id.tv_kline_ema -> {
                kline_view?.setMainStatus(Status.EMA)
            }
            R.id.tv_kline_boll -> {
                kline_view?.setMainStatus(Status.BOLL)
            }
            R.id.tv_hide_main -> {
                kline_view?.setMainStatus(Status.NONE)
            }
        }
    }

    fun setChildIndicator(@IdRes checkedId: Int) {
        kline_view?.clearDrawStatus()
        when (checkedId) {
            R.id.tv_kline_macd -> {
                kline_view?.setChildDraw(0)
            }
            R.id.tv_kline_kdj -> {
                kline_view?.setChildDraw(1)
            }
            R.id.tv_kline_rsi -> {
                kline_view?.setChildDraw(2)
            }
            R.id.tv_hide_no_main -> {
                kline_view?.clearChildDraw()
            }
        }
    }

    fun subscribeWebSocket() {
        // The new topic is subscribed only inside the unsubscribeAll callback, after the previous
        // Disposable is disposed; the topic argument is symbol, underscore, resolution.
        wsDataHelper.unsubscribeAll {
            subscription?.dispose()
            subscription = wsDataHelper.subscribe(
                "/contractMarket/app-candle:%s",
                symbol + "_" + period.resolution
            ).filter {
                // Messages whose topic does not match the current symbol and period are dropped.
                String.format("/contractMarket/app-candle:%s", symbol + "_" + period.resolution) == it.topic
            }.map { it.data as WsCandlesEntity }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ candlesRaw ->
                    if (adapter.count != 0 && klineData[adapter.count - 1].time == candlesRaw.candles[0].toLong() * 1000) {
                        adapter.updateItem(
                            adapter.count - 1,
                            candlesRaw.convertToKlineData(
                                period,
                                klineData[adapter.count - 1]
                            )
                        )
                    } else if (adapter.count == 0 || klineData[adapter.count - 1].time < candlesRaw.candles[0].toLong() * 1000
                    ) {
                        klineData.add(candlesRaw.convertToKlineData(period))
                        adapter.setData(fillMissingCandles())
                    }
                }, { it.printStackTrace() })
            // Passed to addDisposable so it is disposed together with the fragment's other
            // subscriptions.
            addDisposable(subscription)
        }
    }

    fun selectTab(position: Int) {
        // Re-selecting the current tab does nothing.
        if (position == lastPosition)
            return
        lastPosition = position
        if (klineData.isNotEmpty())
            saveCache(StringUtils.normalize(symbol), period.name, klineData)
        // Reset first so a position with no mapping falls back to one minute instead of keeping
        // the old period.
        period = KlineEnum.ONE_MINUTE
        setPeriodFromType(position)
        hasLoaded = false
        refresh()
    }

    private fun setPeriodFromType(from: Int?) {
        // Indices 0 and 1 both map to one-minute candles; only index 0 turns on setMainDrawLine.
        kline_view?.setMainDrawLine(from != null && from == 0)
        period = when (from) {
            0, 1 -> KlineEnum.ONE_MINUTE
            2 -> KlineEnum.FIVE_MINUTE
            3 -> KlineEnum.FIFTEEN_MINUTE
            4 -> KlineEnum.THIRTY_MINUTE
            5 -> KlineEnum.ONE_HOUR
            6 -> KlineEnum.TWO_HOUR
            7 -> KlineEnum.FOUR_HOUR
            8 -> KlineEnum.EIGHT_HOUR
            9 -> KlineEnum.ONE_DAY
            10 -> KlineEnum.ONE_WEEK
            else -> period
        }
    }

    companion object Factory {

        /**
         * create a new instance for [KuMexKlineChildFragment] to show.
         *
         * @param from Which kline that you want to show. e.g.: One hour, One day, One week... etc.
         * @return [KuMexKlineChildFragment] instance.
         */
        fun newInstance(from: Int, isLan: Boolean, symbols: String): KuMexKlineChildFragment {
            // The "type" boolean is stored but not read anywhere in this class.
            return KuMexKlineChildFragment().apply {
                arguments = BundleHelper()
                    .putInt("from", from)
                    .putString("data", symbols)
                    .putBoolean("type", isLan)
                    .build()
            }
        }

    }
}
