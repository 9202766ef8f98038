// Stands in for the device-risk SDK's com.renbetec.vulcan.core.VTokenGenerator (an outside SDK no registry serves).
// It hands out no real token: the cached token stays empty, and the fallback is a random error id made on the device.
package com.renbetec.vulcan.core

import android.content.Context
import java.util.UUID

class VTokenGenerator private constructor() {

    @Volatile
    private var errorToken = ""

    /** The cached vToken; none is ever issued here. */
    fun e(): String = ""

    /** The fallback error token, empty until [a] makes one. */
    fun c(): String = errorToken

    /** Makes the fallback error token. */
    fun a() {
        errorToken = UUID.randomUUID().toString()
    }

    fun getVToken(context: Context): String = e()

    fun getErrUUID(): String = c()

    fun createErrUUID() = a()

    fun generate() = a()

    companion object {
        private val instance = VTokenGenerator()

        @JvmStatic
        fun d(): VTokenGenerator = instance

        @JvmStatic
        fun getInstance(): VTokenGenerator = instance
    }
}
