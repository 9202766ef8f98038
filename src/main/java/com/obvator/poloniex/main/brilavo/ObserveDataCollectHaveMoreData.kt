/*
 * Pushes each Boolean from the flow into the fragment's content list as its have-more-data flag.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentAirdropCalendarBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun AirdropCalendarFragment.collectHaveMoreData(
    viewLifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    // Collection is cancelled when the lifecycle drops below minActiveState and restarts on
    // re-entry, and this call suspends until the owner is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect { haveMoreData ->
            (binding as FragmentAirdropCalendarBinding).contentList.setHaveMoreData(haveMoreData)
        }
    }
}
