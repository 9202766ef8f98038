package com.obvator.poloniex.main.brilavo.pointdetail

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@SuppressLint("NotifyDataSetChanged")
private suspend inline fun PointExchangeRecordFragment.observeRecords(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>
) {
    // Collection restarts each time owner reaches state and is cancelled when it drops below it.
    owner.repeatOnLifecycle(state) {
        flow.collect {
            it as PointRecordState
            // Pages past DEFAULT_PAGE submit records; the default page clears the list, forces a
            // full rebind, then submits its records.
            if (PointExchangeRecordFragment.DEFAULT_PAGE != it.page) {
                adapter.value.submitList(it.records)
            } else {
                //首次新数据
                adapter.value.apply {
                    submitList(null)
                    notifyDataSetChanged()
                    submitList(it.records)
                }
            }
        }
    }
}
