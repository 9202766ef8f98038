package com.obvator.poloniex.main.state

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * When detail is null, an empty blockchain is passed to the view model.
 */
class SubscribeStateAction(
    private val fragment: CoinStateFragment,
    private val subscribe: Boolean,
    private val currency: String,
    private val detail: CurrencyStateDetail?,
    private val type: Int
) : (Boolean, MutableList<Int>) -> Unit {

    /**
     * list is forwarded only when subscribing; unsubscribing ignores it.
     */
    override fun invoke(flag: Boolean, list: MutableList<Int>) {
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch {
            val flow = if (!subscribe) {
                (fragment.viewModel as CoinStateViewModel)
                    .unsubscribeState(currency, detail?.blockchain.orEmpty(), type)
            } else {
                (fragment.viewModel as CoinStateViewModel)
                    .subscribeState(currency, detail?.blockchain.orEmpty(), list, type)
            }
            // Errors go to showSubscribeStateError, so on failure the sheet stays open and no
            // success toast appears; each emitted value dismisses the sheet and shows one toast.
            flow.catch { fragment.showSubscribeStateError(it) }.collectLatest {
                fragment.subscribeDialog?.dismissSheet()
                PoloToast.showResource(
                    fragment.requireContext(),
                    if (subscribe) R.string.set_reminder_success else R.string.cancel_reminder_success,
                    iconId = R.drawable.design_ic_toast_success
                )
            }
        }
    }
}
