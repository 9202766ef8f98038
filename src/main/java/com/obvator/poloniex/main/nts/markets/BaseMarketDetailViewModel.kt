package com.obvator.poloniex.main.nts.markets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

abstract class BaseMarketDetailViewModel<T : IntervalType>(application: Application) :
    BaseViewModel(application) {

    /**
     * Screen state for the kline chart. klineData holds whatever untyped list getKlines returns.
     */
    val selectedInterval = MutableLiveData<IntervalType>()
    val klineLoading = MutableLiveData<Boolean>()
    val klineError = MutableLiveData<Throwable>()
    val klineData = MutableLiveData<ArrayList<*>>()

    /**
     * emit kline data
     */
    fun postKlineData(intervalType: IntervalType) {
        // The list is read at call time and nothing is fetched here, so call fetchKlines to load
        // new data.
        val data = getKlines(intervalType)
        klineData.setOrPostValue(data)
    }

    /**
     * return kline by passing kline type
     * @param type IntervalType
     * @return ArrayList
     */
    abstract fun getKlines(type: IntervalType): ArrayList<*>

    /**
     * fetch kline data
     * @param type IntervalType
     * @param refresh Boolean : refresh or not
     * @param endTime Long
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchKlines(type: IntervalType, pType: IntervalType? = null, refresh: Boolean = false, endTime: Long = System.currentTimeMillis()) =
        loadKLineData(type as T, pType as T?, refresh, endTime)

    /**
     * load kline data of the screen's own interval type
     */
    abstract fun loadKLineData(intervalType: T, lastIntervalType: T?, isRefresh: Boolean, endTime: Long)

    /**
     * The subscription joins the view model's disposables container and shares its lifetime.
     */
    fun addDisposable(disposable: Disposable) {
        disposable.addTo(this.disposables)
    }
}
