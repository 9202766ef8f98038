/*
 * Supplies a KuMexApi by creating it from the default Retrofit instance each time it is invoked.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.api.KuMexApi
import com.cylabex.sdk.function.net.RetrofitManager

private object HoldPositionApiProvider : () -> KuMexApi {

    override fun invoke(): KuMexApi {
        return RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)
    }

}
