/*
 * Shows an error toast through the host fragment's context when called with a status code and an
 * optional message. A blank or null message is replaced by a string resource that has the status
 * code filled in as a number.
 */
package com.obvator.poloniex.main.search

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class ErrorToastAction(private val host: BaseFavFragment<*, *>, private val variant: Int) : Function2<String, String?, Unit> {
    override fun invoke(statusCode: String, msg: String?) {
        // Both variants show the same error toast
        when (variant) {
            // The fallback text parses statusCode, so it must be numeric whenever msg is null or
            // blank; for example "503" puts 503 into the placeholder. requireContext means the
            // host must be attached when this runs.
            0 -> PoloToast.show(
                context = host.requireContext(),
                text = if (msg.isNullOrBlank()) host.getString(R.string.something_went_wrong_try_again, statusCode.toInt()) else msg,
                iconId = R.drawable.design_ic_toast_error
            )
            else -> PoloToast.show(
                context = host.requireContext(),
                text = if (msg.isNullOrBlank()) host.getString(R.string.something_went_wrong_try_again, statusCode.toInt()) else msg,
                iconId = R.drawable.design_ic_toast_error
            )
        }
    }
}
