/*
 * Shows a server error either in the supplied bottom sheet or as a toast, and uses a network-error
 * string when message is null.
 */
package com.belbetor.commonui.utils

import android.content.Context
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PopUpBottomSheet
import com.belbetor.commonui.R

fun showAuthError(
    context: Context,
    code: Int?,
    message: String?,
    isAuthError: Boolean = true,
    errorBottomSheet: PopUpBottomSheet
) {

    val errorCodes = if (isAuthError) AuthErrorCode.errorCodes else SignupErrorCode.errorCodes

    val icon = com.belbetor.commonui.R.drawable.design_ic_circled_error
    // A null code never matches, so it always goes to the toast; 11002 opens the sheet only when
    // isAuthError is true.
    if (errorCodes.contains(code)) {
        errorBottomSheet.setTitle((message ?: context.getString(R.string.network_error)))
        errorBottomSheet.show()
    } else {
        PoloToast.show(context, message ?: context.getString(R.string.network_error), iconId = icon)
    }
}
