/*
 * Item click listener shared by the currency and theme bottom-sheet lists of the settings screen,
 * where the constructor used decides the behaviour. A currency tap maps the tapped string to a
 * currency type and writes it, in order, to preferences, the assets manager and the view model
 * state. A theme tap publishes the dark flag on the session events stream, stores it under
 * use-dark-theme, and applies it as the default night mode.
 */
package com.obvator.poloniex.main.me.settings

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatDelegate
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setCurrency
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.update

/**
 * Selector 0 handles the currency selection list, selector 1 the theme selection list.
 */
class SettingsItemClickListener : AdapterView.OnItemClickListener {
    private val selector: Int
    private val dialog: ListViewBottomSheet
    private val fragment: SettingsFragment

    /**
     * The two constructors differ only in argument order: dialog first selects mode 0, and
     * fragment first selects mode 1.
     */
    constructor(dialog: ListViewBottomSheet, fragment: SettingsFragment) {
        this.selector = 0
        this.dialog = dialog
        this.fragment = fragment
    }

    constructor(fragment: SettingsFragment, dialog: ListViewBottomSheet) {
        this.selector = 1
        this.fragment = fragment
        this.dialog = dialog
    }

    override fun onItemClick(view: AdapterView<*>?, view2: View?, index: Int, id: Long) {
        when (selector) {
            0 -> {
                // dialog.list must hold Strings in the order shown; an entry of any other type
                // throws ClassCastException here.
                val currency = getCurrencySelectionType(dialog.list.get(index) as String)
                // fragment.viewModel must be a SettingsViewModel, or this cast throws.
                val viewModel = fragment.viewModel as SettingsViewModel
                viewModel.sharedPreferences.setCurrency(currency.value)
                viewModel.assetsManager.updateCurrency(currency.value)
                viewModel.mutableState.update { it.copy(currency) }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackListView(view, view2, index)
            }
            else -> {
                val position: Int = index;

                // Only position 1 means dark; position 0 and any position beyond 1 store light
                // mode.
                val isDarkMode = position == 1

                val editor = fragment.sharedPreferences
                PoloniexApplication.getInstance().sessionManager.sessionEvents.onNext(isDarkMode)
                // apply updates the in-memory SharedPreferences at once and writes to disk later,
                // so later reads of this instance already see the new value.
                editor.edit().putBoolean("use-dark-theme", isDarkMode).apply()

                // When the fragment is detached the value is still published and stored, but the
                // dialog stays open and the night mode is left unchanged.
                if (fragment.activity != null) {
                    dialog.dismiss()
                    AppCompatDelegate.setDefaultNightMode(
                        if (fragment.sharedPreferences.isDarkThemeEnabled()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                    )
                }
                SensorsDataAutoTrackHelper.trackListView(view, view2, index)
            }
        }
    }
}
