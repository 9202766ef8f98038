package com.obvator.poloniex.main.kyc

import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment

/**
 * p1 and p2 must both be non-null Strings; otherwise the casts throw.
 */
class KycVerifyFragmentSubmitHandler(
    fragment : BaseFragment,
    private val action : Int
) : ((Any?, Any?) -> Unit) {

    private val fragment = fragment

    override fun invoke(p1: Any?, p2: Any?) {
        when(action) {
            0 -> {
                val localizedCode = p1 as String
                val errorMessage= p2 as String
                // Action 0 requires a KycCertificationThirdFragment and other actions require a
                // KycVerifyFragment; any other fragment type throws here.
                fragment as KycCertificationThirdFragment
                if (localizedCode == "201014") {
                    // go back to the first kyc page still on the back stack
                    if (CommonController.popToTagFragment?.invoke("KycStatusFragment", 0) != true
                        && CommonController.popToTagFragment?.invoke("KycCertificationMethodFragment", 1) != true
                    ) {
                        CommonController.popToTagFragment?.invoke("KycCertificationFirstFragment", 1)
                    }
                } else {
                    fragment.defaultOnError.invoke(
                        localizedCode,
                        errorMessage
                    )
                }
            }
            else -> {
                val localizedCode = p1 as String
                val errorMessage= p2 as String
                fragment as KycVerifyFragment
                // Only these two codes navigate; every other code goes to the default error
                // handler.
                when(localizedCode) {
                    "202002" -> {
                        fragment.navigationManager.emitRouterScreen(RouterScreen.KycResult(""))
                    }
                    "202001" -> fragment.navigationManager.emitRouterScreen(RouterScreen.KycResultExpired)
                    else -> fragment.defaultOnError.invoke(
                        localizedCode,
                        errorMessage
                    )
                }
            }
        }
    }
}
