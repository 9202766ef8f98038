/*
 * Wraps one of two withdrawal steps as a no-argument callback, chosen by caseIndex: 0 checks the
 * address verification and any other value starts security verification.
 */
package com.obvator.poloniex.main.withdrawal2.inner

class ConfirmAddressAction(
    private val fragment: WithDrawlInnerTransferFragment,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> checkAddress()
            else -> withdraw()
        }
    }

    private fun checkAddress(): Unit {
        with(fragment.viewModel) {
            // A null amount, currency or amount field text is passed as an empty string.
            checkAddressVerified(
                inputAmount.orEmpty(),
                sourceCurrency.orEmpty(),
                "",
                fragment.binding.amountInput.text?.toString() ?: "",
                "",
                ""
            )
        }
    }

    private fun withdraw(): Unit {
        fragment.startSecurityVerification()
    }
}
