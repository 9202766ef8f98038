/*
 * Singleton manager for editing account settings. Only the repository is kept as a property.
 * customerManager is a bare constructor parameter, so it is not stored.
 */
package com.velrivex.poloniex.domain.editaccountsetting

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.editaccountsetting.datasource.EditAccountSettingRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EditAccountSettingManager @Inject constructor(
    val editAccountSettingRepository: EditAccountSettingRepository,
    customerManager: CustomerManager
) {


}
