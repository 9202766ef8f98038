/*
 * The requests a profile-information flow can make: start identity verification with the user's
 * details, or mark verification pending for a scan.
 */
package com.velrivex.poloniex.domain.idv

sealed class ProfileInformationAction {
    /**
     * Only firstName is required; every other field defaults to null, so callers may send a
     * partial profile.
     */
    data class BeginIdv(val firstName: String,
                        val lastName: String? = null,
                        val address1: String? = null,
                        val city: String? = null,
                        val postalCode: String? = null,
                        val phoneNumber: String? = null,
                        val dob: String? = null,
                        val country: String? = null,
                        val ssn: String? = null,
                        val taxId: String? = null,
                        val usState: String? = null) : ProfileInformationAction()

    /**
     * scanReference must be given; merchantScanReference may be left out.
     */
    data class SetIdvPending(val scanReference: String,
                             val merchantScanReference: String? = null) : ProfileInformationAction()

}
