/*
 * Turns a server error code into text for the user. Eleven codes, 27664 through 27674, each map to
 * their own string resource. Any other code falls back to the server's own message or to a generic
 * retry text.
 */
package com.obvator.poloniex.utils

import android.content.Context
import com.obvator.poloniex.R

object ErrorCodeMsgUtil {

    @JvmStatic
    fun getErrorMessage(context: Context, errorCode: String?, errorMsg: String?): String {
        return when(errorCode) {
            "27664" -> context.getString(R.string.futures_zero_activity_not_started)
            "27665" -> context.getString(R.string.futures_zero_activity_ended)
            "27666" -> context.getString(R.string.futures_zero_not_in_user_group)
            "27667" -> context.getString(R.string.futures_zero_position_receive_limit_reached)
            "27668" -> context.getString(R.string.futures_zero_position_finished)
            "27669" -> context.getString(R.string.futures_zero_position_stocked)
            "27670" -> context.getString(R.string.futures_zero_activity_no_position)
            "27671" -> context.getString(R.string.futures_zero_position_not_in_open_status)
            "27672" -> context.getString(R.string.futures_zero_position_already_received_gift)
            "27673" -> context.getString(R.string.futures_zero_position_no_gift_available)
            "27674" -> context.getString(R.string.futures_zero_already_participated)
            else -> {
                // The server message wins when it is present. Otherwise the code is read as a
                // number for the generic text, and -1 is used when the code is null, so a null
                // code with a null message shows that text with -1.
                errorMsg ?: context.getString(R.string.something_went_wrong_try_again, errorCode?.toInt() ?: -1)
            }
        }
    }

}
