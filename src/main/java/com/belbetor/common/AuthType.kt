/*
 * Sealed type with exactly two singleton cases: Email and Phone.
 */
package com.belbetor.common

sealed class AuthType {

    object Email : AuthType()

    object Phone : AuthType()
}
