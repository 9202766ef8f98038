// Stands in for the identity-verification SDK's com.alrodor.identity.platform.api (an outside SDK no registry serves).
package com.alrodor.identity.platform.api

/** Receives the outcome of a verification. */
interface IdentityCallback {
    fun response(identityResponse: IdentityResponse): Boolean
}
