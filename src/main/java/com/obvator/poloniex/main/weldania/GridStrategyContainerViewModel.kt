/*
 * Holds the base URL injected under the name FUTURE_WEB_URL, from which the grid container's pager
 * builds its futures page address.
 */
package com.obvator.poloniex.main.weldania

import android.app.Application
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import javax.inject.Named

class GridStrategyContainerViewModel @Inject constructor(
    application: Application,
    @Named("FUTURE_WEB_URL")
    val futureWebUrl: String
) : BaseViewModel<String>(application) {

    override fun defaultUiState(): String = ""
}
