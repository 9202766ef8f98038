package com.belbetor.securitycenter.changepassword

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ObserveData8(
    private val fragment: ChangePasswordFragment
) {
    suspend operator fun invoke() {
        val collector = ObserveData8Collector(fragment)
        // Equal flags are dropped, so typing further characters clears the error only once.
        ObserveData8MapFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collect { collector(it) }
    }
}
