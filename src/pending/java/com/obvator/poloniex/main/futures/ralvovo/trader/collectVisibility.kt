/*
 * Shows or hides the fragment's toggledView from a Boolean flow while the owner is at least in the
 * given state.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentTraderCenterBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleOwner.collectVisibility(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: TraderCenterFragment
) {
    repeatOnLifecycle(state) {
        flow.collectLatest { isVisible ->
            if(isVisible) {
                (fragment.binding as FragmentTraderCenterBinding).toggledView.visibility = View.VISIBLE
            }else{
                (fragment.binding as FragmentTraderCenterBinding).toggledView.visibility = View.GONE
            }
        }
    }
}
