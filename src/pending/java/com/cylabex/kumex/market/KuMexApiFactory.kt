/*
 * Builds the KuMexApi Retrofit service from the default Retrofit instance, calling create again on
 * each invoke.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.api.KuMexApi
import com.cylabex.sdk.function.net.RetrofitManager

internal object KuMexApiFactory : Function0<KuMexApi> {
    override fun invoke(): KuMexApi {
        return RetrofitManager.defaultRetrofit.create(KuMexApi::class.java)
    }
}
