// Stands in for the identity-verification SDK's entry point com.alrodor.identity.platform.api.IdentityPlatform
// (an outside SDK no registry serves; the tree holds only parts of it). No face engine runs here: a
// verification with a token answers at once that the capture is done (1000), and the exchange's server
// decides on what the app submits; one without a token fails.
package com.alrodor.identity.platform.api

import android.content.Context

class IdentityPlatform private constructor() {

    private var context: Context? = null

    /** Keeps the application context for later verifications. */
    fun install(context: Context) {
        this.context = context.applicationContext
    }

    /** Starts a verification for [token]; the stand-in reports the capture done, or fails without a token. */
    fun verify(token: String?, params: Map<String, String>?, callback: IdentityCallback) {
        if (token.isNullOrEmpty()) {
            callback.response(IdentityResponse(UNAVAILABLE, "No verification token"))
        } else {
            callback.response(IdentityResponse(SUCCESS, null))
        }
    }

    companion object {
        const val SUCCESS = 1000
        const val UNAVAILABLE = -1

        private val instance = IdentityPlatform()

        @JvmStatic
        fun getInstance(): IdentityPlatform = instance
    }
}
