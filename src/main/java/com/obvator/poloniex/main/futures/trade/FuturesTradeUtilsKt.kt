/*
 * Collects stateless top-level helpers for the futures trade screen. They assemble strings by
 * appending to a StringBuilder in a fixed order, look up theme colours and strings through a
 * view's context, and wrap RxJava scheduling. They also build Kotlin reflection property
 * references and open URIs. Each works only on its arguments or receiver, so they can be called in
 * any order. Builder-taking functions mutate the caller's StringBuilder and return nothing, while
 * the String-receiver variants start a fresh builder seeded with the receiver.
 */
package com.obvator.poloniex.main.futures.trade

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.ItemValnoViaBinding
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import okio.Path

// Parameters named `expression` or `message` describe a value the caller null-checks; they are not used here.

fun appendBooleanParts(prefix: String, label: String, suffix: String, builder: StringBuilder, flag: Boolean) {
    // Appends in the order prefix, label, flag, suffix, with the Boolean rendered as true or
    // false; for example ("a", "=", ")", builder, true) adds "a=true)".
    builder.append(prefix)
    builder.append(label)
    builder.append(flag)
    builder.append(suffix)
}

/**
 * Each BigDecimal is appended through its toString, which can use exponent notation (such as 1E+3)
 * for some scales rather than plain digits.
 */
fun appendDecimalParts(builder: StringBuilder, first: BigDecimal, separator: String, second: BigDecimal, suffix: String) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
    builder.append(suffix)
}

fun appendBooleanPair(builder: StringBuilder, first: Boolean, separator: String, second: Boolean, suffix: String) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
    builder.append(suffix)
}

/**
 * Compares against the joined string, so where the split falls does not matter: ("ab", "c", "abc")
 * and ("a", "bc", "abc") are both true.
 */
fun equalsConcatenation(first: String, second: String, candidate: String): Boolean {
    return candidate == first + second
}

/**
 * The offset is added before multiplying, and Int arithmetic wraps silently on overflow; a string
 * whose hashCode is 10 with offset 2 and reference 3 gives 36.
 */
fun hashStringWith(offset: Int, reference: Int, value: String): Int {
    return (value.hashCode() + offset) * reference
}

/**
 * The colour is resolved with the layout's own context; kind is passed through unchanged as
 * getThemeColor's third argument.
 */
fun LinearLayout.getLayoutContextColor(expression: String, resId: Int, kind: Int): Int {
    return getThemeColor(resId, context, kind)
}

fun String.compareToParsedDouble(current: Double?): Int {
    return compareValues(current, toDouble())
}

/**
 * viewGroup supplies layout params; when it is given and attachToRoot is true, LayoutInflater
 * returns viewGroup rather than the inflated child.
 */
fun ViewGroup.inflateLayout(resId: Int, viewGroup: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(context).inflate(resId, viewGroup, attachToRoot)
}

/**
 * The result is star-typed, so callers must cast back to their element type.
 */
fun Observable<*>.applyOkHttpCompose(expression: String = ""): Observable<*> {
    return compose(SchedulingTransformer(4))
}

/**
 * Only the subscription moves to the io scheduler; with no observeOn here, downstream callbacks
 * also run on that io thread.
 */
fun Single<*>.subscribeOnIo(expression: String): Single<*> {
    return subscribeOn(Schedulers.io())
}

/**
 * There is no bounds check: an out-of-range position throws IndexOutOfBoundsException from the
 * adapter's list.
 */
fun BaseQuickAdapter<*, *>.getAdapterItem(position: Int, message: String): Any? {
    return data[position]
}

fun View.getAmountUnitText(expression: String, kuMexInfo: KuMexInfo): String {
    return kuMexInfo.getAmountUnit(context)
}

fun NestedScrollView.getScrollViewString(@StringRes stringId: Int, expression: String): String {
    return context.getString(stringId)
}

fun ItemValnoViaBinding.getBindingString(@StringRes stringId: Int): String {
    return root.context.getString(stringId)
}

/**
 * The flag goes after the receiver text, for example "open".appendWithBoolean("]", true) returns
 * "opentrue]".
 */
fun String.appendWithBoolean(suffix: String, flag: Boolean): String {
    return StringBuilder(this)
        .append(flag)
        .append(suffix)
        .toString()
}

/**
 * Mutates the receiver and returns a snapshot; the list is appended via its toString, so [1, 2]
 * with ',' adds "[1, 2],".
 */
fun StringBuilder.appendListAndChar(list: List<*>, separator: Char): String {
    append(list)
    append(separator)
    return toString()
}

/**
 * qualifiedName is null for local or anonymous classes, in which case the literal text null is
 * appended.
 */
fun ReflectionFactory.appendReflectedName(type: Class<*>, builder: StringBuilder): String {
    builder.append(getOrCreateKotlinClass(type).qualifiedName)
    return builder.toString()
}

fun Path.appendPath(prefix: String): String {
    return StringBuilder(prefix)
        .append(this)
        .toString()
}

/**
 * Returns the builder itself, not a String, so callers can keep appending before calling toString.
 */
fun String.buildDecimalString(first: BigDecimal, separator: String, second: BigDecimal, suffix: String): StringBuilder {
    return StringBuilder(this)
        .append(first)
        .append(separator)
        .append(second)
        .append(suffix)
}

/**
 * Holds exactly one entry; LinkedHashMap keeps insertion order if the caller adds more.
 */
fun singletonLinkedMap(key: String, value: String): LinkedHashMap<String, String> {
    return LinkedHashMap<String, String>().also { it[key] = value }
}

/**
 * What comes back is decided by the ReflectionFactory passed in, not by this wrapper.
 */
fun createMutableProperty1(owner: Class<*>, name: String, signature: String, flags: Int, reflection: ReflectionFactory): KMutableProperty1<*, *> {
    return reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
}

fun createProperty1(owner: Class<*>, name: String, signature: String, flags: Int, reflection: ReflectionFactory): KProperty1<*, *> {
    return reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
}

/**
 * Adds one segment to the parent path, so parent a.b with identifier c gives a.b.c.
 */
fun childFqName(identifier: String, expression: String, parent: FqName): FqName {
    return parent.child(Name.identifier(identifier))
}

/**
 * The value lands between prefix and middle, not in parameter order: (7, "x", "-", ";") adds
 * "x7-;".
 */
fun appendIntParts(value: Int, prefix: String, middle: String, suffix: String, builder: StringBuilder) {
    builder.append(prefix)
    builder.append(value)
    builder.append(middle)
    builder.append(suffix)
}

fun appendLongParts(value: Long, prefix: String, suffix: String, builder: StringBuilder) {
    builder.append(prefix)
    builder.append(value)
    builder.append(suffix)
}

/**
 * The colour comes from the receiver view's context, not from the textView being coloured.
 */
fun View.setTextColorFromContext(expression: String, resId: Int, kind: Int, textView: TextView) {
    textView.setTextColor(getThemeColor(resId, context, kind))
}

/**
 * Both visibilities are set independently, taking View visibility constants such as VISIBLE or
 * GONE.
 */
fun setVisibilityPair(textView: TextView, visible: Int, other: TextView, expression: String, otherVisible: Int) {
    textView.visibility = visible
    other.visibility = otherVisible
}

fun setVisibilityWithCheck(textView: TextView, expression: String, visible: Int, other: TextView, otherExpression: String) {
    textView.visibility = visible
}

/**
 * Subscribes immediately and discards the Disposable, so the navigation cannot be cancelled from
 * here.
 */
fun String.openUri(navigationManager: NavigationManager) {
    navigationManager.handleInternalUri(Uri.parse(this)).subscribe()
}
