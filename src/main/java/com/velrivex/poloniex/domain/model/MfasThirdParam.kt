/*
 * Adds third-party sign-in fields to MfasParam; every argument has a default, so a no-argument
 * call compiles.
 */
package com.velrivex.poloniex.domain.model

open class MfasThirdParam(
        securityItems: SecurityItems = MfasParam.emptySecurityItems,
        val thirdType: Int = 2,
        val serverAuthCode: String = "",
        val clientId: String = "",
        val state: String? =""
        ) : MfasParam(securityItems = securityItems)
