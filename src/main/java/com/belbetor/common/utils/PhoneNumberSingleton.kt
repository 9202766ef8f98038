/*
 * Holds one shared, nullable PhoneNumberUtil that callers set and read; it starts as null.
 */
package com.belbetor.common.utils

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneNumberSingleton {
    var phoneNumberUtil: PhoneNumberUtil? = null
}
