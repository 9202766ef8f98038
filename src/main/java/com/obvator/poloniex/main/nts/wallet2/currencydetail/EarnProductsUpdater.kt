/*
 * Shows up to three earn products in the earn group and hides the group when the list is empty;
 * each shown product is tagged with a view type chosen by how many are shown.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.view.View
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.obvator.poloniex.databinding.ActivityWalletCurrencyDetailBinding

internal fun WalletCurrencyDetailFragment.updateEarnProducts(earnProducts: List<OtcEarnProduct>) {
        val binding = binding as ActivityWalletCurrencyDetailBinding
        if (earnProducts.isEmpty()) {
            // The empty list still goes to the adapter so earlier items are cleared before the
            // group is hidden.
            earnAdapter.setNewData(earnProducts)
            binding.groupEarn.visibility = View.GONE
        } else {
            binding.groupEarn.visibility = View.VISIBLE
            // Longer lists are cut to their first three items; for example, five products show as
            // three, each with view type 3.
            val earnEntryList = earnProducts.take(3)

            // The item layout depends on how many products are shown
            when(earnEntryList.size){
                1 -> {
                    earnEntryList[0].apply {
                        // A lone product gets type 0 when isNewUserProduct is true, otherwise type
                        // 1.
                        if (isNewUserProduct()) {
                            setViewType(0)
                        } else {
                            setViewType(1)
                        }
                    }
                }
                2 -> {
                    earnEntryList.forEach {
                        it.setViewType(2)
                    }
                }
                3 -> {
                    earnEntryList.forEach {
                        it.setViewType(3)
                    }
                }
            }
            earnAdapter.setNewData(earnEntryList)
        }
    }
