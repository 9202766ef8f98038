/*
 * Handles a tap in the language list. It moves the single selected flag to the tapped row, maps
 * that row's text to a Locale and applies it to the hosting activity. It then saves the locale and
 * the row position, and passes LocaleUtils.getLangValue() to the view model.
 */
package com.obvator.poloniex.main.language

import android.view.View
import android.widget.AdapterView
import com.obvator.poloniex.main.BaseActivity
import com.belbetor.common.utils.LocaleUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Locale

class LanguageItemClickListener(
    val adapter: LanguageAdapter, val fragment: LanguageSelectorFragment, val languages: Array<String>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val items = adapter.items
        // Clearing every flag first means exactly one row is checked after the refresh.
        items.forEach {
            it.selected = false
        }
        items[position].selected = true
        adapter.notifyDataSetChanged()
        val selectedLanguagueValue = items[position].language
        // The row text is matched against the languages array by index, so the array must list
        // entries in the order this when expects. Text that matches none of them falls back to
        // Locale.US.
        val value = when (selectedLanguagueValue) {
            languages[0] -> Locale.US
            languages[1] -> Locale("ru_")
            languages[2] -> Locale.SIMPLIFIED_CHINESE
            languages[3] -> Locale.TRADITIONAL_CHINESE
            languages[4] -> Locale.JAPANESE
            languages[5] -> Locale.KOREAN
            languages[6] -> Locale("pt_PT")
            languages[7] -> Locale("pt_BR")
            languages[8] -> Locale("es_")
            languages[9] -> Locale("th_")
            languages[10] -> Locale("vi_")
            languages[11] -> Locale("tr_")
            languages[12] -> Locale("id_")
            languages[13] -> Locale("hi_")
            else -> Locale.US
        }
        (fragment.activity as BaseActivity?)?.changeLanguage(value)
        fragment.sharedPreferences.edit().putString("current_languague", value.toString())
            .apply()
        // The fragment reads this position back on its next setup to restore the check mark.
        fragment.sharedPreferences.edit().putInt("language_position", position).apply()
        val language = LocaleUtils.getLangValue()
        fragment.viewModel.updateLanguage(language)
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
