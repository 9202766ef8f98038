// Stands in for the identity-verification SDK's com.alrodor.identity.platform.api (an outside SDK no registry serves).
package com.alrodor.identity.platform.api

/** The outcome of a verification: 1000 on success, else an error code and its text. */
class IdentityResponse(@JvmField val code: Int, @JvmField val message: String?)
