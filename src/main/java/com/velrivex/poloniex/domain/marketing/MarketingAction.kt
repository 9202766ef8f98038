/*
 * Has one case, a request to update shared preferences.
 */
package com.velrivex.poloniex.domain.marketing

sealed class MarketingAction {
    class UpdateSharedPreferences : MarketingAction()
}
