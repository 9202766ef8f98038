/*
 * A single function object whose integer variant picks one of many small operations on the earn
 * screens' data. These include type checks for adapter items, Optional presence tests,
 * CharSequence to String conversion, and immutable copies of view model UI states that clear lists
 * or set input errors and placeholder texts.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionVM
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeVM
import com.obvator.poloniex.main.earn.success.EarnRedemptionSuccessViewModel
import com.obvator.poloniex.main.earn.success.EarnSubscribeSuccessViewModel

/**
 * Filters, mappers and state updates shared by the spot earn screens, selected by [variant].
 */
class SpotEarnUiReducer(val variant: Int) : (Any?) -> Any? {

    /**
     * Every branch casts value to the type it expects, so passing the wrong kind of value for a
     * variant raises ClassCastException. The suppression covers the unchecked List cast in variant
     * 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> value is SpotEarnProductAdapter.AdapterItem || value is SpotEarnProductAdapter.Empty
        1 -> Unit
        2 -> (value as SpotEarnProductVM.UiState).copy(productList = emptyList())
        // Copies the products into a new mutable list, so later changes to the returned object
        // leave the input list untouched.
        3 -> SpotEarnProductReturn(null, (value as List<SpotEarnProduct>).toMutableList())
        4 -> (value as SpotEarnProductVM.UiState).copy(productList = emptyList())
        5 -> (value as Optional<*>).isPresent
        6 -> (value as CharSequence).toString()
        7 -> (value as SpotEarnRedemptionVM.UiState).copy(inputError = InputErrorType.LESS_THAN_MIN)
        8 -> (value as SpotEarnRedemptionVM.UiState).copy(inputError = InputErrorType.BIGGER_THAN_MAX)
        9 -> (value as SpotEarnRedemptionVM.UiState).copy(inputError = null)
        10 -> (value as CharSequence).toString()
        13 -> {
            val state = value as SpotEarnSubscribeVM.UiState
            // With a currencyName of USDT this gives "0.00 USDT"; a null product is printed by the
            // template as the text null.
            state.copy(available = "0.00 ${state.product?.currencyName}")
        }
        16 -> {
            val state = value as SpotEarnSubscribeVM.UiState
            state.copy(intetset = "-- ${state.productItem?.interestCurrencyName}")
        }
        18 -> (value as SpotEarnSubscribeVM.UiState).copy(inputError = null)
        19 -> (value as SpotEarnSubscribeVM.UiState).copy(inputError = InputErrorType.LESS_THAN_MIN)
        20 -> (value as SpotEarnSubscribeVM.UiState).copy(inputError = InputErrorType.BIGGER_THAN_MAX)
        21 -> (value as SpotEarnSubscribeVM.UiState).copy(inputError = InputErrorType.BIGGER_THAN_BALANCE)
        22 -> (value as SpotEarnSubscribeVM.UiState).copy(inputError = null)
        23 -> {
            val state = value as SpotEarnSubscribeVM.UiState
            state.copy(quota = "0.00 ${state.product?.currencyName}")
        }
        27 -> (value as Optional<*>).isPresent
        // Variants not listed, such as 11, 12, 14, 15, 17 and 24 to 26, fall to the else branch
        // and are cast as subscribe success states.
        28 -> (value as EarnRedemptionSuccessViewModel.UiState).copy(products = emptyList())
        else -> (value as EarnSubscribeSuccessViewModel.UiState).copy(products = emptyList())
    }
}
