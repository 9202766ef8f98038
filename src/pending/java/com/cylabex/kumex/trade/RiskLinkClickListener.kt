/*
 * A singleton click handler for the risk-statement link: it opens the "LCache/h5" route, passing
 * the proxy's risk URL, URI-decoded, as its url parameter.
 */
package com.cylabex.kumex.trade

import android.net.Uri
import android.view.View
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter

object RiskLinkClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ServiceRouter.route("LCache/h5").withParam("url", Uri.decode(ServiceRouter.service(IKuMexProxy::class.java).getRiskUrl()))
            .navigate()
    }
}
