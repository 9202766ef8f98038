/*
 * Shows a coin config dialog for each non-null config a flow emits, then sets configCurrencyResult
 * back to null in the view model state. Collection runs only while the owner is at least at
 * minActiveState. It is cancelled when the owner drops below that state and starts again when the
 * owner returns to it, and invoke suspends until the owner is destroyed.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfig
import com.obvator.poloniex.main.brilavo.dialog.BrilavoCoinConfigDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class BrilavoHomeFragmentLaunchAndCollect(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<BrilavoCoinConfig?>,
    private val fragment: BrilavoHomeFragment
) {

    suspend operator fun invoke() {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest { config ->
                config ?: return@collectLatest
                // The dialog gets the config and three actions bound to the fragment;
                // requireContext throws if the fragment is detached.
                BrilavoCoinConfigDialog(
                    fragment.requireContext(),
                    BrilavoHomeFragmentConfigSaveAction(fragment),
                    BrilavoHomeFragmentConfigSecondAction(fragment),
                    config,
                    BrilavoHomeFragmentConfigThirdAction(fragment),
                ).show()
                // The config has been handled, so clear it from the state.
                fragment.viewModel.mutableState.update {
                    it.copy(configCurrencyResult = null)
                }
            }
        }
    }
}
