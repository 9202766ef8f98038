package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.model.CurrencySelectionType
import timber.log.Timber

/**
 * Records what the user does on the wallet screens: which action, where, and which feature it leads
 * to. Each event goes to the log as one line.
 */
object UserBehaviorsManager {

    enum class BehaviorId { Click }

    enum class BehaviorLocation { ASSETS_PAGE_WALLET_DETAIL, ASSETS_PAGE_WALLET_OVERVIEW }

    enum class BehaviorPath {
        NONE,
        CURRENCY_BUY,
        CURRENCY_DEPOSIT,
        CURRENCY_WITHDRAW,
        CURRENCY_TRANSFER,
        CURRENCY_EARN,
        CURRENCY_PERPETUAL,
        CURRENCY_ALPHA,
        CURRENCY_MACRO,
        CURRENCY_INSTITUTION,
        EARN_HOT_ENTRANCE,
        EARN_FELXIBLE_ENTRANCE,
        EARN_LOAN_ENTRANCE,
    }

    fun recordEvent(
        id: BehaviorId,
        location: BehaviorLocation,
        path: BehaviorPath = BehaviorPath.NONE,
        value: String? = null,
    ) {
        Timber.tag("UserBehavior").i("%s %s %s %s", id, location, path, value ?: "")
    }
}

/** Records that this currency was picked at the given place. */
fun CurrencySelectionType.recordEvent(behaviorLocation: UserBehaviorsManager.BehaviorLocation) {
    UserBehaviorsManager.recordEvent(
        UserBehaviorsManager.BehaviorId.Click,
        behaviorLocation,
        value = value,
    )
}
