/*
 * Contract for reporting whether security is enabled and refreshing its data.
 */
package com.belbetor.securitycenter

interface SecurityCenterDataProvider {

    fun isSecurityEnabled(): Boolean

    fun refreshSecurityData()

}
