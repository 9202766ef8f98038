/*
 * Extensions that store every value in a Bundle as a String and read it back with conversions.
 * Numbers, booleans and text are stored with toString. Parcelables and Bundles are marshalled
 * through a Parcel, Serializables through Java serialization, and both are then Base64-encoded;
 * objects can also be stored as Gson JSON. The opt readers fetch the string and convert it.
 * Context.launch wraps a target Intent and its ResultCall in a LaunchRequest and starts
 * HolderActivity.
 */
package com.cylabex.router.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.view.View
import com.google.gson.Gson
import com.cylabex.router.R
import com.cylabex.router.core.ServiceRouter
import com.cylabex.router.ui.HolderActivity
import com.cylabex.router.ui.LaunchRequest
import com.cylabex.router.ui.ResultCall
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// All values are stored in the Bundle as strings

fun Bundle.withBoolean(key: String, value: Boolean): Bundle =
    this.with(key, value.toString())

fun Bundle.withByte(key: String, value: Byte): Bundle =
    withString(key, value.toString())

fun Bundle.withInt(key: String, value: Int): Bundle =
    this.with(key, value.toString())

fun Bundle.withShort(key: String, value: Short): Bundle =
    this.with(key, value.toString())

fun Bundle.withLong(key: String, value: Long): Bundle =
    this.with(key, value.toString())

fun Bundle.withFloat(key: String, value: Float): Bundle =
    this.with(key, value.toString())

fun Bundle.withDouble(key: String, value: Double): Bundle =
    this.with(key, value.toString())

/**
 * Every writer ends here. putString replaces any earlier value under the same key, and the same
 * Bundle is returned so calls can be chained.
 */
fun Bundle.with(key: String, value: String): Bundle {
    putString(key, value)
    return this
}

fun Bundle.withString(key: String, value: String): Bundle =
    this.with(key, value)

fun Bundle.withParcelable(key: String, value: Parcelable): Bundle =
    this.with(key, encodeParcelableToString(value))

fun Bundle.withSerializable(key: String, value: Serializable): Bundle =
    this.with(key, value.encodeSerializableToString())

/**
 * A Bundle is itself Parcelable, so it is stored through the same Parcel-and-Base64 path.
 */
fun Bundle.withBundle(key: String, value: Bundle): Bundle =
    this.with(key, encodeParcelableToString(value))

fun Bundle.withJson(key: String, value: Any): Bundle{
    val json = Gson().toJson(value)
    return this.with(key, json)
}

/**
 * Base64.DEFAULT inserts line breaks, so the reader must decode with the same flags.
 */
fun Serializable.encodeSerializableToString(): String {
    val byteStream = ByteArrayOutputStream()
    ObjectOutputStream(byteStream).use { it.writeObject(this) }
    return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
}

/**
 * writeParcelable writes the class name ahead of the contents, which is what lets readParcelable
 * rebuild the object later.
 */
private fun encodeParcelableToString(parcelable: Parcelable): String {
    return Parcel.obtain().use { parcel ->
        parcel.writeParcelable(parcelable, 0)
        val bytes = parcel.marshall()
        Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}

/**
 * This expects a string produced by encodeParcelableToString. The !! throws if the Parcel yields
 * null.
 */
private fun <T : Parcelable> decodeToParcelable(str: String): T {
    val bytes = Base64.decode(str, Base64.DEFAULT)
    return Parcel.obtain().use { parcel ->
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data, so reading without this reset
        // would find nothing.
        parcel.setDataPosition(0) // This is extremely important!
        parcel.readParcelable<T>(ServiceRouter::class.java.classLoader)!!
    }
}

/**
 * recycle runs in finally even when the block throws, so the Parcel must not be kept after the
 * block returns.
 */
fun <T> Parcel.use(block: (Parcel) -> T): T {
    try {
        return block(this)
    } finally {
        this.recycle()
    }
}

/**
 * The default covers both a missing key and a block that returns null. Exceptions from the block
 * still propagate, for example a toInt on "abc".
 */
private fun <T: Any> optMapOr(bundle: Bundle, key: String, default: T, block: (String) -> T?): T {
    return bundle.getString(key)?.let {
        block(it) ?: default
    } ?: default
}

/**
 * This returns null only when there is no String under the key. Conversion errors are not caught.
 */
fun <T: Any> Bundle.optMapped(key: String, block: (String) -> T): T? {
    return getString(key)?.let { block(it) }
}

fun Bundle.optStringOr(key: String, default: String): String =
    optMapOr(this, key, default) { it.toString() }

fun Bundle.optString(key: String): String? =
    optMapped(key) { it.toString() }

fun Intent.optStringFromIntent(key: String): String? =
    extras?.optString(key)

fun Bundle.optIntegerOrNull(key: String): Int? =
    optMapped(key) { it.toInt() }

fun Bundle.optBoolean(key: String): Boolean? =
    optMapped(key) { it.toBoolean() }

fun Intent.optBooleanFromIntent(key: String): Boolean? =
    extras?.optBoolean(key)

/**
 * @param key 指跳转意图中某个属性名字
 * @param default 指在该属性为空时的默认值，不包括属性值为0这种看起来是空的情况
 */
fun Bundle.optInt(key: String, default: Int): Int =
    optMapOr(this, key, default) { it.toInt() }

fun Bundle.optLaunchFlag(): Int =
    optInt("launch_flag", 0)

/**
 * The stored integer is used as the index into ResultEntry.
 */
fun Bundle.optResultCall(): ResultCall? {
    return optIntegerOrNull("result_call")?.let { ResultEntry[it]  }
}

fun <T: Parcelable> Bundle.optParcelable(key: String): T? =
    optMapped(key) { decodeToParcelable<T>(it) }

fun Uri.uriAuthorityAndPath(): String = authority + path

// Keeps the given object in a list stored on the activity's content view
fun <T> trackActivityResult(r: T, activity: Activity): T {
    // The tag list holds strong references for as long as the content view exists. The cast is
    // unchecked.
    activity.findViewById<View>(android.R.id.content).run {
        var l = this.getTag(R.id.route_activity_result) as MutableList<T>?
        if (null == l) {
            l = mutableListOf()
            this.setTag(R.id.route_activity_result, l)
        }
        l.add(r)
    }
    return r
}

fun Context.launch(realIntent: Intent, result: ResultCall) {
    val intent = Intent(this, HolderActivity::class.java)
    // Without an Activity there is no task to start into, so FLAG_ACTIVITY_NEW_TASK is needed.
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    } else {
        trackActivityResult(result, this)
    }
    // The request is queued before startActivity, so it is already waiting when HolderActivity is
    // launched.
    HolderActivity.enqueue(LaunchRequest(realIntent, result))
    startActivity(intent)
}

fun Bundle.bindQuery(uri: Uri): Bundle {
    // Each query value is stored as a String. A repeated name keeps only the first value, and
    // these values overwrite existing keys.
    uri.queryParameterNames.forEach { putString(it, uri.getQueryParameter(it)) }
    return this
}
