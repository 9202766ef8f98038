/*
 * Describes an account tier as a tier name plus a list of features, each feature pairing a type
 * and a status with display text. Tier names expose a string value, and every sealed set here
 * (tier names, statuses and types) includes an Unknown case.
 */
package com.velrivex.poloniex.domain.model

data class Tier(
    val tier: TierName,
    val features: List<Feature>
) {

    sealed class TierName {
        abstract val value: String

        object Tier0 : TierName() {
            override val value: String
                get() = "0"
        }

        object Tier1 : TierName() {
            override val value: String
                get() = "1"
        }

        object Tier3 : TierName() {
            override val value: String
                get() = "3"
        }

        object Unknown : TierName() {
            override val value: String
                get() = ""
        }
    }

    /**
     * displaySubtitle defaults to null, so callers may omit it.
     */
    data class Feature(
        val type: Type,
        val status: Status,
        val displayTitle: String,
        val displaySubtitle: String? = null
    ) {

        sealed class Status {
            object Enabled : Status()
            object Disabled : Status()
            object Pending : Status()
            object Unknown : Status()
        }

        sealed class Type {
            object Deposit : Type()
            object Withdraw : Type()
            object CardPurchases : Type()
            object Margin : Type()
            object Lending : Type()
            object Futures : Type()
            object EnhancedWithdrawals : Type()
            object EnhancedAccountSecurity : Type()
            object Unknown : Type()
        }
    }

    /**
     * This empty companion gives a Tier.Companion receiver that extension functions can target.
     */
    companion object
}
