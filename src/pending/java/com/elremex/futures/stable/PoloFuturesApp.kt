/*
 * Sets up the futures module when the app is created: routing, the account source for data,
 * Retrofit with PoloFuturesInterceptor, the WebSocket client and a repeating currency price fetch.
 * onAppCreate does this only when v.e() is true; the other lifecycle hooks are empty. After setup,
 * any change in user info drops the socket. The price for the user's currency is reloaded on the
 * looper task and whenever RateDataManager signals a refresh. The two nested classes let the data
 * and socket layers read login state and currency from FuturesManager.getUser().
 */
package com.elremex.futures.stable

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.e0
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.r
import com.blankj.utilcode.util.v
import com.cylabex.data.DataInitManager
import com.cylabex.data.rate.RateDataManager
import com.cylabex.network.websocket.WebSocketClient
import com.cylabex.network.websocket.WebSocketConfig
import com.cylabex.router.core.RouterConfig
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.function.looper.KuCoinLooper
import com.cylabex.sdk.function.looper.KuCoinLooperTask
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.lifecycle.AppLifecycle
import com.cylabex.sdk.websocket.WebSocketManager
import com.cylabex.utils.DimensionUtils.StringUtils
import com.cylabex.utils.rx_activity_result2.RxActivityResult
import com.elremex.futures.FuturesManager
import com.elremex.futures.PoloApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PoloFuturesApp : AppLifecycle {
    /**
     * Created on first use, so the default Retrofit already carries the base URL and interceptor
     * set in initInMainProcess by the time loadCurrencyPrice runs.
     */
    private val poloApi = lazy {
        RetrofitManager.getDefaultRetrofit().create(PoloApi::class.java)
    }

    private fun getPoloApi(): PoloApi {
        return poloApi.value
    }

    @SuppressLint("CheckResult")
    private fun loadCurrencyPrice() {
        // The currency is read on each call, so a changed user currency is used on the next fetch.
        // Errors are only printed, and no update is made.
        getPoloApi()
            .getCurrencyPrice(FuturesManager.getUser().currency)
            .compose(RxSchedulers.ioToMain())
            .subscribe({
                RateDataManager.updateCurrencyPrice(it)
            }, {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    private fun initInMainProcess(application: Application) {
        ServiceRouter.init(
            RouterConfig.Builder()
                .setLogErrors(false)
                .setInternalName("polo")
                .setErrorHandler { e ->
                    r.k("Router", e)
                }
                .build(application)
        )
        DataInitManager.setAccountProvider(DataInitUserProvider())
        RetrofitManager.isDebug = false
        // intercept reads this value on every request and skips URL rewriting while it is not a
        // valid URL. It must therefore be set before any request goes out. The same value becomes
        // Retrofit's default base URL.
        PoloFuturesInterceptor.baseUrl = FuturesManager.getBaseUrl()
        RetrofitManager.setDefaultBaseUrl(PoloFuturesInterceptor.baseUrl)
        RetrofitManager.addInterceptors(PoloFuturesInterceptor())
        WebSocketManager.isLogMessages = false
        WebSocketManager.loginChecker = WebSocketLoginProvider()

        // The socket client is built disabled and reuses RetrofitManager's OkHttpClient instance.
        // Its connection params come from DataInitManager.createSocketConfig().
        WebSocketClient.init(
            WebSocketConfig.Builder()
                .setEnabled(false)
                .setClient(RetrofitManager.getOkHttpClientInstance())
                .setParams {
                    return@setParams DataInitManager.createSocketConfig()
                }
                .build(application))
        // The delegate is initialised only after networking is configured, and not at all if no
        // delegate is set.
        FuturesManager.getDelegate()?.init(FuturesManager.getConfig())

        // Reconnect the sockets whenever the user info changes
        FuturesManager.getUserInfoObs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every user info emission, whatever its Boolean value, first disconnects the
                // client and then reports a "login" connection error to WebSocketManager.
                WebSocketClient.getInstance().disconnect()
                WebSocketManager.onConnectionError(RuntimeException("login"))
            }

        // Registers loadCurrencyPrice under the name "getSingleCurrency" to repeat at an interval
        // of 30, in the looper's units.
        KuCoinLooper.addTask(
            KuCoinLooperTask.Builder("getSingleCurrency")
                .setAction { loadCurrencyPrice() }
                .setInterval(30L)
                .build()
        )
        // Only true refresh signals trigger a reload; the filter drops false values.
        RateDataManager.getRefreshObs().observeOn(AndroidSchedulers.mainThread()).filter {
            it
        }.subscribe({
            loadCurrencyPrice()
        }, {
            it.printStackTrace()
        })
    }

    override fun onAppInit(application: Application) {

    }

    override fun onAppCreate(application: Application) {
        // All setup runs only when v.e() returns true. Otherwise none of the routing, network or
        // socket configuration happens.
        if (v.e()) {
            e0.b(application)
            RxActivityResult.init(application)
            h_2.c()
            initInMainProcess(application)
        }
    }

    override fun onAttachContext(base: Context) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * Serves as DataInitManager's account source. Each value is read live from the current user,
     * and a null id becomes an empty string.
     */
    class DataInitUserProvider : DataInitManager.AccountProvider {

        override fun getCurrency4(): String {
            return FuturesManager.getUser().currency
        }

        override fun getUserId(): String {
            return StringUtils.orEmpty(FuturesManager.getUser().id)
        }

        override fun hasLogin(): Boolean {
            return FuturesManager.getUser().hasLogin()
        }
    }

    /**
     * Lets WebSocketManager ask for login state, which is read live from FuturesManager.
     */
    class WebSocketLoginProvider : WebSocketManager.LoginChecker {

        override fun hasLogin(): Boolean {
            return FuturesManager.getUser().hasLogin()
        }
    }
}
