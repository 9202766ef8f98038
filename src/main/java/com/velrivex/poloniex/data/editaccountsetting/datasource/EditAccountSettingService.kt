/*
 * Declares one remote call that submits an EditAccountSettingBody and emits an
 * EditAccountSettingBean wrapped in Result, as a single Single.
 */
package com.velrivex.poloniex.data.editaccountsetting.datasource

import com.velrivex.poloniex.domain.model.EditAccountSettingBean
import com.velrivex.poloniex.domain.model.EditAccountSettingBody
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface EditAccountSettingService {
    fun editAccountSetting(body: EditAccountSettingBody): Single<Result<EditAccountSettingBean>>
}
