/*
 * Handles outcomes of the convert flow, with the mode number choosing both how target and res are
 * cast and what is done. Mode 0 toasts that the coin of a ConvertCurrency is not supported. Mode 1
 * stops the convert button's loading and toasts success. Any other mode returns a copy of a
 * ConvertTrxVM.UiState that carries target as its ConvertConfig.
 */
package com.obvator.poloniex.main.nts.convert

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.convert.ConvertConfig
import com.velrivex.poloniex.domain.model.convert.ConvertCurrency
import com.obvator.poloniex.R

class ConvertTrxResultHandler(val target: Any, val mode: Int) : (Any?) -> Any? {

    /**
     * Modes 0 and 1 return Unit. A target or res of the wrong type for the mode throws
     * ClassCastException at the cast.
     */
    override fun invoke(res: Any?): Any? =
        when (mode) {
            0 -> with(target as ConvertTrxFragment) {
                val data = res as ConvertCurrency
                PoloToast.show(
                    requireContext(),
                    getString(R.string.currency_no_support_convert, data.coin),
                    iconId = R.drawable.design_ic_toast_error
                )
                Unit
            }
            1 -> with(target as ConvertTrxFragment) {
                val data = res as Boolean
                binding.convertButton.stopLoading()
                PoloToast.showResource(
                    requireContext(),
                    R.string.convert_success,
                    iconId = R.drawable.design_ic_toast_success
                )
                Unit
            }
            else -> (target as ConvertConfig).let { config ->
                (res as ConvertTrxVM.UiState).copy(convertConfig = config)
            }
        }

}
