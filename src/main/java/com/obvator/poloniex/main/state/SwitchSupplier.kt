/*
 * Returns an object or runs a side effect chosen by an integer code. The result is typed Any?, so
 * callers must cast it.
 */
package com.obvator.poloniex.main.state

import com.ixrerex.core.network.AWSTrustManager
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawDurationDistributionAdapter
import com.belbetor.common.lifecycle.CommonSingleton
import com.belbetor.securitycenter.accountactivity.LoginRecordAdapter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

// Shared supplier for several unrelated values, chosen by [value].
class SwitchSupplier(val value: Int) : () -> Any? {

	override fun invoke(): Any? {
 return when (value) {
// Codes 0, 1, 6 to 10, 13 to 24, 26 and 28 return Unit with no side effect.
0, 1 -> Unit
2 -> CompositeDisposable()
3 -> {
    // openFragment is nullable; when it is unset, no fragment opens, yet Unit is still returned.
    CommonController.openFragment?.invoke(CoinStateFragment())
    Unit
}
4 -> {
    // In the same way, the wallet withdrawals fragment reaches replaceFragment only when that
    // callback is set.
    CommonController.replaceFragment?.invoke(CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletWithdrawals))
    Unit
}
// A new adapter with an empty item list is built on each call.
5 -> WithdrawDurationDistributionAdapter().apply { items = emptyList() }
6, 7, 8, 9, 10 -> Unit
11 -> Channel<Any>()
12 -> MutableStateFlow("")
13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 -> Unit
25 -> CommonSingleton.provider
26 -> Unit
27 -> LoginRecordAdapter().apply { items = emptyList() }
// Any code not listed, including negative ones and 29 upward, goes to the else branch.
28 -> Unit
else -> AWSTrustManager.a()
        }
	}
}
