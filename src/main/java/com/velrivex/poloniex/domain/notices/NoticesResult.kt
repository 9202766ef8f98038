/*
 * Sealed result of a notices load: in progress, a notices payload, or an error message.
 */
package com.velrivex.poloniex.domain.notices

sealed class NoticesResult {
    class InProgress: NoticesResult()
    data class NoticesSuccess(val notices: NoticesNews) : NoticesResult()
    data class Error(val message: String?) : NoticesResult()
}
