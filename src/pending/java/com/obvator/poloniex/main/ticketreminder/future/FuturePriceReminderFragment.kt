package com.obvator.poloniex.main.ticketreminder.future

import androidx.lifecycle.lifecycleScope
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSpotPriceReminderBinding
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceRemindViewModel
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class FuturePriceReminderFragment :
    BaseFragment<FuturePriceRemindViewModel, FragmentSpotPriceReminderBinding>() {

    override fun observeData() {
        lifecycleScope.launch {
            // distinctUntilChanged lets the dialog open only when the flag changes to true, so a
            // repeated true with no other value in between shows nothing.
            viewModel.state.map { it.showCreateLimitDialog }.distinctUntilChanged().collectLatest {
                if (it == true) {
                    CommonTipsHorizontalDialog(
                        context = binding.root.context,
                        title = binding.root.context.getString(R.string.ticker_reminder_create_limit_title),
                        content = binding.root.context.getString(R.string.ticker_reminder_create_limit_content),
                        okText = binding.root.context.getString(R.string.i_understand)
                    ).show()
                    viewModel.clearTicker()
                }
            }
        }
        // Runs in its own coroutine because a second collect in the same one would start only
        // after the first flow completed.
        lifecycleScope.launch {
            viewModel.state.map { it.netMsg }.distinctUntilChanged().collectLatest {
                // A null message means there is nothing to report, so no toast is shown.
                if (it == null) return@collectLatest
                PoloToast.show(
                    binding.root.context,
                    // An empty message falls back to the generic network error text
                    if (it.isEmpty()) binding.root.context.getString(R.string.network_error) else it,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
                viewModel.clearTicker()
            }
        }
    }

}
