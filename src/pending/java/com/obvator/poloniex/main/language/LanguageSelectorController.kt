/*
 * Shows the app's languages as a tappable list and applies the one picked. The rows come from a
 * string array resource. A tap marks that row, sets the activity locale, saves the locale string
 * through ThemeUtils and stores the row index in preferences. On the next attach that index is
 * read back to restore the selection. In dark theme, onAttach saves the window's bar colors before
 * replacing them, and onDetach puts them back.
 */
package com.obvator.poloniex.main.language

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LanguageSelectorBinding
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.util.ThemeUtils
import com.obvator.poloniex.utils.setBarColors
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.Locale
import javax.inject.Inject

class LanguageSelectorController : BaseController<LanguageSelectorBinding>(), MviView<LanguageSelectorState> {

    /**
     * This view is handed to the presenter through attachView in onAttach, after the list and
     * toolbar are wired.
     */
    @Inject lateinit var presenter: LanguageSelectorPresenter

    private val itemClickProcessor = PublishProcessor.create<LanguageSelectorEvent>()

    /**
     * Holds the bar colors captured before dark-theme tinting in onAttach. It stays null when
     * nothing was captured, and onDetach resets it to null after restoring.
     */
    private var originalStatusBarColor: Int? = null
    private var originalNavigationBarColor: Int? = null

    /**
     * Picks the locale by position in the languages array. The selected name is compared with
     * entries 0 to 11 in order, the first equal entry wins, and a name that matches none falls
     * back to Locale.US. Entries are only read as the search reaches them, so an array shorter
     * than twelve throws once the search runs past its end. Example: choosing the entry at index 2
     * returns Locale.SIMPLIFIED_CHINESE.
     */
    private fun mapLanguageToLocale(languages: Array<out String>, selectedLanguage: String): Locale {
        return when (selectedLanguage) {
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
            else -> Locale.US
        }
    }

    /**
     * The adapter is rebuilt from the resource array on every call, so between attaches the
     * selection survives only as the stored index in preferences.
     */
    private fun setupLanguageList(context: Context) {
        val languages = context.resources.getStringArray(R.array.language_string_array)

        val list = mutableListOf<LanguageItem>()
        languages.forEach {
            val languageItem = LanguageItem(it)
            list.add(languageItem)
        }

        val isDarkTheme = ThemeUtils.isDarkTheme(preferences())

        val adapter = LanguageAdapter(context, list, isDarkTheme)
        binding.languageList.adapter = adapter

        // 100 means no language has been picked yet
        if (preferences().getInt("language_position", 100) != 100) {
            // The stored value is a row index, so it must still be valid for the current array;
            // for example, a stored 3 marks the fourth language.
            adapter.getItem(preferences().getInt("language_position", 100)).selected = true
        }

        binding.languageList.setOnItemClickListener { _, _, position, _ ->
            adapter.clearSelection()
            adapter.getItem(position).selected = true
            adapter.notifyDataSetChanged()

            (activity as BaseActivity?)?.setLocale(mapLanguageToLocale(languages, adapter.getItem(position).language))

            // This persists the locale's toString form, separately from the row index saved just
            // below.
            ThemeUtils.saveLanguage(
                preferences(),
                mapLanguageToLocale(languages, adapter.getItem(position).language).toString()
            )

            // The apply call writes in the background, and this index is what the next
            // setupLanguageList reads to restore the selection.
            preferences().edit().putInt("language_position", position).apply()
        }
    }

    override fun screenName() = "Language Selector Controller"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        setBinding(LanguageSelectorBinding.inflate(inflater, container, false))
        return binding.root
    }

    /**
     * The presenter's input is the merged stream of dialog dismissals and language item events.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.merge(dismissDialogProcessor, itemClickProcessor)

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onAttach(view: View) {
        super.onAttach(view)

        val context = view.context

        setupLanguageList(context)

        binding.toolbar.setupToolbar(mode = ToolbarMode.BACK, onBackClick = { exitActivity() })

        presenter.attachView(this)

        if (ThemeUtils.isDarkTheme(preferences())) {
            activity?.window?.let {
                originalStatusBarColor = it.statusBarColor
                originalNavigationBarColor = it.navigationBarColor

                it.context.resolveThemeColor(R.attr.paletteColor1)?.toInt()?.let { color ->
                    activity?.setBarColors(color, color)
                }
            }
        }
    }

    override fun onDetach(view: View) {
        // Restores the colors saved in onAttach and then clears them, so a later attach captures
        // fresh values.
        activity?.setSystemBarColors(originalStatusBarColor, originalNavigationBarColor)
        originalStatusBarColor = null
        originalNavigationBarColor = null

        super.onDetach(view)
    }

    private fun exitActivity() {
        activity?.let {
            // The soft keyboard is hidden before back handling is handed to the activity.
            ViewUtils.hideKeyboard(it)
            it.onBackPressed()
        }
    }

}
