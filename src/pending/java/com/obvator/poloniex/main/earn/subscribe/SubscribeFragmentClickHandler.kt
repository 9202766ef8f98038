/*
 * Handles clicks on the subscribe screen, picking one of fifteen behaviors by the action number
 * given at construction. Most branches act on SpotEarnSubscribeVM state and return Unit. Action 1
 * returns a product list adapter wired to SubscribeFragmentValueHandler action 2, and action 12
 * returns a coupon list dialog wired to action 3, which is why the result type is Any. The other
 * branches log analytics events, open info, confirm or coupon sheets, fill the amount field, open
 * links or go back.
 */
package com.obvator.poloniex.main.earn.subscribe

import app.action.DispatchLambda
import android.view.View
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding
import com.obvator.poloniex.main.earn.coupon.EarnCouponInfoDialog
import com.obvator.poloniex.main.earn.coupon.EarnCouponListDialog
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import app.lambdas.ActionDispatcher

class SubscribeFragmentClickHandler(
  private val fragment: SpotEarnSubscribeFragment,
  private val action: Int,
) : () -> Any {
  override fun invoke(): Any {
    return when (action) {
      0 -> {
        (fragment.viewModel as SpotEarnSubscribeVM).currentItem()?.let { product ->
          SpotEarnSubscribeFragment.trackEvent(
            "Earn_SubscribePage_TieredRedemptionFeeRate_Click",
            product
          )
        }
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          with(state.value as SpotEarnSubscribeVM.UiState) {
            when {
              flexiMaxRedeemRate.isNotEmpty() -> {
                val dialog = FlexiMaxRedeemRateDialog(fragment.requireContext())
                // When the state has no productId, the sheet is labeled with USDT.
                dialog.bindRates(productId ?: "USDT", flexiMaxRedeemRate)
                dialog.showSheet()
              }

              else -> {
                // Rates are not loaded yet: fetch them first
                val onSuccess = SubscribeErrorHandler(fragment, 0)
                viewModelScope.launch {
                  // SubscribeErrorHandler action 0 is passed as the success callback. Once
                  // flexiMaxRedeemRate is filled, a later click takes the first branch and opens
                  // the sheet.
                  getFlexiMaxRedeemRate(onSuccess = onSuccess)
                }
              }
            }
          }
        }
        Unit
      }

      1 -> {
        // Product picks in this adapter go to the value handler, which selects the product and
        // scrolls the list.
        fragment.ListAdapter(SubscribeFragmentValueHandler(fragment, 2))
      }

      2 -> {
        fragment.showInfoSheet(
          context = fragment.requireContext(),
          title = fragment.getString(R.string.apy_tier_rate),
          message = fragment.getString(R.string.api_tier_rate_tip)
        )
        Unit
      }

      3 -> {
        fragment.showInfoSheet(
          context = fragment.requireContext(),
          title = fragment.getString(R.string.auto_buy),
          message = fragment.getString(R.string.auto_buy_tip)
        )
        Unit
      }

      4 -> {
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          currentItem()?.let { product ->
            SpotEarnSubscribeFragment.trackEvent(
              "Earn_SubscribePage_EstEarningsPicture_Click",
              product
            )
          }
        }
        Unit
      }

      5 -> {
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          currentItem()?.let { product ->
            SpotEarnSubscribeFragment.trackEvent(
              "Earn_SubscribePage_EstEarnings_Click",
              product
            )
          }
        }
        FlexiMaxEarnBottomSheet(fragment.requireContext()).dialog.show()
        Unit
      }

      6 -> {
        val context = fragment.requireContext()
        val sheet = EarnCouponInfoDialog(context)
        sheet.setTitle(context.getString(R.string.earn_interest_coupon))
        sheet.setPositiveButton(context.getString(R.string.i_understand), ActionDispatcher(sheet, 7))
        sheet.showSheet()
        Unit
      }

      7 -> {
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          // The list is only shown when at least one coupon is still unused
          if (coupons.any { reward -> !reward.isInUsed }) {
            // Coupons are disabled only for a flexible product while some coupon is already in
            // use. In that case the tip shows that coupon's quantity.
            val inUsed = (currentItem()?.isFlexible ?: false) && coupons.any {
              it.isInUsed
            }
            val enable = !inUsed
            val amount = inputAmount ?: BigDecimal.ZERO
            val balance = balanceAmount ?: BigDecimal.ZERO
            // With no input and no balance the sum is zero, so Int.MAX_VALUE is used as the amount
            // for ranking interest. For example, input 100 and balance 50 rank coupons at 150.
            val totalAmount = if (amount.add(balance).signum() == 0) {
              BigDecimal(Int.MAX_VALUE)
            } else {
              amount.add(balance)
            }
            val dialog = fragment.chartLazy.value
            val coupon = (state.value as SpotEarnSubscribeVM.UiState).coupon
            val totalValue = totalAmount.toDouble()
            dialog.selectedRewardId = coupon?.rewardId
            dialog.currency = productId
            // Only coupons whose state equals the string "0" are listed and ranked.
            val available = coupons.filter { it.state == "0" }
            dialog.adapter.items = available
            dialog.adapter.enable = enable
            val highest = available.maxOfOrNull { it.getInterest(totalValue) }
            // Every coupon whose interest ties the top value is flagged isHighest, and all the
            // others are cleared. With no available coupons, highest is null and none are flagged.
            for (reward in available) {
              reward.isHighest = highest != null && reward.getInterest(totalValue) == highest
            }
            dialog.adapter.notifyDataSetChanged()
            dialog.binding.tvTip.visibility = if (inUsed) View.VISIBLE else View.GONE
            if (inUsed) {
              val quantity = coupons.firstOrNull { it.isInUsed }?.quantity?.toDouble()
              dialog.binding.tvTip.text = dialog.context.getString(
                R.string.earn_coupon_disable_reason,
                FormatUtils.formatNumber(quantity, false)
              )
            }
            dialog.show()
          }
        }
        Unit
      }

      8 -> {
        with(fragment) {
          (binding as SpotEarnSubscribeControllerBinding).amountInput.setText(with(viewModel as SpotEarnSubscribeVM) {
            // Fills in the smaller of maxAmount and remainingQuota, each taken as zero when null,
            // truncated to the product's subscribeScale or to 8 places. For example, max 12.3456,
            // quota 20 and scale 2 give 12.34.
            val availableAmount = maxAmount ?: BigDecimal.ZERO
            val quotaAmount = remainingQuota ?: BigDecimal.ZERO
            val scale = currentItem()?.subscribeScale?.toInt() ?: 8
            (if (availableAmount < quotaAmount) availableAmount else quotaAmount).setScale(
              scale,
              RoundingMode.DOWN
            )
          }.toPlainString())
        }
        Unit
      }

      9 -> {
        SdkHelpers.openLink("buycrypo", "parse(...)", fragment.navigationManager)
        Unit
      }

      10 -> {
        with(fragment) {
          SdkHelpers.openLink(SdkHelpers.frontendUrl(serverManager, "/earn/agreement"), "parse(...)", navigationManager)
        }
        Unit
      }

      11 -> {
        with(fragment.viewModel as SpotEarnSubscribeVM) {
          currentItem()?.run {
            // The subscribe-click event is logged only for non-FlexiMax products. FlexiMax
            // products get a confirm sheet whose button runs SubscribeClickAction action 1, while
            // other products subscribe at once.
            if (!isFlexiMaxProduct) {
              SpotEarnSubscribeFragment.trackEvent(
                "Earn_SubscribePage_SubscribeButton_Click",
                this
              )
            }
            if (isFlexiMaxProduct) {
              val context = fragment.requireContext()
              val onConfirmClicked = SubscribeClickAction(fragment, this, 1)
              val sheet = FlexiMaxSubscribeConfirmDialog(context)
              sheet.setTitle(context.getString(R.string.earn_subscribe_confirm_title))
              sheet.setPositiveButton(
                context.getString(R.string.earn_subscribe_confirm_button),
                DispatchLambda(15, onConfirmClicked, sheet)
              )
              sheet.showSheet()
            } else {
              fragment.onSubscribeClick()
            }
          }
        }
        Unit
      }

      12 -> {
        EarnCouponListDialog(
          fragment.requireContext(),
          SubscribeFragmentValueHandler(fragment, 3)
        )
      }

      13 -> {
        // Nothing happens when the fragment has no activity.
        fragment.activity?.onBackPressed()
        Unit
      }

      else -> {
        // Any action above 13 shows the available-quota explanation.
        fragment.showInfoSheet(
          context = fragment.requireContext(),
          title = fragment.getString(R.string.available_quota),
          message = fragment.getString(R.string.available_quota_tip_message)
        )
        Unit
      }
    }
  }
}
