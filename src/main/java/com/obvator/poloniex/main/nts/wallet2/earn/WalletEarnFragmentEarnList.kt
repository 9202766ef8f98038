/*
 * Switches the earn screen between the flProduct panel and the rvEarn list, depending on whether
 * the received list has items.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.view.View
import com.velrivex.poloniex.domain.wallet.bean.EarnItemBean
import com.obvator.poloniex.databinding.FragmentWalletEarnBinding

// 根据赚币产品列表刷新空态与列表展示
private fun WalletEarnFragment.onEarnListChanged(list: List<EarnItemBean>?) {
    // A null list changes nothing, and an empty list hides rvEarn and asks the view model for
    // recommended products instead.
    list?.let { products ->
        val fragmentBinding: FragmentWalletEarnBinding = binding
        if (products.isEmpty()) {
            fragmentBinding.flProduct.visibility = View.VISIBLE
            fragmentBinding.rvEarn.visibility = View.GONE
            viewModel.getRecommendEarnProduct()
        } else {
            fragmentBinding.flProduct.visibility = View.GONE
            fragmentBinding.rvEarn.visibility = View.VISIBLE
            earnAdapter.setNewData(products)
        }
    }
}
