/*
 * Displays each toast error from the view model as a toast with an error icon.
 */
package com.belbetor.authentication.thirdparty

import com.velrivex.design.view.PoloToast
import com.belbetor.commonui.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ThirdBindFragment.observeToasts() {
    // Null values are dropped, so they never show a toast.
    viewModel.getToastError().filterNotNull().collectLatest {
        PoloToast.show(requireContext(), it, iconId = R.drawable.design_ic_circled_error)
    }
}
