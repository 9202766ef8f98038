package com.obvator.poloniex.main.kyc

// Passes the chosen photo location on to the upload for the given photo type
class KycCertificationSecondCallback(
    private val fragment: KycCertificationSecondFragment,
    private val photoType: Int,
    private val actionIndex: Int
) : Function1<String, Unit> {

    override fun invoke(location: String): Unit {
        // actionIndex has no effect. Every instance uploads to the photoType fixed at
        // construction.
        when (actionIndex) {
            else -> {
fragment.uploadPhoto(photoType, location)
}
        }
    }
}
