/*
 * Injectable view model whose UI state is Unit, so it holds none.
 */
package com.belbetor.common

import android.app.Application
import javax.inject.Inject

class DefaultViewModel @Inject constructor(application: Application) : BaseViewModel<Unit>(application) {


    override fun defaultUiState() = Unit

}
