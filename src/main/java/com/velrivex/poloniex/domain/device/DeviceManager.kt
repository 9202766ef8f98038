/*
 * Routes a device token to one of two NewTradeSystemRepository calls, chosen by a flag, and starts
 * that call by subscribing. The caller gets nothing back: success and failure are both dropped
 * here. The other injected collaborators are kept as public properties.
 */
package com.velrivex.poloniex.domain.device

import com.velrivex.poloniex.domain.device.datasource.DeviceRepository
import com.velrivex.poloniex.domain.language.LanguageRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceManager @Inject constructor(
    val deviceRepository: DeviceRepository,
    val ntsRepository: NewTradeSystemRepository,
    val sessionManager: SessionManager,
    val languageRepository: LanguageRepository
) {

    /**
     * A true needSubscribe sends the token through getAssetInfo, and a false one sends it through
     * deleteAddress.
     */
    fun syncDeviceToken(deviceToken: String, needSubscribe: Boolean) {
        val observable = if (needSubscribe) {
            ntsRepository.getAssetInfo(deviceToken)
        } else {
            ntsRepository.deleteAddress(deviceToken)
        }

        // Passing an error callback means a failure ends here and is not routed to RxJava's global
        // error handler.
        observable.subscribe({

        }) {

        }
    }
}
