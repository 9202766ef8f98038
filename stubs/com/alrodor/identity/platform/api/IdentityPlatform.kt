// Stands in for the identity-verification SDK's entry point com.alrodor.identity.platform.api.IdentityPlatform
// (an outside SDK no registry serves; the tree holds only parts of it). No verification service is reachable
// from here: every verification answers at once with a failure.
package com.alrodor.identity.platform.api

import android.content.Context

class IdentityPlatform private constructor() {

    private var context: Context? = null

    /** Keeps the application context for later verifications. */
    fun install(context: Context) {
        this.context = context.applicationContext
    }

    /** Starts a verification for [token]; the stand-in reports at once that it is not available. */
    fun verify(token: String?, params: Map<String, String>?, callback: IdentityCallback) {
        callback.response(IdentityResponse(UNAVAILABLE, "Identity verification is not available"))
    }

    companion object {
        const val UNAVAILABLE = -1

        private val instance = IdentityPlatform()

        @JvmStatic
        fun getInstance(): IdentityPlatform = instance
    }
}
