/*
 * On any failure, sets showAgreement to true in state without inspecting the throwable.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.update

class OtcBuyVMGetShowAgreementError(private val vm: OtcBuyVM) {

    operator fun invoke(e: Throwable) {
        vm.mutableState.update {
            it.copy(
                showAgreement = true
            )
        }
    }
}
