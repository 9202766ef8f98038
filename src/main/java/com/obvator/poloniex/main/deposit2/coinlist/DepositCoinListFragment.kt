/*
 * Shows a searchable list of coins to deposit, with a side letter index, letter section headers, a
 * history of recent picks and a popular section. setUpViews wires the refresh, search, side bar,
 * decoration and list. loadLazily then feeds fields of the view model state into the adapter and
 * the empty and refresh views, restores the saved history, and requests the coin and popular
 * lists. onCurrencySelected updates the history, then opens the deposit screen for the coin or, if
 * it is geofenced, a bottom sheet naming that coin. The two lateinit fields are set only in
 * setUpViews, so code that reads them relies on it having run.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.click
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.design.widgets.TitleItemDecoration
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositCoinListBinding
import com.obvator.poloniex.extensions.setDepositorySelectedHistory
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit.adapter.DepositCoinsListAdapter
import com.obvator.poloniex.main.deposit.error.DepositGeofencedBottomSheetDialog
import com.obvator.poloniex.main.deposit.list.SectionUpdateScroller
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import androidx.core.view.isVisible

class DepositCoinListFragment : BaseLazyLoadFragment<ControllerDepositCoinListBinding, DepositCoinListNewViewModel>(ControllerDepositCoinListBinding::inflate) {

    // The adapter with the coin, history, clear-history and popular handlers of this screen.
    val coinsAdapter by lazy { DepositCoinListLambda(this, 0)() as DepositCoinsListAdapter }
    /**
     * Stays null until the first geofenced coin is chosen, then holds the one dialog reused for
     * later ones.
     */
    var geofencedDialog: DepositGeofencedBottomSheetDialog? = null

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Holds the saved coin history: loadLazily reads it and onCurrencySelected writes to it.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var titleDecoration: TitleItemDecoration
    lateinit var coinsLayoutManager: LinearLayoutManager

    override val fragmentTag: String get() = DepositCoinListFragment::class.java.name

    /**
     * Null when the theme has no design_contentBackground attribute.
     */
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * The root is padded below the status bar, and the list is padded at the bottom by the
     * navigation bar height.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.viewCoinsList.updatePadding(bottom = navigationBarHeight)
    }

    override fun setUpViews() {
        binding.pullToRefresh.setListener(
            object : PullToRefreshLayout.PullToRefreshListener {
                override fun onHeaderRefresh() {
                    // A pull reloads with true, while the first load in loadLazily passes false.
                    viewModel.getDepositCoinList(true)
                }
            }
        )

        binding.ivFinish.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.ivClear.setOnClickListener {
            // Clearing the text also fires the listener below, so the view model gets an empty
            // search.
            binding.etSearch.setText("")
        }

        binding.ivHistory.setOnClickListener {
            // replaceFragment is nullable, so nothing opens while it is unset.
            CommonController.replaceFragment?.invoke(
                CMActivityFragment.getFragment(ActivityType.Wallet, DataType.WalletDeposits)
            )
        }

        // Trimming makes " btc " and "btc" the same query.
        binding.etSearch.addTextChangedListener { text ->
            viewModel.searchCoins(text.toString().trim())
        }

        // The scroller highlights the side index letter of the first visible coin.
        val sectionUpdateScroller = SectionUpdateScroller()
        sectionUpdateScroller.sectionUpdateListener = InitListenerSectionUpdateListener(this)
        binding.viewCoinsList.addOnScrollListener(sectionUpdateScroller)


        // Each color comes from a theme attribute and falls back to a fixed color resource when
        // the theme lacks it.
        val defaultTextColor = binding.root.context.getThemeColorOrNull(R.attr.design_text900) ?: binding.root.context.getColor(R.color.design_GRY900)
        val defaultHighlightTextColor = binding.root.context.getThemeColorOrNull(R.attr.design_greenLine) ?: binding.root.context.getColor(R.color.design_GRN900)
        binding.viewSideBar.apply {
            setSelectTextColor(defaultHighlightTextColor)
            setTextColor(defaultTextColor)
            // The side bar position is used as a list position, and offset 0 puts that row at the
            // top. coinsLayoutManager is only set later in setUpViews, so this works for taps that
            // come after setup.
            setSideSelectedAction { position, _ ->
                coinsLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        // Section headers are 23dp tall, with text drawn in the regular Source Sans 3 font and
        // inset by two grid units.
        titleDecoration = TitleItemDecoration(
            context = requireContext(),
            titleHeight = ViewUtils.dpToPixels(23f),
            fallbackBackgroundColor = binding.root.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)
                ?: binding.root.context.getColor(R.color.design_GRY200),
            backgroundColor = binding.root.context.getColor(R.color.transparent),
            textColor = binding.root.context.getThemeColorOrNull(R.attr.design_text500) ?: binding.root.context.getColor(R.color.design_GRY500),
            typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT,
            textStartOffset = (resources.getDimension(R.dimen.design_two_grid_units))
        )
        titleDecoration.titleProvider = object : TitleItemDecoration.TitleProvider {

            override fun getTitle(position: Int): String? {
                // Only coin rows, below the header rows, have a section title.
                val select = coinsAdapter.coinItems.getOrNull(position - coinsAdapter.getHeaderCount())?.flag
                if (select.isNullOrEmpty()) return null
                // Only a capital A to Z gives its own letter: "BTC" gives "B", while "1INCH" and
                // "btc" both give "#".
                return if (select.first() > 'Z' || select.first() < 'A') {
                    "#"
                } else {
                    select.first().toString()
                }
            }

            // Tells the decoration how many header rows come before the coin rows.
            override fun getCount(): Int = coinsAdapter.getHeaderCount()
        }
        binding.viewCoinsList.titlesEnabled = true
        binding.viewCoinsList.addItemDecoration(titleDecoration)

        // coinsLayoutManager is made here, after the side bar action above that reads it.
        coinsLayoutManager = LinearLayoutManager(binding.root.context)
        binding.viewCoinsList.layoutManager = coinsLayoutManager
        binding.viewCoinsList.adapter = coinsAdapter
    }

    override fun loadLazily() {
        // Each state field is collected only while the view is at least STARTED. Null values are
        // skipped, and repeated equal values do not reach the adapter again.
        // A search result, while there is one, is shown instead of the whole list.
        val currencies = viewModel.state.mapNotNull { it.searchDataList ?: it.coinDataList }.distinctUntilChanged()
        // The coroutine is tied to the view lifecycle and is cancelled with the view, and
        // repeatOnLifecycle starts collecting again each time the view returns to STARTED.
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    currencies.collect {
                        // The whole list is replaced, so every row is bound again.
                        coinsAdapter.coinItems = it
                        coinsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Only the full coin list decides the error layout, so an empty search result does not
        // show it, and while the list is still null nothing is emitted.
        val isEmpty = viewModel.state.mapNotNull { it.coinDataList?.isEmpty() }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    isEmpty.collect { binding.errorLayout.isVisible = it }
                }
            }
        }

        // A toast appears only for true events; false ones are ignored.
        viewModel.loadErrorEvent.observe(this) { showError ->
            if (showError) {
                Toast.makeText(requireContext(), R.string.note_error_title_tv, Toast.LENGTH_SHORT).show()
            }
        }

        // The list is loading until the first coin list arrives; then the pull spinner stops.
        val isLoading = viewModel.state.map { it.coinDataList == null }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only the change to false, when a coin list first becomes non-null, stops the
                    // spinner; true does nothing.
                    isLoading.collect { if (!it) binding.pullToRefresh.finishRefresh() }
                }
            }
        }

        val historyCoins = viewModel.state.mapNotNull { it.historyDataPair }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The Pair carries the coin codes and a flag, which the restore below sets to
                    // true and a new selection sets to false.
                    historyCoins.collect { coinsAdapter.setHistoryCoins(it.first, it.second) }
                }
            }
        }

        val popularCoins = viewModel.state.mapNotNull { it.popularList }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    popularCoins.collect {
                        // An empty list only hides the popular header.
                        coinsAdapter.showPopularHeader = it.isNotEmpty()
                        if (it.isNotEmpty()) {
                            // The old popular coins are cleared before the new ones are copied in,
                            // so no duplicates build up.
                            coinsAdapter.popularDatas.clear()
                            coinsAdapter.popularDatas.addAll(it)
                        }
                        coinsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // The collectors above are launched before this request, so its result goes through them
        // to the list.
        viewModel.getDepositCoinList(false)

        // Restore the saved "|"-separated history of selected coins
        val historyViewModel = viewModel
        // update swaps the whole state for a copy, keeping every field but the history pair.
        historyViewModel.mutableState.update { state ->
            val saved = sharedPreferences.getString("depository_selected_history", "")
            // A null or empty saved value gives no history, and "BTC|ETH" gives ["BTC", "ETH"].
            val history = if (saved != null && saved.length != 0) saved.split("|") else emptyList()
            state.copy(historyDataPair = Pair(history, true))
        }

        viewModel.getPopularList()
    }

    /**
     * Picks a coin from the list: it may first be recorded in the history, then it either opens
     * the geofence dialog or the deposit screen.
     */
    fun onCurrencySelected(currency: NewCurrency, addToHistory: Boolean) {
        if (addToHistory) {
            // Most recent first, at most 8 entries
            val history = ArrayList<String>()
            history.addAll(coinsAdapter.coinsHistory)
            // Removing before inserting keeps each code only once. For example, with history [ETH,
            // BTC, USDT], choosing BTC gives [BTC, ETH, USDT].
            history.remove(currency.currency)
            history.add(0, currency.currency)
            // Nine entries are cut to the first eight, dropping the oldest.
            val recentHistory = history.subList(0, min(8, history.size))
            sharedPreferences.setDepositorySelectedHistory(recentHistory)
            coinsAdapter.setHistoryCoins(recentHistory, false)
            // Clearing the search resets the list through the text listener to an empty query.
            binding.etSearch.setText("")
        }
        if (currency.isGeofenced) {
            // The dialog is made on the first geofenced tap and reused; the deposit screen does
            // not open.
            if (geofencedDialog == null) geofencedDialog = DepositGeofencedBottomSheetDialog(binding.root.context, null)
            geofencedDialog?.let { dialog ->
                val context = dialog.context
                val symbol = currency.currency
                val errorView = dialog.binding
                // The texts are set again on every show, because the reused dialog may now be for
                // a different coin.
                errorView.tvTitle.text = context.getString(R.string.geofended_popup_deposit_title, symbol)
                errorView.tvSubtitle1.text = context.getString(R.string.geofended_popup_withdrawal_subtitle1, symbol, symbol)
                val linkColor = context.getThemeResourceId(R.attr.design_grnTextColor)
                val listedAssets = SpannableString(context.getString(R.string.geofended_popup_withdrawal_subtitle2_listed_assets))
                // Tapping the "listed assets" link only closes the sheet.
                listedAssets.click { dialog.bottomSheetDialog.dismiss() }
                listedAssets.setForegroundColor(context, linkColor)
                val message2Template = context.getString(R.string.geofended_popup_withdrawal_subtitle2)
                // expandTemplate puts the clickable span into the template's ^1 slot, keeping its
                // styling.
                errorView.tvSubtitle2.text = TextUtils.expandTemplate(message2Template, listedAssets)
                // LinkMovementMethod is needed so the click span gets taps.
                errorView.tvSubtitle2.movementMethod = LinkMovementMethod.getInstance()
            }
            geofencedDialog?.show()
        } else {
            // Opens the deposit screen for the currency code, passing true to create.
            CommonController.replaceFragment?.invoke(DepositCurrencyFragment.create(currency.currency, true))
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
