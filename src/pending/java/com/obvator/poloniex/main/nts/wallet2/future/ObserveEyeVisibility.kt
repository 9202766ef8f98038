/*
 * Ties a Boolean flow to the wallet-future eye toggle. Each value is stored in the fragment's
 * isFirstLoad and switches ivEye between the open and closed eye drawables. It then refreshes
 * tvAssets from selectedCurrency through maskUnless, using the flag it just stored.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletFutureBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun Flow<Boolean>.observeEyeVisibility(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    fragment: WalletFutureFragment,
) = owner.lifecycleScope.launch {
    // Collection restarts each time the owner reaches minActiveState and is cancelled below it.
    // collectLatest abandons an unfinished update when a newer value arrives.
    owner.repeatOnLifecycle(minActiveState) {
        collectLatest { isShow ->
            fragment.isFirstLoad = isShow
            (fragment.binding as FragmentWalletFutureBinding).ivEye.setImageResource(
                if (isShow) R.drawable.ic_earn_account_eye
                else R.drawable.ic_earn_account_eye_close
            )
            (fragment.binding as FragmentWalletFutureBinding).tvAssets.text =
                fragment.selectedCurrency?.maskUnless(fragment.isFirstLoad)
        }
    }
}
