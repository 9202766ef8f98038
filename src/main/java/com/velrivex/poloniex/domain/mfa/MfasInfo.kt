/*
 * Holds four Serializable boolean flags that all default to false.
 */
package com.velrivex.poloniex.domain.mfa

import java.io.Serializable

data class MfasInfo(
    val needVerifyAll: Boolean = false,
    val email: Boolean = false,
    val phone: Boolean = false,
    val google: Boolean = false,
) : Serializable
