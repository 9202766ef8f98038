/*
 * Declares no members; it only gives implementers a common type.
 */
package com.obvator.poloniex.main.withdrawal.settings

interface CurrencySelectResult
