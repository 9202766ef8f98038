/*
 * Shows the view model's loading dialog when the detail request starts.
 */
package com.obvator.poloniex.main.otc

class OtcBuyVMGetDetailLoading(private val vm: OtcBuyVM) {

    operator fun invoke() {
        vm.showLoadingDialog()
    }
}
