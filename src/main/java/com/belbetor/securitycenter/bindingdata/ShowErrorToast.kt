/*
 * Shows an error toast with an error icon, using the given message or the network error text.
 */
package com.belbetor.securitycenter.bindingdata

import com.velrivex.design.view.PoloToast
import com.belbetor.commonui.R

internal suspend fun BindingDataFragment.showErrorToast(data: String?) {
    // Null and empty messages both fall back to the network error text.
    PoloToast.show(
        requireContext(),
        data.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.network_error),
        iconId = R.drawable.design_ic_circled_error
    )
}
