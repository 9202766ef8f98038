/*
 * Converts between the domain Currency and the stored CurrencyEntity, field for field. Every field
 * is copied unchanged except currencyType, which is stored as the enum constant's name and read
 * back by matching that name.
 */
package com.velrivex.poloniex.cache.currency

import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.CurrencyType

/**
 * Arguments are positional, so their order must match the CurrencyEntity constructor exactly. Two
 * neighbouring Booleans or Strings passed in swapped order would still compile and would silently
 * store values in the wrong columns.
 */
fun Currency.toEntity() = CurrencyEntity(
    id, code, name, requiresPaymentId, paymentIdName, minConf, disabled, frozen, canDeposit,
    canWithdraw, isGeofenced, depositDisclosureUrl, specialInstructionsDeposit,
    specialInstructionsWithdrawal, specialInstructionsDepositLabel, delisted, currencyType?.name,
    depositAddress, hexColor, parentChain, isChildChain, childChains, isMultiChain, blockchain,
    tokenContractAddress, tokenContractUrl, depositDisabled, withdrawalDisabled
)

/**
 * A null or unrecognised stored currencyType gives a null currencyType rather than an error,
 * because firstOrNull finds no constant whose name equals it.
 */
fun CurrencyEntity.toCurrency() = Currency(
    id = id,
    code = code,
    name = name,
    requiresPaymentId = requiresPaymentId,
    paymentIdName = paymentIdName,
    minConf = minConf,
    disabled = disabled,
    frozen = frozen,
    canDeposit = canDeposit,
    canWithdraw = canWithdraw,
    isGeofenced = isGeofenced,
    depositDisclosureUrl = depositDisclosureUrl,
    specialInstructionsDeposit = specialInstructionsDeposit,
    specialInstructionsWithdrawal = specialInstructionsWithdrawal,
    specialInstructionsDepositLabel = specialInstructionsDepositLabel,
    delisted = delisted,
    currencyType = CurrencyType.values().firstOrNull { it.name == currencyType },
    depositAddress = depositAddress,
    hexColor = hexColor,
    parentChain = parentChain,
    isChildChain = isChildChain,
    childChains = childChains,
    isMultiChain = isMultiChain,
    blockchain = blockchain,
    tokenContractAddress = tokenContractAddress,
    tokenContractUrl = tokenContractUrl,
    depositDisabled = depositDisabled,
    withdrawalDisabled = withdrawalDisabled
)
