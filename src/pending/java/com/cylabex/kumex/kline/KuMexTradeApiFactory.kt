/*
 * Factory that creates the KuMexApi Retrofit service from RetrofitManager's default Retrofit. Each
 * invoke calls create again and returns a new service proxy.
 */
package com.cylabex.kumex.kline

import com.cylabex.kumex.api.KuMexApi
import com.cylabex.sdk.function.net.RetrofitManager
import kotlin.jvm.functions.Function0

internal object KuMexTradeApiFactory : Function0<KuMexApi> {
    override fun invoke(): KuMexApi {
        return RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)
    }
}
