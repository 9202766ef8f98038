/*
 * Handles taps on rows of the on-chain address list. A row tap reads the WithdrawalAddress at that
 * position. It then opens a withdrawal fragment built from the view model's selectedAddress and
 * that item, through CommonController.openFragment. A tap on the row's more icon opens an address
 * settings dialog. The dialog receives the item's verification-exempt type and whitelisted flag,
 * and its result goes to a VerifyResultCallback for the same fragment and item with case 0.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.getAdapterItem
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.AddressSetDialog
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment

class AddressOnChainItemListener(private val fragment: AddressOnChainFragment) :
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The cast to WithdrawalAddress throws if the adapter's item at this position has another
        // type.
        val item = adapter.getAdapterItem(
            position,
            "null cannot be cast to non-null type com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress",
        ) as WithdrawalAddress
        // The safe call means nothing opens while openFragment is null.
        CommonController.openFragment?.invoke(
            WithdrawalFragment.create(
                (fragment.viewModel as AddressOnChainViewModel).selectedAddress,
                item,
            ),
        )
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val item = adapter.getAdapterItem(
            position,
            "null cannot be cast to non-null type com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress",
        ) as WithdrawalAddress
        // Taps on any child view other than the more icon are ignored.
        when (view.id) {
            R.id.iv_more ->
                AddressSetDialog(
                    fragment.requireContext(),
                    item.verificationExemptType,
                    item.whitelisted,
                    VerifyResultCallback(
                        fragment,
                        item,
                        0,
                    ),
                ).show()
            else -> {
            }
        }
    }
}
