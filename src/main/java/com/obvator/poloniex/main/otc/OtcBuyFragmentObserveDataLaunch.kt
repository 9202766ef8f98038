package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.OtcBuyFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun OtcBuyFragment.observeData() {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collects only while the view lifecycle is at least in the given state
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The confirm button's enabled state follows btnEnable; states where it is null
            // leave the button as it was.
            OtcBuyFragmentBtnEnableFlow(viewModel.state)
                .collectLatest {
                    (binding as OtcBuyFragmentBinding).confirmButton.isEnabled = it
                }
        }
    }
}
