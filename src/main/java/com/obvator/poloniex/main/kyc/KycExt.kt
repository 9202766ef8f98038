package com.obvator.poloniex.main.kyc

/**
 * Names a KYC id type (1 ID card, 2 passport, 3 driving licence) for the analytics events.
 */
object KycExt {
    @JvmStatic
    fun idTypeName(idType: Int): String = when (idType) {
        1 -> "id_card"
        2 -> "passport"
        3 -> "driving_licence"
        else -> ""
    }
}

fun Int.toIdType(): String = KycExt.idTypeName(this)
