/*
 * Supplies BaseReferralHandler with a ReferralQRCode screen built from the link and the code only;
 * the image list it receives is ignored.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager

class ReferralQRCodeHandler(manager: NavigationManager) : BaseReferralHandler(manager) {
    override fun createRouterScreen(
        qrLink: String,
        qrCode: String,
        imageList: List<String>
    ): RouterScreen {
        return RouterScreen.ReferralQRCode(qrLink, qrCode)
    }

}
