/*
 * Gets ConfirmIdentityController's presenter under a fixed key. The factory lambda builds a
 * ConfirmIdentityPresenter around the supplied IdentityVerificationManager, and the result is cast
 * to that type.
 */
package com.obvator.poloniex.main.confirmidentity

import com.velrivex.poloniex.domain.identity.IdentityVerificationManager

class ConfirmIdentityControllerModule {

    fun provideConfirmIdentityPresenter(controller: ConfirmIdentityController, idvManager: IdentityVerificationManager): ConfirmIdentityPresenter {
        return controller.getOrCreatePresenter("ConfirmIdentityPresenter", { ConfirmIdentityPresenter(idvManager) }) as ConfirmIdentityPresenter
    }
}
