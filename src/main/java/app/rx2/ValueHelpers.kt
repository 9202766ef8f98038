package app.rx2

import android.content.SharedPreferences
import android.view.View
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import io.reactivex.Observable
import java.math.BigDecimal
import kotlin.jvm.internal.Intrinsics

/**
 * combineHash uses Int arithmetic, which wraps on overflow. BigDecimal.hashCode depends on scale,
 * so 1.0 and 1.00 give different results.
 */
object ValueHelpers {
    /** Hash of [value] offset by [seed] and scaled by [multiplier]. */
    fun combineHash(value: java.math.BigDecimal, seed: Int, multiplier: Int): Int =
        (value.hashCode() + seed) * multiplier

    /** Composes [upstream] with [SchedulingTransformer]; [retryKey] is the message of the null check on the result. */
    fun <T : Any> composeRetry(upstream: Observable<T>, retryKey: String): Observable<Any> {
        val composed = upstream.compose(SchedulingTransformer(1))
        // This throws NullPointerException carrying retryKey as its message if compose returned
        // null.
        Intrinsics.checkNotNullExpressionValue(composed, retryKey)
        return composed as Observable<Any>
    }

    /** Resolve a theme color attribute, returning null when the theme cannot supply one. */
    fun resolveColor(view: View, attr: Int, fallbackKey: String): Int? {
        val context = view.context
        // This fails with fallbackKey as its message if the view has no context.
        Intrinsics.checkNotNullExpressionValue(context, fallbackKey)
        return context.getThemeColorOrNull(attr)
    }

    /** Concatenate five string parts in order. */
    fun concatFive(a: String, b: String, c: String, d: String, e: String): String =
        a + b + c + d + e

    /** Concatenate three pieces around a list rendering. */
    fun appendList(prefix: String, rawItem: String, list: List<*>): String =
        StringBuilder(prefix).append(list).append(rawItem).toString()

    /** Append a boolean and a template string to a builder. */
    fun appendBoolean(builder: StringBuilder, flag: Boolean?, template: String): String =
        builder.append(flag).append(template).toString()

    /** Append a prefixed long and a suffix and return the builder. */
    fun buildLongString(value: Long, prefix: String, middle: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(middle).append(suffix)

    /** Build wrapped decimal text from string pieces around a BigDecimal. */
    fun buildDecimalString(template: String, part: String, ticker: String, suffix: String, amount: BigDecimal): StringBuilder =
        StringBuilder(template).append(part).append(ticker).append(amount).append(suffix)

    /** Writes [writeImmediately] under the key [value]; [key] is the message of the null check on [prefs]. */
    fun putBooleanPref(prefs: SharedPreferences, key: String, value: String, writeImmediately: Boolean) {
        // This fails with key as its message when prefs is null, before any edit starts.
        Intrinsics.checkNotNullParameter(prefs, key)
        // apply() updates the in-memory preferences at once but writes to disk asynchronously,
        // without reporting failure.
        prefs.edit().putBoolean(value, writeImmediately).apply()
    }
}
