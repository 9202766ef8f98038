/*
 * Two observers that render view model LiveData into the withdrawal fragment. CoinListObserver
 * switches between the coin list and an error panel, and CoinNamesObserver refills the adapter's
 * search history. Both accept Any? and cast it, so each must observe only LiveData of its own
 * type: ItemWrapper or List<String>.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.velrivex.design.utils.setViewVisibility
import com.obvator.poloniex.R

import kotlin.math.min

class CoinListObserver (val fragment: WithdrawCurrencySelectionFragment) : (Any?) -> Unit {
  /**
   * A null or differently typed value throws at the cast before let runs.
   */
  override fun invoke(it: Any?) {
              (it as WithdrawalCurrencySelectionNewViewModel.ItemWrapper)?.let {
                val transferableList = it.transferableList
                val otherList = it.otherList
                // A network error takes precedence even though its lists are empty anyway.
                if (it.networkError != null) {
                  // 网络异常
                  fragment.binding.viewCoinsList.setViewVisibility(false, true)
                  fragment.binding.llErrorContainer.setViewVisibility(true, true)
                  with(fragment.binding) {
                    ivError.setImageResource(R.drawable.svg_no_wifi)
                    com.jallelor.sdk.SdkHelpers.setTextRes(root, R.string.no_network, tvError)
                  }
                } else if (transferableList.isNotEmpty() || otherList.isNotEmpty()) {
                  fragment.binding.viewCoinsList.setViewVisibility(true, true)
                  fragment.binding.llErrorContainer.setViewVisibility(false, true)
                  val adapter = fragment.adapter
                  // Currencies without a balance come first, then those with one; the adapter's
                  // list is replaced, not merged.
                  adapter.coins = otherList.toList() + transferableList.toList()
                  adapter.notifyDataSetChanged()
                }
                else {
                  // 没有数据
                  fragment.binding.viewCoinsList.setViewVisibility(false, true)
                  fragment.binding.llErrorContainer.setViewVisibility(true, true)

                  with(fragment.binding) {
                    ivError.setImageResource(R.drawable.svg_market_no_data)
                    com.jallelor.sdk.SdkHelpers.setTextRes(root, R.string.empty_view_no_data, tvError)
                  }
                }
              }
  }

}

class CoinNamesObserver (val fragment: WithdrawCurrencySelectionFragment) : (Any?) -> Unit {
  override fun invoke(coinNames: Any?) {
    // 填充历史记录
          val adapter = fragment.adapter
          // A null value or a value of another type throws here.
          val list = coinNames as List<String>
          // History is replaced rather than appended to.
          adapter.coinsHistory.clear()
          // Only the first eight history entries are shown
          adapter.coinsHistory.addAll(list.subList(0, min(8, list.size)))
          adapter.notifyDataSetChanged()
          fragment.refreshEmptyState()

  }

}
