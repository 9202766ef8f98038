/*
 * Declares the Retrofit endpoint that posts an account-setting edit body and returns a Single
 * Result holding the bean. Unlike the Idv endpoints, it uses the Wrapped annotation instead of a
 * Response envelope.
 */
package com.velrivex.poloniex.apix.editaccountsetting

import com.velrivex.poloniex.domain.model.EditAccountSettingBean
import com.velrivex.poloniex.domain.model.EditAccountSettingBody
import com.velrivex.poloniex.domain.model.Result
import com.ixsaza.moshi.adapters.Wrapped
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface EditAccountSettingApi {

    @Wrapped
    @POST("/v1/accounts/editAccountSetting")
    fun editAccountSetting(@Body body: EditAccountSettingBody): Single<Result<EditAccountSettingBean>>
}
