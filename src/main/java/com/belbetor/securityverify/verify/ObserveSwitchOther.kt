/*
 * Keeps the switch-other view visible only while the state's security items are selectable.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SecurityVerifyFragment.observeSwitchOther() {
    // A null securityItems gives false, which hides the view.
    viewModel.state.map { it.securityItems?.isSelectable() == true }.distinctUntilChanged()
        .collectLatest { visibility -> setSwitchOtherVisibility(visibility) }
}
