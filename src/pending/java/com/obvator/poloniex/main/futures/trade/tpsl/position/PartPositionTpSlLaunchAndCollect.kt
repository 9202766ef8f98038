/*
 * Renders the fragment's take-profit/stop-loss list while the owner's lifecycle is at least the
 * given state. Each emitted list switches the binding between an empty layout and a list layout.
 * It then diffs the adapter's old list against the new one and sets pageLoaded on the hosting
 * activity to false. The fragment's binding, infoAdapter and activity must be a
 * FragmentPartPositionTpSlBinding, a live adapter and a FuturePositionTpSlActivity, or the casts
 * throw.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.databinding.FragmentPartPositionTpSlBinding
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.adapter.PositionTpSlInfoAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class PartPositionTpSlLaunchAndCollect(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<SmartOrderDetailBean>?>,
    private val fragment: PartPositionTpSlFragment
) {

    suspend operator fun invoke() {
        // Collection starts when the lifecycle reaches the state and is cancelled when it drops
        // below it, then restarts; invoke returns only when the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collectLatest {
                with(fragment.binding as FragmentPartPositionTpSlBinding) {
                    // Null and an empty list both take the empty branch.
                    if (it.isNullOrEmpty()) {
                        //无持仓状态
                        val params = contentArea.layoutParams as ConstraintLayout.LayoutParams
                        params.height = com.jallelor.sdk.SdkHelpers.dpToPx(48, root, "getContext(...)").toInt()

                        contentBg.isVisible = true
                        placeHolderView.isVisible = false
                        contentArea.isVisible = true
                        noPositionArea.isVisible = true
                        addNewTPSLArea.isVisible = false
                        positionOperationArea.isVisible = false

                        // The diff must be computed before list is replaced, since it reads the
                        // old list; null is treated as empty, so three old rows yield three
                        // removals.
                        val diffResult = DiffUtil.calculateDiff(PositionTpSlInfoAdapter.DiffCallback(fragment.infoAdapter.list, it ?: emptyList()))
                        fragment.infoAdapter.apply {
                            list = it ?: emptyList()
                            diffResult.dispatchUpdatesTo(this)
                        }

                        // Clearing both tables keeps stale values from showing when there is no
                        // position.
                        closePositionTables.reset()
                        updateTableRetryCompose.reset()

                        // An exception from posting is caught and discarded, so the collection
                        // keeps running.
                        kotlin.runCatching {
                            Handler(Looper.getMainLooper()).post(PostedTask(fragment))
                        }
                    } else {
                        contentBg.isVisible = false
                        placeHolderView.isVisible = true
                        contentArea.isVisible = true
                        noPositionArea.isVisible = false
                        addNewTPSLArea.isVisible = true

                        // Same order as above: diff against the old list first, then swap the list
                        // and dispatch the changes.
                        val diffResult = DiffUtil.calculateDiff(PositionTpSlInfoAdapter.DiffCallback(fragment.infoAdapter.list, it))
                        fragment.infoAdapter.apply {
                            list = it
                            diffResult.dispatchUpdatesTo(this)
                        }
                    }
                }

                (fragment.activity as FuturePositionTpSlActivity).pageLoaded = false
            }
        }
    }
}
