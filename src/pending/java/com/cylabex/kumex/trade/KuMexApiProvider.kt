/*
 * Supplies a KuMexApi built from the default Retrofit instance. Retrofit.create builds a new proxy
 * on every invoke, so nothing is cached here.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.api.KuMexApi
import com.cylabex.sdk.function.net.RetrofitManager

internal object KuMexApiProvider : () -> KuMexApi {
    override fun invoke(): KuMexApi {
        return RetrofitManager.defaultRetrofit.create(KuMexApi::class.java)
    }
}
