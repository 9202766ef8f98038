/*
 * Adapts the Retrofit account-setting endpoint to the data layer's service interface and passes
 * the body through unchanged.
 */
package com.velrivex.poloniex.apix.editaccountsetting

import com.velrivex.poloniex.data.editaccountsetting.datasource.EditAccountSettingService
import com.velrivex.poloniex.domain.model.EditAccountSettingBean
import com.velrivex.poloniex.domain.model.EditAccountSettingBody
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EditAccountSettingServiceImpl @Inject constructor(private val api: EditAccountSettingApi) : EditAccountSettingService {

    override fun editAccountSetting(body: EditAccountSettingBody): Single<Result<EditAccountSettingBean>> {
        // subscribeOn moves the network call onto the IO scheduler, so callers may subscribe from
        // the main thread. The request only starts when the Single is subscribed.
        return api.editAccountSetting(body).subscribeOn(Schedulers.io())
    }
}
