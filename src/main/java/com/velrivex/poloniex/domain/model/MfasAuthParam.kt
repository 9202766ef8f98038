/*
 * Open subclass of MfasParam that adds token, both masks, newPassword and from; every argument has
 * a default, so it can be built with no arguments.
 */
package com.velrivex.poloniex.domain.model

open class MfasAuthParam(
    securityItems: SecurityItems = emptySecurityItems,
    val token: String = "",
    val emailMask: String? = "",
    val phoneMask: String? = "",
    val newPassword: String = "",
    val from: Int? = null
) : MfasParam(securityItems)
