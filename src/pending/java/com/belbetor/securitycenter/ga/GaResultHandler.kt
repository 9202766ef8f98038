/*
 * Two-argument callback whose action chooses the response. 0 routes a verified token to either the
 * GA unbind or the GA login close path. 1 forces the GA login switch off. Any other value resyncs
 * the switch with the view model's gaLoginEnabled.
 */
package com.belbetor.securitycenter.ga

import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.securitycenter.databinding.FragmentGaBinding
import kotlinx.coroutines.launch

class GaResultHandler(
    val fragment: GAFragment,
    val action: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when(action) {
            // security verification finished: p1 is the auth token, p2 the verified business type
            0-> {
                val authToken = p1 as String
                val bizType = p2 as BizType
                when(bizType) {
                    BizType.UNBIND_GA-> fragment.viewModel.unbindGa(authToken)
                    // handleGaLoginClose runs in a coroutine on the fragment's lifecycleScope,
                    // while unbinding is a direct view model call. Any other biz type is ignored.
                    BizType.GA_LOGIN_CLOSE-> fragment.lifecycleScope.launch { fragment.handleGaLoginClose(authToken) }
                    else-> {}
                }
            }
            1-> { (fragment.binding as FragmentGaBinding).gaLoginSwitch.setChecked(false) }
            // Action 2 and the else branch do the same thing. Each reads the current UiState and,
            // when gaLoginEnabled is null, returns without touching the switch.
            2-> {
                (fragment.viewModel.state.value as GAViewModel.UiState).let {
                    val boolean = it.gaLoginEnabled
                    if (boolean == null) return
                    with((fragment.binding as FragmentGaBinding).gaLoginSwitch) {
                        setChecked(boolean)
                    }
                }
            }

            else-> {
                (fragment.viewModel.state.value as GAViewModel.UiState).let {
                    val boolean = it.gaLoginEnabled
                    if (boolean == null) return
                    with((fragment.binding as FragmentGaBinding).gaLoginSwitch) {
                        setChecked(boolean)
                    }
                }
            }
        }
    }
}
