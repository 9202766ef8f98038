/*
 * Sealed base type for list items that declares no members itself.
 */
package com.obvator.poloniex.model

sealed class BalanceListItem
