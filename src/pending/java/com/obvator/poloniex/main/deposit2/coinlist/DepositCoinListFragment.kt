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
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DepositCoinListFragment : BaseLazyLoadFragment<ControllerDepositCoinListBinding, DepositCoinListNewViewModel>(ControllerDepositCoinListBinding::inflate) {

    val coinsAdapter by lazy {
        DepositCoinsListAdapter(
            onItemClick = { brief, _ ->
                this.onCurrencySelected(brief, true)
            }
        )
    }
    var geofencedDialog: DepositGeofencedBottomSheetDialog? = null

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var titleDecoration: TitleItemDecoration
    lateinit var coinsLayoutManager: LinearLayoutManager

    fun getFragmentTag(): String {
        return DepositCoinListFragment::class.java.name
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // The top inset goes on the root. The bottom inset goes on the list so its last rows can
        // scroll clear of the navigation bar.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.viewCoinsList.updatePadding(bottom = navigationBarHeight)
    }

    override fun setUpViews() {
        binding.pullToRefresh.setListener(
            object : PullToRefreshLayout.PullToRefreshListener {
                override fun onHeaderRefresh() {
                    viewModel.getDepositCoinList(true)
                }
            }
        )

        binding.ivFinish.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
        }

        binding.ivHistory.setOnClickListener {
            CommonController.replaceFragment?.invoke(DepositHistoryFragment())
        }

        // Every edit, including programmatic clears, starts a search with the trimmed text.
        binding.etSearch.addTextChangedListener { text ->
            viewModel.search(text.toString().trim())
        }

        val sectionUpdateListener = object : SectionUpdateScroller.Listener {

            override fun onSectionChange(position: Int) {
                binding.viewSideBar.setSelectedSection(position)
            }
        }
        val sectionUpdateScroller = SectionUpdateScroller()
        sectionUpdateScroller.listener = sectionUpdateListener
        binding.viewCoinsList.addOnScrollListener(sectionUpdateScroller)

        val defaultTextColor = binding.root.context.getThemeColorOrNull(R.attr.design_text900) ?: binding.root.context.getColor(R.color.design_GRY900)
        val defaultHighlightTextColor = binding.root.context.getThemeColorOrNull(R.attr.design_greenLine) ?: binding.root.context.getColor(R.color.design_GRN900)
        binding.viewSideBar.apply {
            highlightTextColor = defaultHighlightTextColor
            textColor = defaultTextColor
            // coinsLayoutManager is read when a letter is touched, not here. It is assigned at the
            // end of this method, before any touch can happen.
            setOnTouchLetterChangeListener { _, position ->
                coinsLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        titleDecoration = TitleItemDecoration(
            context = requireContext(),
            headHeight = ViewUtils.dpToPixels(23f),
            titleBackgroundColor = binding.root.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)
                ?: binding.root.context.getColor(R.color.design_GRY200),
            bottomLineColor = binding.root.context.getColor(R.color.transparent),
            titleFontColor = binding.root.context.getThemeColorOrNull(R.attr.design_text500) ?: binding.root.context.getColor(R.color.design_GRY500),
            titleFontTypeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT,
            coverHeight = (resources.getDimension(R.dimen.design_two_grid_units))
        )
        titleDecoration.titleProvider = object : TitleItemDecoration.TitleProvider {

            override fun getTitle(position: Int): String {
                // With no data, or no name at this position, there is no section title.
                if (coinsAdapter.data.isEmpty()) {
                    return ""
                }
                val select = coinsAdapter.data.getOrNull(position)?.currencyFirstName()
                if (select.isNullOrEmpty()) return ""
                // Any first character outside 'A'..'Z' falls under "#". This includes digits,
                // symbols and lowercase letters.
                return if (select.first() > 'Z' || select.first() < 'A') {
                    "#"
                } else {
                    select.first().toString()
                }
            }

            override fun getHeight(position: Int): Int {
                // Positions outside the data get a header height of 0, so no header is drawn
                // there.
                if (position >= 0 && position < coinsAdapter.data.size) {
                    return coinsAdapter.data.getOrNull(position)?.titleHeight ?: 0
                }
                return 0
            }
        }
        binding.viewCoinsList.addTitleDecoration(true, titleDecoration)

        coinsLayoutManager = LinearLayoutManager(binding.root.context)
        binding.viewCoinsList.layoutManager = coinsLayoutManager
        binding.viewCoinsList.adapter = coinsAdapter
    }

    override fun loadLazily() {
        // Each state field is collected only while the view is at least STARTED. Null values are
        // skipped, and repeated equal values do not reach the adapter again.
        val currencies = viewModel.state.mapNotNull { it.currencies }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    currencies.collect { coinsAdapter.submitList(it) }
                }
            }
        }

        val isEmpty = viewModel.state.mapNotNull { it.isEmpty }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    isEmpty.collect { binding.pullToRefresh.changeVisibility(it) }
                }
            }
        }

        viewModel.loadErrorEvent.observe(this) { showError ->
            if (showError) {
                Toast.makeText(requireContext(), R.string.note_error_title_tv, Toast.LENGTH_SHORT).show()
            }
        }

        val isLoading = viewModel.state.mapNotNull { it.isLoading }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    isLoading.collect { binding.pullToRefresh.setRefreshing(it) }
                }
            }
        }

        val historyCoins = viewModel.state.mapNotNull { it.historyCoins }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    historyCoins.collect { coinsAdapter.setHistoryCoins(it.first, it.second) }
                }
            }
        }

        val popularCoins = viewModel.state.mapNotNull { it.popularCoins }.distinctUntilChanged()
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    popularCoins.collect { coinsAdapter.setPopularCoins(it) }
                }
            }
        }

        // The coin list loads first. History is then restored from preferences, and the popular
        // list is requested after that.
        viewModel.getDepositCoinList(false)

        // Restore the saved "|"-separated history of selected coins
        val historyViewModel = viewModel
        historyViewModel.mutableState.update { state ->
            val saved = historyViewModel.sharedPreferences.getString("depository_selected_history", "")
            // A missing or empty saved value gives an empty history rather than a single empty
            // code.
            val history = if (saved != null && saved.length != 0) saved.split("|") else emptyList()
            state.copy(historyCoins = Pair(history, true))
        }

        viewModel.getPopularList()
    }

    fun onCurrencySelected(currency: NewCurrency, addToHistory: Boolean) {
        if (addToHistory) {
            // Most recent first, at most 8 entries
            val history = ArrayList<String>()
            history.addAll(coinsAdapter.coinsHistory)
            history.remove(currency.currency)
            history.add(0, currency.currency)
            val recentHistory = history.subList(0, min(8, history.size))
            sharedPreferences.setDepositorySelectedHistory(recentHistory)
            coinsAdapter.setHistoryCoins(recentHistory, false)
            // Clearing the field fires the text listener, which runs a search on an empty query.
            binding.etSearch.setText("")
        }
        if (currency.isGeofenced) {
            // If no dialog is attached, a geofenced coin shows nothing and does not open the
            // deposit screen.
            geofencedDialog?.let { dialog ->
                val context = dialog.context
                val symbol = currency.currency
                val errorView = dialog.binding
                errorView.tvTitle.text = context.getString(R.string.geofended_popup_deposit_title, symbol)
                errorView.tvSubtitle1.text = context.getString(R.string.geofended_popup_withdrawal_subtitle1, symbol, symbol)
                val linkColor = context.getThemeResourceId(R.attr.design_grnTextColor)
                val listedAssets = SpannableString(context.getString(R.string.geofended_popup_withdrawal_subtitle2_listed_assets))
                // Tapping the "listed assets" link closes the dialog.
                listedAssets.click { dialog.dialog.dismiss() }
                listedAssets.setForegroundColor(context, linkColor)
                val message2Template = context.getString(R.string.geofended_popup_withdrawal_subtitle2)
                // expandTemplate puts the spanned text into the template, so its click span and
                // colour are kept.
                errorView.tvSubtitle2.text = TextUtils.expandTemplate(message2Template, listedAssets)
                // Without a link movement method, the click span in this text would not receive
                // taps.
                errorView.tvSubtitle2.movementMethod = LinkMovementMethod.getInstance()
            }
            geofencedDialog?.dialog?.show()
        } else {
            // Non-geofenced coins go straight to the deposit screen for that currency, whether or
            // not they were added to history.
            CommonController.replaceFragment?.invoke(DepositCurrencyFragment.create(currency.currency, true))
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
