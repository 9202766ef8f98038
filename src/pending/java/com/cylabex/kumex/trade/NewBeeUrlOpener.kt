/*
 * Opens the "LCache/h5" route with the proxy's new-user URL. Uri.decode first turns percent
 * escapes back into characters, so "%3A" becomes ":".
 */
package com.cylabex.kumex.trade

import android.net.Uri
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter

internal object NewBeeUrlOpener : () -> Unit {
    override fun invoke() {
        ServiceRouter.createRoute("LCache/h5")
            .param("url", Uri.decode(ServiceRouter.getService(IKuMexProxy::class.java).getNewBeeUrl()))
            .open()
    }
}
