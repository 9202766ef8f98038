package com.belbetor.spotearn.assetdetails

import com.bumptech.glide.Glide
import com.velrivex.design.view.PoloToast
import com.belbetor.common.BaseFragment
import com.belbetor.spotearn.R
import com.belbetor.spotearn.databinding.FragmentEarnAssetDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class EarnAssetDetailsFragment : BaseFragment<FragmentEarnAssetDetailsBinding, EarnAssetDetailsViewModel>() {
    private suspend fun observeAutoSubscribeToasts() {
        // Collected on the main dispatcher because every branch touches the switch or shows a
        // toast.
        withContext(Dispatchers.Main) {
            viewModel.autoSubscribeToastFlow.collectLatest { enabled ->
                when (enabled) {
                    // No result: restore the switch to the current state
                    null -> {
                        // Putting the switch back to the state's value undoes the user's toggle
                        // when no result arrives, so the UI matches the state.
                        binding.autoSubscribeSwitch.isChecked =
                            viewModel.state.value.autoSubscribe
                    }
                    true -> {
                        PoloToast.show(
                            requireContext(),
                            getString(R.string.auto_subscribe_enabled),
                            iconRes = R.drawable.design_ic_circled_success
                        )
                    }
                    else -> {
                        // The value is a nullable Boolean, so this branch only handles false.
                        PoloToast.show(
                            requireContext(),
                            getString(R.string.auto_subscribe_cancelled),
                            iconRes = R.drawable.design_ic_circled_success
                        )
                    }
                }
            }
        }
    }

    private suspend fun observeTickerIcon() {
        viewModel.state
            .filter { it.tickerIcon != null }
            .map { it.tickerIcon }
            .collectLatest {
                // The filter already drops null icons, but map still yields a nullable type, so
                // this check only narrows it for Glide.
                if (it != null) {
                    Glide.with(requireContext())
                        .load(it)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(binding.tickerIcon)
                }
            }
    }
}
