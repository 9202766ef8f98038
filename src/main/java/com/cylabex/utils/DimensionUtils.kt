package com.cylabex.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import java.util.Locale

/**
 * Small null-safe helpers of the futures module, grouped by what they take.
 */
object DimensionUtils {

    object StringUtils {

        fun orEmpty(value: String?): String = value ?: ""

        fun nullToEmpty(value: String?): String = orEmpty(value)

        fun noNullStr(value: String?): String = orEmpty(value)

        fun nonNullString(value: String?): String = orEmpty(value)

        fun formatSymbol(symbol: String?): String = orEmpty(symbol)

        fun orDefault(value: String?, default: String): String = value ?: default

        /** The "- -" shown where a value is missing. */
        fun orPlaceholder(value: String?): String = orDefault(value, "- -")

        fun nullIfBlank(value: String?): String? = value?.takeIf { it.isNotBlank() }

        fun clean(value: String?): String = orEmpty(value).trim()

        /** A currency as shown to the user: upper case, with XBT shown as BTC. */
        fun toDisplayText(currency: String?): String =
            orEmpty(currency).uppercase(Locale.ENGLISH).xbtToBtc().orEmpty()

        fun display(currency: String?): String = toDisplayText(currency)
    }

    object BooleanUtils {

        fun orFalse(value: Boolean?): Boolean = value ?: false

        /** Runs [action] on the main thread: at once when called there, else posted to it. */
        fun uiThread(action: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                Handler(Looper.getMainLooper()).post(action)
            }
        }

        fun dp2px(context: Context, dp: Int): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }

    object ViewUtils {

        fun setOnClick(view: View, action: () -> Unit) {
            view.setOnClickListener { action() }
        }
    }
}
