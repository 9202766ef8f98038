/*
 * Maps lending API entities to domain OpenOffer and ActiveLoan models, renaming date fields and
 * turning the integer autoRenew flag into a Boolean.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.model.ActiveLoan
import com.velrivex.poloniex.domain.model.OpenOffer

/**
 * The currency comes from the parameter, not from the entity.
 */
fun OpenOfferEntity.toOpenOffer(currency: String): OpenOffer {
    // Only exactly 1 makes autoRenew true, and 0 or any other integer gives false.
    return OpenOffer(
        currency = currency,
        id = id,
        rate = rate,
        amount = amount,
        duration = duration,
        autoRenew = autoRenew == 1,
        date = date
    )
}

fun ProvidedLoanEntity.toProvidedLoan(): ActiveLoan.ProvidedLoan {
    return ActiveLoan.ProvidedLoan(
        id = id,
        currency = currency,
        rate = rate,
        amount = amount,
        duration = duration,
        autoRenew = autoRenew == 1,
        providedLoanDate = date,
        fees = fees
    )
}

fun UsedLoanEntity.toUsedLoan(): ActiveLoan.UsedLoan {
    return ActiveLoan.UsedLoan(
        id = id,
        currency = currency,
        rate = rate,
        amount = amount,
        duration = duration,
        usedLoanDate = date,
        fees = fees
    )
}
