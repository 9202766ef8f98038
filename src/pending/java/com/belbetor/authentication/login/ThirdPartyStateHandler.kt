package com.belbetor.authentication.login

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThirdPartyStateHandler(
    val viewModel: LoginViewModel,
    val type: Int,
) : (Any?) -> Unit {
    /**
     * type selects both the cast applied to obj and the reaction. An obj of another class throws
     * ClassCastException.
     */
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val state = obj as ThirdInitState
                viewModel.clearLoading()
                viewModel.viewModelScope.launch {
                    viewModel.onThirdInitState(state)
                }
            }
            1 -> {
                val auth = obj as ThirdAuth
                viewModel.viewModelScope.launch {
                    viewModel.onThirdAuth(auth)
                }
                // launch returns at once, so loading may clear before onThirdAuth has run.
                viewModel.clearLoading()
            }
            2 -> {
                val login = obj as ThirdLogin
                viewModel.clearLoading()
                viewModel.viewModelScope.launch {
                    viewModel.onThirdLogin(login)
                }
            }
            3, 4, 5, 6, 7, 8, 9 -> {
                // 失败回调：结束加载状态
                viewModel.mutableState.update { it.copy(isLoading = false) }
            }
            10 -> {
                obj as CountriesList
                val selected = viewModel.state.value.country
                val iPerhaps = obj.currentCountry
                // Applies the detected country when nothing valid is selected, or when the
                // selection already has the same code.
                if (selected == null || !selected.isValid() || selected.countryCode == iPerhaps?.countryCode) {
                    viewModel.selectCountry(country = obj.currentCountry)
                }
            }
            else -> {
                // Any other type expects a List and replaces the cached countries before
                // refreshing them.
                obj as List<*>
                viewModel.clearLoading()
                viewModel.countries = obj
                viewModel.refreshCountries()
            }
        }
    }
}
