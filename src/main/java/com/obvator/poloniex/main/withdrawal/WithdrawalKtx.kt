package com.obvator.poloniex.main.withdrawal

import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.FragmentType

/**
 * Each call builds a new controller for the withdrawal currency selection screen.
 */
fun createCurrencySelectionController() =
    CommonController(FragmentType.WITHDRAWAL_CURRENCY_SELECTION)

/**
 * Each call builds a new controller for the withdrawal settings screen.
 */
fun withdrawalSettingsController() =
    CommonController(FragmentType.WITHDRAWAL_SETTINGS)
