/*
 * Takes the result of an activity launched for HTX binding, copies the returned code and state
 * extras into the fragment's WalletOverviewNewViewModel, and then asks it to fetch security items
 * again.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class HtxBindResultCallback(private val fragment: WalletOverviewFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A canceled result or a missing code extra leaves the view model untouched, while a
            // missing state extra still sets lastCurrency to null.
            result.data?.getStringExtra("result_htx_code")?.let {
                (fragment.viewModel as WalletOverviewNewViewModel).quoteCurrency = it
                (fragment.viewModel as WalletOverviewNewViewModel).lastCurrency =
                    result.data?.getStringExtra(
                        "result_htx_state"
                    )
                (fragment.viewModel as WalletOverviewNewViewModel).fetchSecurityItems()
            }
        }
    }
}
