/*
 * Immutable deposit screen state whose getters derive everything from the selected entry of a
 * filtered, sorted currency list. getAvailableCurrencies builds that list from the parent coin and
 * its child currencies, and selectedIndex points into it, so each getter rebuilds the list and
 * looks up the selection again. The address, payment id and panel status then combine the
 * selection's flags with its entry in depositAddressMap, which is keyed by currency code.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.depositWithdrawal.DepositAddressState
import com.velrivex.poloniex.domain.model.Currency

data class DepositViewModel(
  val currencyCode: String,
  val from: Event.Navigation.DepositDetailsModule,
  val depositCoin: Currency? = null,
  val childCurrencies: List<Currency>? = null,
  val depositAddressMap: Map<String, DepositAddressState>? = null,
  val isLoadingCurrency: Boolean = false,
  val selectedIndex: Int = -1,
  val paymentIdAcknowledged: Map<String, Boolean> = emptyMap(),
  val errorStatus: ErrorType = ErrorType.NONE,
  val disclosureDismissed: Boolean = false
) {
  enum class AddressPanelStatus {
    NONE, ADDRESS, CREATE_ADDRESS, SELECT_NETWORK
  }
  enum class ErrorType {
    NONE, NO_NETWORK, INVALID_CURRENCY
  }

  fun getAvailableCurrencies(): List<Currency> {
    val result = mutableListOf<Currency>()

    depositCoin?.let { coin ->
      val parentDisplay = coin.takeIf { it.blockchain != "OMNI" }
      parentDisplay?.let { result.add(it) }
    }

    childCurrencies?.let {
      result.addAll(it.filter { token -> token.blockchain != "OMNI" })
    }
    // Depositable currencies outside the ETH chain are moved to the front
    result.sortWith(Comparator { c1, c2 ->
      when {
        c1.canDeposit && c1.blockchain != "ETH" -> when {
          c2.canDeposit && c2.blockchain != "ETH" -> 0
          else -> -1
        }
        else -> when {
          c2.canDeposit && c2.blockchain != "ETH" -> 1
          else -> 0
        }
      }
    })
    return result
  }

  fun getSelectedCurrency(): Currency? {
    // The default of -1, or any index past the end, gives null, so canDeposit and
    // requiresPaymentId then report false.
    return getAvailableCurrencies().getOrNull(selectedIndex)
  }

  fun getSelectedCurrencyCode(): String? {
    return getSelectedCurrency()?.code
  }

  fun requiresPaymentId(): Boolean {
    return getSelectedCurrency()?.requiresPaymentId == true && canDeposit()
  }

  fun getPaymentIdName(): String? {
    return when(requiresPaymentId()) {
      true -> getSelectedCurrency()?.paymentIdName
      else -> null
    }
  }

  /**
   * With a payment id, the shared address comes from the currency itself, while the per-currency
   * entry in depositAddressMap is returned as the payment id by getPaymentIdAddress.
   */
  fun getDepositAddress(): String? {
    return when {
      requiresPaymentId() -> {
        getSelectedCurrency()?.depositAddress
      }
      else -> {
        (depositAddressMap?.get(getSelectedCurrencyCode()) as? DepositAddressState.AddressAvailable)
            ?.let { it.depositAddress.address }
      }
    }
  }

  fun getPaymentIdAddress(): String? {
    return when {
      requiresPaymentId() -> {
        (depositAddressMap?.get(getSelectedCurrencyCode()) as? DepositAddressState.AddressAvailable)
            ?.let { it.depositAddress.address }
      }
      else -> null
    }
  }

  fun getAddressPanelStatus(): AddressPanelStatus {
    return when {
      (selectedIndex == -1) -> AddressPanelStatus.SELECT_NETWORK
      needsAddressCreation() -> AddressPanelStatus.CREATE_ADDRESS
      canDeposit() && depositAddressMap?.get(getSelectedCurrencyCode()) is DepositAddressState.AddressAvailable -> AddressPanelStatus.ADDRESS
      else -> AddressPanelStatus.NONE
    }
  }

  private fun needsAddressCreation(): Boolean {
    return when {
      canDeposit() -> depositAddressMap?.get(getSelectedCurrencyCode()) is DepositAddressState.AddressCreationNeeded
      else -> false
    }
  }

  fun isAddressPending(): Boolean {
    return when {
      canDeposit() -> depositAddressMap?.get(getSelectedCurrencyCode()) is DepositAddressState.AddressPending
      else -> false
    }
  }

  fun shouldShowDisclosure(): Boolean {
    return when {
      // For payment-id currencies the disclosure waits until the selected code is acknowledged;
      // the requirement flag is read from the parent coin, not from the selection.
      requiresPaymentId() -> when(paymentIdAcknowledged[getSelectedCurrencyCode()]) {
        true -> depositCoin?.hasDepositRequirements == true && !disclosureDismissed
        else -> false
      }
      else -> depositCoin?.hasDepositRequirements == true && !disclosureDismissed
    }
  }

  fun canDeposit(): Boolean {
    return getSelectedCurrency()?.canDeposit ?: false
  }

}
