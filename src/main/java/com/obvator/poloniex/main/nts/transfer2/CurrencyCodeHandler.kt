/*
 * Writes each received currency code into the asset name text field.
 */
package com.obvator.poloniex.main.nts.transfer2

internal class CurrencyCodeHandler(private val fragment: TransferFragment) {

    suspend operator fun invoke(code: String) {
        fragment.binding.assetNameText.setText(code)
    }

}
