/*
 * Turns taps on the earn asset list into actions on the owning fragment. A tap on a row's detail
 * area opens that asset's details screen, a tap on its arrow flips the row's expanded state and
 * saves it, and a tap on a whole row opens the subscribe screen. Navigation, preferences and the
 * adapter to redraw all come from the fragment, so this listener must be attached to that
 * fragment's list.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.wallet.bean.EarnItemBean
import com.obvator.poloniex.R

class EarnItemClickListener(val fragment: WalletEarnFragment) : BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.coin_detail_container -> {
                // Child clicks expect EarnItemBean items; any other item type throws a
                // ClassCastException here.
                val singleEarnItemBean = adapter.getItem(position) as EarnItemBean
                val bean = singleEarnItemBean.spotEarnAssetItem
                fragment.navigationManager.handleInternalUri(
                    NavigationManager.getEarnAssetDetailsUri(
                        bean.productId ?: "",
                        bean.id
                    )
                ).subscribe()
            }
            R.id.cl_arrow -> {
                val singleEarnItemBean = adapter.getItem(position) as EarnItemBean
                singleEarnItemBean.expand = !singleEarnItemBean.expand
                fragment.sharedPreferences.edit()
                    .putBoolean("expand-${singleEarnItemBean.spotEarnAssetItem.subscribeCurrencyName}", singleEarnItemBean.expand)
                    .apply()

                // Redraws only this row, so its layout follows the flipped flag.
                fragment.earnAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Whole-row clicks expect WalletEarnProduct items, unlike the child clicks above.
        val product = adapter.getItem(position) as WalletEarnProduct
        fragment.navigationManager.handleInternalUri(
            Uri.parse("earn/subscribe?currency=${product.subscribeCurrencyName}&id=${product.productId}")
        ).subscribe()
    }
}
