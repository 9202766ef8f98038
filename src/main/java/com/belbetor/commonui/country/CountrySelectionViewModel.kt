/*
 * Extends BaseViewModel with a single-constant UI state enum, so every state this country
 * selection view model holds is NONE.
 */
package com.belbetor.commonui.country

import android.app.Application
import com.belbetor.common.BaseViewModel

class CountrySelectionViewModel(application: Application) : BaseViewModel<CountrySelectionViewModel.Type>(application) {

    enum class Type {
        NONE
    }

    /**
     * Returns NONE.
     */
    override fun defaultUiState(): Type {
        return Type.NONE
    }
}
