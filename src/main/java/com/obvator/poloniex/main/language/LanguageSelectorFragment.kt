/*
 * Screen that lists the languages from a string resource in a list view. setUpViews builds one
 * LanguageSelected per entry and restores the previously saved check from shared preferences. It
 * hands the same string array to LanguageItemClickListener, which uses this fragment's
 * sharedPreferences and viewModel when a row is tapped.
 */
package com.obvator.poloniex.main.language

import android.content.SharedPreferences
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LanguageSelectorControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.belbetor.common.BaseFragment
import javax.inject.Inject

class LanguageSelectorFragment :
    BaseFragment<LanguageSelectorControllerBinding, LanguageSelectorVM>(
        LanguageSelectorControllerBinding::inflate
    ) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)

    /**
     * Pads the root by the status bar and navigation bar heights so the content sits between the
     * system bars.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0,statusBarHeight,0,navigationBarHeight)
    }

    override fun setUpViews() {
        val languageStringArray =
            requireContext().resources.getStringArray(R.array.language_string_array)
        val languages = ArrayList<LanguageSelected>()
        languageStringArray.forEach {
            languages.add(LanguageSelected(it))
        }
        // Rows use white text when the dark theme is enabled in preferences.
        val adapter = LanguageAdapter(requireContext(), languages, sharedPreferences.run { this.isDarkThemeEnabled()})
        binding.languageListView.adapter = adapter
        // 100 means no position was saved. Otherwise the saved index is checked, so a saved 2
        // checks the third language.
        if(sharedPreferences.getInt("language_position", 100) != 100) {
            val position = sharedPreferences.getInt("language_position", 100)
            adapter.items[position].selected = true
        }
        binding.languageListView.onItemClickListener =
            LanguageItemClickListener(adapter, this, languageStringArray)
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )
    }

    override fun observeData() {
    }
}
