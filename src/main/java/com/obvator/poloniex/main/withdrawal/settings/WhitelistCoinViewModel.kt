/*
 * View model for a screen whose only possible UI state is NONE, since Type has one constant.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import com.belbetor.common.BaseViewModel

class WhitelistCoinViewModel(application: Application) : BaseViewModel<WhitelistCoinViewModel.Type>(application) {

    enum class Type {
        NONE
    }

    override fun defaultUiState(): Type = Type.NONE
}
