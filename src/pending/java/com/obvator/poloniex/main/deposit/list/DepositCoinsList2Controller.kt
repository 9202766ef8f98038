/*
 * Shows a searchable, letter-indexed list of deposit coins and sends a clicked coin to its details
 * screen, to a suspended-coin sheet or to a geofence sheet. The presenter's state stream is split
 * into slices (remote config, currencies, coins list, loading flag, selected currency, query).
 * Each slice is rendered on the main thread only when it changes, and user actions flow back as
 * events merged in getEventStream. Views and helpers are built in onViewCreated; i0 attaches the
 * presenter, binds the custom tabs service, registers the layout listener and subscribes, and s0
 * reverses the first three steps. Search history is written both to preferences and into
 * CurrencyHistoryChanged events.
 */
package com.obvator.poloniex.main.deposit.list

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.TitleItemDecoration
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Currency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositCoinsList2Binding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.deposit.DepositCoinListControllerFactory
import com.obvator.poloniex.main.deposit.error.DepositGeofencedBottomSheetDialog
import com.obvator.poloniex.model.DepositCurrencyItem
import com.obvator.poloniex.preferences.ThemeUtils
import com.obvator.poloniex.utils.CustomTabsHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

class DepositCoinsList2Controller : BaseController<ControllerDepositCoinsList2Binding>,
    MviView<DepositCoinsList2State> {
    @Inject
    lateinit var presenter: DepositCoinsList2Presenter

    /**
     * Emits RefreshData events into the stream merged by getEventStream.
     */
    private val refreshProcessor = PublishProcessor.create<DepositCoinsList2Event.RefreshData>()
    /**
     * Carries the updated history codes after a click stores history, or an empty list when the
     * header is long-pressed, so the presenter gets the same list that was saved to preferences.
     */
    private val historyChangedProcessor = PublishProcessor.create<DepositCoinsList2Event.CurrencyHistoryChanged>()
    private lateinit var coinsAdapter: DepositCoinsList2Adapter
    private lateinit var coinsLayoutManager: LinearLayoutManager
    private lateinit var titleDecoration: TitleItemDecoration
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Assigned only in showGeofenceDialog, which runs once for each distinct listed-assets URL;
     * the geofenced branch of handleCurrencyClick reads it.
     */
    private lateinit var depositGeofencedBottomSheetDialog: DepositGeofencedBottomSheetDialog
    private lateinit var suspendedBottomSheetDialog: SimpleBottomSheet
    private lateinit var customTabsHelper: CustomTabsHelper

    @Suppress("unused")
    constructor() : super()

    /**
     * Passes the currency code in the arguments Bundle under the "currency_code" key.
     */
    constructor(currencyCode: String) : super(Bundle().apply {
        putString("currency_code", currencyCode)
    })

    override fun getTitle() = "Deposit Coins List2 Controller"

    override fun getShortcutName(): String = "shortcut_deposit"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerDepositCoinsList2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val context = view.context
        val isDarkMode = isDarkMode()
        G()?.let {
            setupCoinsAdapter(it)
            customTabsHelper = CustomTabsHelper(it)
        }
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
        suspendedBottomSheetDialog =
            SimpleBottomSheet(view.context).apply {
                setPositiveButton(view.context.getString(R.string.ok))
            }
        // Both side bar colors come from resource ids picked by the theme flag read from
        // preferences.
        val rightColor = ContextCompat.getColor(
            context,
            if (isDarkMode) 2131099849 else 2131099856
        )
        val normalColor = ContextCompat.getColor(
            context,
            if (isDarkMode) 2131100145 else 2131099857
        )
        binding.sideBar.setLetterColors(rightColor, normalColor)
        // The listener is only created here; i0 adds it to the view tree and s0 removes it, so the
        // keyboard check runs on layout passes in between.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardVisibility(view)
        }
    }

    /**
     * The search field's text changes become QueryChangedEvent values, and all four sources are
     * merged so the presenter receives them as one stream.
     */
    override fun getEventStream(): Flowable<MviIntent> =
        Flowable.mergeArray(
            dismissDialogProcessor,
            historyChangedProcessor,
            refreshProcessor,
            binding.search.textChangedFlowable.map(::toQueryEvent)
        )

    override fun i0(view: View) {
        super.i0(view)
        presenter.attachView(this)
        customTabsHelper.bindService()
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // The filter runs before the map, so getListedAssetsUrl never sees a null remoteConfig;
        // distinctUntilChanged rebuilds the geofence dialog only when the URL changes.
        disposables.add(
            presenter.state.filter(::hasRemoteConfig).map(::getListedAssetsUrl).distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread()).subscribe { url ->
                    showGeofenceDialog(view, url)
                })
        // Currency pairs are mapped to items and sorted before the distinct check, so a state
        // whose sorted list is equal to the last one does not rebind the adapter.
        disposables.add(presenter.state
            .map(::getCurrencies)
            .map(::toCurrencyItems)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { currencies ->
                bindCurrencies(currencies)
            })
        disposables.add(presenter.state
            .map(::getCoinsList)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { coins ->
                updateCoinsList(coins)
            })
        disposables.add(presenter.state
            .map(::getLoadingState)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLoading ->
                applyLoadingState(isLoading)
            })
        // The filter drops states with no selection, and take(1) makes this navigate to details at
        // most once per subscription, even if later states keep a selected currency.
        disposables.add(presenter.state
            .filter(::hasSelectedCurrency)
            .map(::getSelectedCurrency)
            .take(1)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { currency ->
                onCurrencySelected(currency)
            })
        disposables.add(presenter.state
            .map(::getQuery)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                updateTitleDecoration(query)
            })
    }

    /**
     * Reverses i0 in the same pieces: detaches the presenter, unbinds the custom tabs service and
     * removes the layout listener.
     */
    override fun s0(view: View) {
        super.s0(view)
        presenter.detachView()
        customTabsHelper.unbindService()
        view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Hides the keyboard and then calls onBackPressed, both on G()'s result; when G() returns
     * null, neither step happens.
     */
    private fun navigateBack() {
        G()
            ?.also { ViewUtils.hideKeyboard(it) }
            ?.onBackPressed()
    }

    private fun navigateToDetails(currency: Currency, isResetQuery: Boolean = false) {
        // Builds the details controller from the currency code and the DepositCoinList navigation
        // event, then hands it to V().U.
        V().U(
            DepositCoinListControllerFactory.create(
                currency.code,
                Event.Navigation.DepositDetailsModule.DepositCoinList,
            )
        )

        // Clear the search input after opening the details screen
        if (!isFinishing) {
            binding.search.searchInput.setText("")
        }
    }

    private fun setupCoinsAdapter(context: Context) {
        val isDark = isDarkMode()

        coinsLayoutManager = LinearLayoutManager(context)
        val titleDividerLeft = ContextCompat.getColor(
            context,
            if (isDark) 2131099849 else 2131099856
        )
        val titleDividerRight = ContextCompat.getColor(
            context,
            if (isDark) 2131099858 else 2131100145
        )
        titleDecoration = TitleItemDecoration(
            context,
            titleColor = titleDividerRight,
            backgroundColor = titleDividerLeft,
            titlePaddingStart = context.resources.getDimension(R.dimen.deposit_currency_title_divider_start),
            titleHeight = context.resources.getDimension(R.dimen.deposit_currency_item_height),
        )
        // Clicks store search history only while the presenter's current query is non-empty, and
        // long clicks always store it. For example, clicking BTC with query "bt" adds BTC to
        // history, while clicking it with an empty query does not. A long click on the header
        // clears history in preferences and emits an empty CurrencyHistoryChanged.
        coinsAdapter = DepositCoinsList2Adapter(
            onClick = { currency, isNotify ->
                handleCurrencyClick(
                    currency,
                    isNotify,
                    presenter.state.value?.query?.isNotEmpty() == true
                )
            },
            onLongClick = { currency, isNotify ->
                handleCurrencyClick(
                    currency,
                    isNotify,
                    true
                )
            },
            onLongClickHeader = {
                ThemeUtils.saveDepositHistory(preferences, emptyList())
                historyChangedProcessor.onNext(DepositCoinsList2Event.CurrencyHistoryChanged(emptyList()))
            }
        )

        binding.coinsRecyclerView.also { list ->
            list.adapter = coinsAdapter
            list.layoutManager = coinsLayoutManager
            list.setTitleDecorationVisible(true, titleDecoration)
            // While the list scrolls, the side bar highlights the letter reported by the listener;
            // a null letter leaves the current highlight as it is.
            list.addOnScrollListener(LetterScrollListener().apply {
                setOnLetterChangeListener(object : LetterChangeListener<String>() {
                    override fun onLetterChanged(
                        newLetter: String?,
                        previousLetter: String?,
                    ) {
                        if (newLetter != null) {
                            binding.sideBar.setHighlightLetter(newLetter)
                        }
                    }
                })
            })
        }
    }

    private fun isDarkMode() = ThemeUtils.isDarkTheme(preferences)

    private fun handleCurrencyClick(
        currency: Currency,
        isNotify: Boolean,
        isNeedStoreSearchHistory: Boolean,
    ) {
        // The checks run in a fixed order: a suspended (isNotify) coin shows the suspended sheet
        // even if it is also geofenced, and only a coin that is neither opens details.
        if (isNotify) {
            suspendedBottomSheetDialog
                .setMessage("${currency.code} ${suspendedBottomSheetDialog.context.getString(R.string.currency_suspended)}")
            suspendedBottomSheetDialog.show()
        } else if (currency.isGeofenced) {
            depositGeofencedBottomSheetDialog.setup(
                currency,
                DepositGeofencedBottomSheetDialog.ErrorType.DEPOSIT
            )
            depositGeofencedBottomSheetDialog.show()
        } else {
            // addToHistory returns the updated code list, which is saved to preferences before
            // navigation; codes stays null when history is not stored, so no event is sent.
            val codes = if (isNeedStoreSearchHistory) {
                coinsAdapter.addToHistory(currency.code)
                    .also { codes ->
                        ThemeUtils.saveDepositHistory(preferences, codes)
                    }
            } else {
                null
            }

            navigateToDetails(currency)
            codes?.also {
                // The history event is emitted only after navigateToDetails returns.
                historyChangedProcessor.onNext(DepositCoinsList2Event.CurrencyHistoryChanged(it))
            }
        }
    }

    private fun showGeofenceDialog(
        view: View,
        listedAssetsUrl: String,
    ) {
        // A new dialog replaces the old one on each call; its action opens the listed-assets URL
        // through customTabsHelper, which i0 binds.
        depositGeofencedBottomSheetDialog = DepositGeofencedBottomSheetDialog(
            view.context,
            object : DepositGeofencedBottomSheetDialog.Listener {
                override fun onAction() {
                    customTabsHelper.openUri(
                        Uri.parse(listedAssetsUrl)
                    )
                }
            }
        )
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun updateTitleDecoration(query: String) {
        // Letter titles show only while the query is empty; any typed query hides them.
        if (query.isEmpty()) {
            binding.coinsRecyclerView.setTitleDecorationVisible(true, titleDecoration)
        } else {
            binding.coinsRecyclerView.setTitleDecorationVisible(false, titleDecoration)
        }
    }

    // Hides the side bar while the soft keyboard takes up the screen
    private fun updateKeyboardVisibility(view: View) {
        // Returns early when bindingOrNull is null, before binding is read.
        if (bindingOrNull == null) return

        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight = view.rootView.height

        // The root height not covered by the visible frame counts as keyboard, and above 15% of
        // the root height the keyboard is treated as open. For example, a root of 2000 px with
        // frame bottom 1200 gives 800 > 300, so the side bar is hidden; a bottom of 1950 gives 50,
        // so it stays visible.
        val keypadHeight = screenHeight - r.bottom
        if (keypadHeight > screenHeight * 0.15) {
            binding.sideBar.visibility = View.GONE
        } else {
            binding.sideBar.visibility = View.VISIBLE
        }
    }

    private fun bindCurrencies(currencies: List<DepositCurrencyItem>) {
        // The title provider and letter listener are set again on each currencies emission, and
        // both read the adapter, so they follow the items set below.
        titleDecoration.setTitleProvider(object : TitleItemDecoration.TitleProvider {
            override fun getCount(): Int = coinsAdapter.getTitleCount()

            override fun getTitle(position: Int): String = coinsAdapter.getTitle(position)
        })
        binding.sideBar.setOnTouchLetterChangeListener { letter ->
            letter?.let {
                coinsAdapter.getPositionForLetter(letter).let { position ->
                    if (position != -1) {
                        coinsLayoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        }
        coinsAdapter.setItems(currencies)
        // The empty view shows only when the currency list has no items.
        binding.emptyView.visibility = if (currencies.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun updateCoinsList(coins: List<DepositCurrencyItem>) {
        coinsAdapter.setCoins(coins)
    }

    private fun applyLoadingState(isLoading: Boolean) {
        coinsAdapter.setLoading(isLoading)
    }

    private fun onCurrencySelected(currency: Currency?) {
        // A null currency is ignored, though the filter in i0 already drops null selections.
        currency?.let {
            navigateToDetails(it)
        }
    }

    private fun hasSelectedCurrency(it: DepositCoinsList2State) =
        it.selectedCurrency != null

    private fun getSelectedCurrency(it: DepositCoinsList2State) =
        it.selectedCurrency

    private fun getCoinsList(it: DepositCoinsList2State) =
        it.coinsList

    private fun getLoadingState(it: DepositCoinsList2State) =
        it.isLoading

    private fun hasRemoteConfig(it: DepositCoinsList2State) =
        it.remoteConfig != null

    private fun getListedAssetsUrl(it: DepositCoinsList2State) =
        it.remoteConfig!!.getUrl().getListedAssets()

    private fun getQuery(it: DepositCoinsList2State) =
        it.query

    private fun getCurrencies(it: DepositCoinsList2State) =
        it.currencies

    companion object
}

/**
 * Wraps the current search text as a QueryChangedEvent for getEventStream.
 */
private fun toQueryEvent(it: CharSequence) =
    DepositCoinsList2Event.QueryChangedEvent(it.toString())

/**
 * Each pair becomes an item through DepositCurrencyItem.create, and the list is then sorted with
 * the item comparator, so the adapter and the letter lookup receive items in that order.
 */
private fun toCurrencyItems(dataSource: List<Pair<Currency, Boolean>>): List<DepositCurrencyItem> =
    dataSource.map { pair ->
        DepositCurrencyItem.create(pair)
    }.sortedWith(DepositCurrencyItem.getComparator())
