/*
 * Suspends while passing each flow type from the view model to handleFlowType for the fragment.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeFlowTypes(htxBindNewLoginFragment: HTXBindNewLoginFragment) {
    htxBindNewLoginFragment.viewModel.flowTypes.collectLatest { flowType ->
        handleFlowType(htxBindNewLoginFragment, flowType)
    }
}
