package com.belbetor.spotearn.assetdetails

import com.velrivex.design.view.PoloToast
import com.belbetor.spotearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

// Shows an error toast for each (code, message) pair; falls back to a generic message with the code.
internal suspend fun EarnAssetDetailsFragment.observeToasts() = withContext(Dispatchers.Main) {
    // requireContext() throws once the fragment is detached, so this collector must not outlive
    // the fragment's attachment.
    viewModel.toastFlow.collectLatest { (id, message) ->
        PoloToast.show(requireContext(), message ?: getString(R.string.something_went_wrong_try_again, id), iconId = R.drawable.design_ic_circled_error)
    }
}
