/*
 * Implements EditAccountSettingRepository around an EditAccountSettingService, which @JvmField
 * exposes to Java as a public field.
 */
package com.velrivex.poloniex.data.editaccountsetting

import com.velrivex.poloniex.data.editaccountsetting.datasource.EditAccountSettingService
import com.velrivex.poloniex.domain.editaccountsetting.datasource.EditAccountSettingRepository

class EditAccountSettingRepositoryImpl(
    @JvmField val editAccountSettingService: EditAccountSettingService
) : EditAccountSettingRepository {
}
