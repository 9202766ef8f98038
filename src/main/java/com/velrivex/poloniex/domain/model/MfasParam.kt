/*
 * Serializable base class holding securityItems, which defaults to one shared instance.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable

open class MfasParam(val securityItems: SecurityItems = emptySecurityItems) :
    Serializable {
    companion object {
        /**
         * Every default construction reuses this single instance, which has needVerifyAll, email,
         * google and phone all set to false.
         */
        val emptySecurityItems = SecurityItems(
            needVerifyAll = false,
            email = false,
            google = false,
            phone = false
        )
    }
}
