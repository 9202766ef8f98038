/*
 * Lists the deposit requests a caller can make, either for several currency codes or for one
 * address.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

sealed class DepositAction {
    data class GetDepositAddresses(val currencyCodes: List<String>) : DepositAction()
    /**
     * createIfNotExist chooses between fetching only an existing address and allowing a new one to
     * be made.
     */
    data class GetDepositAddress(val currencyCode: String, val createIfNotExist: Boolean) : DepositAction()
    data class GetChildDepositAddress(private val currencyCode: String) : DepositAction()
    class GetUsdtProtocolAddresses() : DepositAction()
    data class SaveHideDepositDisclosurePreference(val currencyCode: String, val hide: Boolean)
}
