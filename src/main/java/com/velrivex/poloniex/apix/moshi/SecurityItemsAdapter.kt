/*
 * Reads SecurityItems field by field from the stream, taking needVerifyAll, email, google and
 * phone as Booleans and skipping any other key. If one of those four fields holds a null or
 * non-Boolean value, or reading throws, it returns a fixed fallback. In that fallback
 * needVerifyAll and email are true and google and phone are false. toJson writes an empty object.
 */
package com.velrivex.poloniex.apix.moshi

import com.velrivex.poloniex.domain.model.SecurityItems
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class SecurityItemsAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): SecurityItems {
        try {
            // Fields missing from the JSON keep these false defaults, so an empty object gives all
            // four false.
            var needVerifyAll = false
            var email = false
            var google = false
            var phone = false
            var invalid = false

            reader.beginObject()
            while (reader.hasNext()) {
                // selectName returns the option index of a known key, or -1 for any other key,
                // which is then skipped together with its value.
                when (reader.selectName(options)) {
                    // A null or non-Boolean value sets invalid and stores false. The loop keeps
                    // going, so the object is still read to its end.
                    INDEX_NEED_VERIFY_ALL -> needVerifyAll = reader.readJsonValue() as? Boolean ?: run { invalid = true; false }
                    INDEX_EMAIL -> email = reader.readJsonValue() as? Boolean ?: run { invalid = true; false }
                    INDEX_GOOGLE -> google = reader.readJsonValue() as? Boolean ?: run { invalid = true; false }
                    INDEX_PHONE -> phone = reader.readJsonValue() as? Boolean ?: run { invalid = true; false }
                    else -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            if (invalid) {
                return SecurityItems(
                    needVerifyAll = true,
                    email = true,
                    google = false,
                    phone = false
                )
            }
            return SecurityItems(needVerifyAll, email, google, phone)
        } catch (e: Throwable) {
            return SecurityItems(
                needVerifyAll = true,
                email = true,
                google = false,
                phone = false
            )
        }
    }

    @ToJson
    fun toJson(ignored: SecurityItems): String {
        return "{}"
    }

    companion object {
        /**
         * The order of these names must match the INDEX constants, because selectName returns a
         * position in this list.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "needVerifyAll",
            "email",
            "google",
            "phone"
        )

        private const val INDEX_NEED_VERIFY_ALL = 0
        private const val INDEX_EMAIL = 1
        private const val INDEX_GOOGLE = 2
        private const val INDEX_PHONE = 3
    }
}
