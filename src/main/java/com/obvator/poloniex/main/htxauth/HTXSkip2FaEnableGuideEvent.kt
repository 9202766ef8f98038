/*
 * Events of the skip-2FA guide: resume the original flow or show an error.
 */
package com.obvator.poloniex.main.htxauth

sealed class HTXSkip2FaEnableGuideEvent {
    object ContinueOriginalFlow : HTXSkip2FaEnableGuideEvent()
    data class ShowError(val message: String?) : HTXSkip2FaEnableGuideEvent()
}
