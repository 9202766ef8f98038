/*
 * Converts between integer codes and Email2faType by each constant's key. A null or unmatched code
 * reads as UNKNOWN, and writing emits the key.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.Email2faType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class Email2faAdapter {

    @FromJson
    fun fromJson(value: Int?): Email2faType {
        return when {
            // The null checks let a JSON null fall through to UNKNOWN.
            null != value && value == Email2faType.NEVER.key -> Email2faType.NEVER
            null != value && value == Email2faType.ALWAYS.key -> Email2faType.ALWAYS
            null != value && value == Email2faType.WEB_ONLY.key -> Email2faType.WEB_ONLY

            else -> Email2faType.UNKNOWN
        }
    }

    @ToJson
    fun toJson(value: Email2faType): Int {
        return value.key
    }

}
