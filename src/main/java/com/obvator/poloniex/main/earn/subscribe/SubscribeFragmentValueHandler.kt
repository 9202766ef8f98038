/*
 * Passes one kind of value from the subscribe screen into SpotEarnSubscribeVM and the fragment,
 * and the action number given at construction picks the branch. Action 0 takes a Boolean
 * auto-subscribe toggle, 1 takes the typed amount text, 2 takes a product index and 3 takes a
 * MyReward coupon. Any other number ignores the value and finishes a successful subscribe. Action
 * 3 sets couponsLoaded, and action 1 checks that flag before it redraws the coupon view, so typing
 * refreshes coupons only after they have been loaded.
 */
package com.obvator.poloniex.main.earn.subscribe

import androidx.lifecycle.viewModelScope
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListCallback
import java.math.BigDecimal
import kotlinx.coroutines.launch

class SubscribeFragmentValueHandler(
  private val fragment: SpotEarnSubscribeFragment,
  private val action: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (action) {
      0 -> {
        val enabled = value as Boolean
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          // A request is sent only when the toggle differs from the autoSubscribe value already in
          // state. If there is no current product id, nothing is sent.
          if (enabled != (state.value as SpotEarnSubscribeVM.UiState).autoSubscribe) {
            val onSuccess = DepositCoinListCallback(fragment, enabled, 2)
            val onError = SubscribeStateHandler(fragment, enabled, 0)
            currentItem()?.productId?.let { productId ->
              viewModelScope.launch {
                autoSubscribe(enabled, productId, onError, onSuccess)
              }
            }
          }
        }
      }

      1 -> {
        val sequence = value as CharSequence?
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          // Null or empty text clears balanceAmount. Non-numeric text clears it as well.
          balanceAmount = if (sequence != null && sequence.isNotEmpty()) sequence.toString().toBigDecimalOrNull() else null
          updateRate()
          updateCoupon()
          fragment.updateSubscribeButton()
          currentItem()?.let { product ->
            if (product.isFlexiMaxProduct()) {
              product.redeemRate?.let { rate ->
                fragment.updateRateChart(rate)
              }
            }
          }
          // Until action 3 has run, typing leaves the coupon view as it is.
          if (couponsLoaded) {
            fragment.updateCouponView((state.value as SpotEarnSubscribeVM.UiState).coupon)
          }
        }
      }

      2 -> {
        (fragment.viewModel as SpotEarnSubscribeVM).selectProduct(value as Int)
        val binding = fragment.binding as SpotEarnSubscribeControllerBinding
        // Scrolls to the view model's selectedIndex after selectProduct, so the list follows the
        // index the view model kept rather than the raw value.
        binding.listItem.scrollToPosition((fragment.viewModel as SpotEarnSubscribeVM).selectedIndex)
      }

      3 -> {
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          couponsLoaded = true
          updateState { SubscribeStateUpdater(value as MyReward, 2)(it) as SpotEarnSubscribeVM.UiState }
        }
      }

      else -> {
        (fragment.binding as SpotEarnSubscribeControllerBinding).btnSubscribe.stopLoading()
        // Every action other than 0 to 3 reaches this branch. It stops the button's loading state,
        // shows the success toast and then navigates away.
        PoloToast.showResource(
          fragment.requireContext(),
          R.string.subscribe_success,
          iconId = R.drawable.design_ic_toast_success
        )
        fragment.navigateToSuccess("200")
      }
    }
  }
}
