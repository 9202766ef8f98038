/*
 * Top-level helpers that do integer remainder arithmetic, StringBuilder concatenation, protobuf
 * and varint size sums, RxJava scheduling onto the IO scheduler with Kotlin null checks,
 * conversion to a coroutine Flow, and calls into Google measurement, recaptcha and identity
 * classes. They keep no state of their own; each works only on its arguments, and the map and
 * builder helpers change the objects passed in. The file-level suppression lets this code reach
 * members not normally visible from here, such as the Result constructor and throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velrivex.poloniex.cache.balance

import android.widget.EditText
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzlm
import com.google.android.gms.measurement.internal.zzic
import com.google.android.recaptcha.internal.zzqv
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.alrodor.identity.platform.IdentityCenter
import com.alrodor.identity.platform.utils.SsExt
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

// Writes the message through the measurement logger's zze() channel.
fun logToMeasurementChannelE(scion: zzic, message: String?) {
    scion.zzaV().zze().zza(message)
}

/**
 * Kotlin % keeps the sign of the dividend, so (1 + 2 - 7) % 5 gives -4, not 1; a modulus of 0
 * throws ArithmeticException.
 */
fun addSubtractMod(first: Int, second: Int, subtrahend: Int, modulus: Int) = (first + second - subtrahend) % modulus

/**
 * (1 - 5 - 1) % 4 gives -1, since the remainder takes the sign of the negative difference.
 */
fun subtractTwiceMod(first: Int, second: Int, third: Int, modulus: Int) = (first - second - third) % modulus

/**
 * The sum wraps on Int overflow before the remainder is taken.
 */
fun addThreeMod(first: Int, second: Int, third: Int, modulus: Int) = (first + second + third) % modulus

/**
 * Adds first and second to the Int from zzlm.zzz(value).
 */
fun measurementVarintSizePlus(value: Int, first: Int, second: Int) = zzlm.zzz(value) + first + second

/**
 * Multiplies before the integer division, which truncates toward zero: factor 3, multiplier 5,
 * divisor 2, base 10 gives 10 - 7 = 3.
 */
fun subtractScaled(factor: Int, multiplier: Int, divisor: Int, base: Int) = base - factor * multiplier / divisor

// A null text counts as "null".
fun addStringLength(count: Int, text: String?) = text.toString().length + count

/**
 * Attaches a protobuf tag property built from tag to the given builder, then builds the
 * descriptor.
 */
fun fieldDescriptorWithTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder
        .withProperty(AtProtobuf.builder().tag(tag).build())
        .build()

/**
 * The center is obtained before SsExt.b runs and is returned whatever that call does.
 */
fun obtainIdentityCenter(code: Int, value: String?): IdentityCenter {
    val center: IdentityCenter = IdentityCenter.d()
    SsExt.b(code, value)
    return center
}

fun subscribeOnIo(completable: Completable, expression: String): Completable {
    // Subscription, and with it the work, moves to the IO scheduler.
    val scheduled = completable.subscribeOn(Schedulers.io())
    // Throws, naming expression in the message, if the scheduled Completable is null.
    Intrinsics.checkNotNullExpressionValue(scheduled, expression)
    return scheduled
}

// Validates the argument count for the given function type, then returns the argument at index.
fun <T> checkArgumentsAndGet(type: zzbk, expectedCount: Int, arguments: List<T>, index: Int): T {
    zzh.zza(type.name, expectedCount, arguments)
    // Indexing still throws IndexOutOfBoundsException when index falls outside the list.
    return arguments[index]
}

/**
 * A null second is appended as "null": ('!', "a", null) gives "anull!".
 */
fun concatWithChar(suffix: Char, first: String, second: String?) = StringBuilder(first)
    .append(second)
    .append(suffix)
    .toString()

/**
 * capacity only sizes the buffer; (8, 42, "x") gives "x42", and a null text gives "null42".
 */
fun concatWithInt(capacity: Int, number: Int, text: String?) = StringBuilder(capacity)
    .append(text)
    .append(number)
    .toString()

/**
 * Nulls appear as "null", and a negative capacity throws NegativeArraySizeException.
 */
fun concatTwo(capacity: Int, first: String?, second: String?) = StringBuilder(capacity)
    .append(first)
    .append(second)
    .toString()

fun concatThree(capacity: Int, first: String?, second: String?, third: String?) = StringBuilder(capacity)
    .append(first)
    .append(second)
    .append(third)
    .toString()

fun concatFour(capacity: Int, first: String?, second: String?, third: String?, fourth: String?) =
    StringBuilder(capacity)
        .append(first)
        .append(second)
        .append(third)
        .append(fourth)
        .toString()

// Trims like java.lang.String.trim(): every char up to U+0020 counts as blank.
fun trimmedText(input: EditText) = input.text
    .toString()
    .trim { it <= ' ' }

/**
 * The cast selects the Object overload, so the builder's toString is appended, or "null" when it
 * is null: ("a", null) gives "anull".
 */
fun prependText(prefix: String, builder: StringBuilder?) = StringBuilder(prefix)
    .append(builder as Any?)
    .toString()

/**
 * Joins with commas between items, never trailing; an empty list gives "", and ["a", null] gives
 * "a,null".
 */
fun joinWithCommas(parts: List<CharSequence?>): String {
    val builder = StringBuilder()
    val iterator = parts.iterator()
    // The comma goes in only after checking for a next item, so it never trails the last one.
    if (iterator.hasNext()) {
        while (true) {
            builder.append(iterator.next())
            if (!iterator.hasNext()) {
                break
            }
            builder.append(",")
        }
    }
    return builder.toString()
}

fun formatWithLocale(args: Array<Any?>, count: Int, locale: Locale?, format: String, expression: String): String {
    // Arrays.copyOf truncates args to count or pads with nulls, so surplus arguments are dropped;
    // a null locale applies no localization.
    val result = String.format(locale, format, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(result, expression)
    return result
}

/**
 * Returns the builder unfinished so the caller can keep appending.
 */
fun builderOfFour(
    capacity: Int,
    first: String?,
    second: String?,
    third: String?,
    fourth: String?
): StringBuilder = StringBuilder(capacity)
    .append(first)
    .append(second)
    .append(third)
    .append(fourth)

// Stores the finished list under key and starts a new one holding first.
fun putListAndStartNew(
    key: Int,
    map: HashMap<Int, ArrayList<String?>?>,
    list: ArrayList<String?>?,
    capacity: Int,
    first: String?
): ArrayList<String?> {
    // Replaces any list already under key, and a null list is stored as given.
    map[key] = list
    val next = ArrayList<String?>(capacity)
    next.add(first)
    return next
}

fun objectRefAfterResult(result: Any?): Ref.ObjectRef<Any?> {
    // Rethrows the held exception when result is a failure; otherwise returns a new ref whose
    // element is null.
    Result<Any?>(result).throwOnFailure()
    return Ref.ObjectRef<Any?>()
}

fun <T : Any> flowOnIo(
    flowable: Flowable<T>,
    expression: String
): Flow<T> {
    val scheduled = flowable.subscribeOn(Schedulers.io())
    Intrinsics.checkNotNullExpressionValue(scheduled, expression)
    // The Flow subscribes to the Flowable when collected, and subscription runs on the IO
    // scheduler.
    return scheduled.asFlow()
}

fun putCharPairs(
    first: Char,
    map: HashMap<Char, Char?>,
    firstValue: Char?,
    second: Char,
    secondValue: Char?
) {
    // When first equals second, the second put wins: ('a', 'x', 'a', 'y') leaves a mapped to y.
    map[first] = firstValue
    map[second] = secondValue
}

// Writes the message through the measurement logger's zzb() channel.
fun logToMeasurementChannelB(scion: zzic, message: String?) {
    scion.zzaV().zzb().zza(message)
}

fun appendAroundDecimal(
    builder: StringBuilder,
    first: String?,
    second: String?,
    decimal: BigDecimal?,
    last: String?
) {
    // BigDecimal is appended through its toString, so "a", "b", 1.50, "c" gives "ab1.50c", and a
    // null decimal appends "null".
    builder.append(first)
    builder.append(second)
    builder.append(decimal)
    builder.append(last)
}

fun appendDecimalFirst(
    builder: StringBuilder,
    decimal: BigDecimal?,
    first: String?,
    second: String?,
    third: String?
) {
    // Same appending as appendAroundDecimal, but with the decimal written first.
    builder.append(decimal)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * Adds first and second to the Int from zzqv.zzA(value).
 */
fun recaptchaVarintSizePlus(value: Int, first: Int, second: Int) = zzqv.zzA(value) + first + second

/**
 * The value is sized as an unsigned varint: 300 takes 2 bytes, so (300, 1, 1, 1) gives 5, and any
 * negative value takes 5 bytes.
 */
fun uint32SizePlus(value: Int, first: Int, second: Int, third: Int) =
    CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
