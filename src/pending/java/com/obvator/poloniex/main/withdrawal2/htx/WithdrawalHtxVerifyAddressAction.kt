/*
 * Runs the view model's address-verification check when the confirm dialog's verify action fires,
 * passing the stored amount text and an empty address.
 */
package com.obvator.poloniex.main.withdrawal2.htx

class WithdrawalHtxVerifyAddressAction(
    val fragment: WithdrawalHtxFragment,
    val amount: String
) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            // The qualified this selects the action's own amount text over the view model's amount
            // property.
            checkAddressVerified(
                authUrl,
                currency = exchangeRate,
                amount = this@WithdrawalHtxVerifyAddressAction.amount,
                address = "",
            )
        }
    }

}
