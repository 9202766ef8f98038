/*
 * Turns a tap on a withdrawal-type option into a fragment swap through CommonController. The
 * screen it opens for the listener's currency depends on the listener's fixed index.
 */
package com.obvator.poloniex.main.withdrawal2.type

import android.view.View
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment
import com.obvator.poloniex.main.withdrawal2.htx.WithdrawalHtxFragment
import com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment

class SelectWithDrawlTypeClickListener(
    private val fragment: SelectWithDrawlTypeFragment,
    private val currency: String,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes 0, 1 and 2 pick fixed screens, and any other value, negatives included, opens
        // the address book. If replaceFragment is null, the safe call skips the swap and the click
        // does nothing.
        when (index) {
            0 -> {
                CommonController.replaceFragment?.invoke(WithdrawalFragment.create(currency))
            }
            1 -> {
                CommonController.replaceFragment?.invoke(WithDrawlInnerTransferFragment.create(currency))
            }
            2 -> {
                CommonController.replaceFragment?.invoke(WithdrawalHtxFragment.create(currency))
            }
            else -> {
                CommonController.replaceFragment?.invoke(WithdrawalAddressBookFragment.create(currency))
            }
        }
    }
}
