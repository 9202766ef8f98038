/*
 * Backs the earn container fragment with a view model whose UI state is Unit, holding no screen
 * data.
 */
package com.obvator.poloniex.main.activity.cm.earn

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject

class SpotEarnActivityContainerVM @Inject constructor(
    application: Application,
) : BaseViewModel<Unit>(application) {

    override fun defaultUiState(): Unit = Unit
}
