/*
 * Runs one of three actions on the assets screen, chosen by type: 0 hides the tip layout, 1 shows
 * the coin config dialog, and any other type opens the privacy support page.
 */
package com.obvator.poloniex.main.brilavo

import android.net.Uri
import android.view.View
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.brilavo.dialog.BrilavoCoinConfigDialog
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoAssetsViewModel
import com.obvator.poloniex.navigateToUri

internal class BrilavoAssetsAction(private val self: BrilavoAssetsFragment, private val type: Int) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                self.binding.layoutTip.visibility = View.GONE
            }
            1 -> {
                // Returns without showing a dialog while the state holds no coin config.
                val coinConfig = (self.viewModel as BrilavoAssetsViewModel).state.value.brilavoCoinConfig
                    ?: return
                // The dialog's own callback is this action with type 2, so it leads to the privacy
                // page. The dialog's result goes to ObservedValueDispatcher with id 25.
                BrilavoCoinConfigDialog(
                    self.requireContext(),
                    null,
                    BrilavoAssetsAction(self, 2),
                    coinConfig,
                    ObservedValueDispatcher(self, 25)
                ).showDialog()
            }
            else -> {
                val navigationManager = self.navigationManager
                val serverManager = self.serverManager
                Uri.parse(serverManager.getServer().getFrontendUrl() + "/support/privacy").navigateToUri(navigationManager).subscribe()
            }
        }
    }
}
