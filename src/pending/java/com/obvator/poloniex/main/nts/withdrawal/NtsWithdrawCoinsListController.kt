/*
 * Shows the coins that can be withdrawn, with a search box and a history of coins picked from
 * search. It turns user actions into MVI intents for WithdrawCoinsList2Presenter. When the view
 * attaches, the presenter's state stream is split into three subscriptions: the coin list, the
 * search history and the searching flag. Each is rendered on the main thread only when its value
 * changes. The adapter is built in onViewCreated and used by those renderers after attach, so view
 * creation must come first. Picking a coin flagged by clearance opens a bottom sheet instead of
 * the withdraw screen.
 */
package com.obvator.poloniex.main.nts.withdrawal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Currency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NtsWithdrawCoinsListBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.withdrawal.WithdrawNavigator
import com.obvator.poloniex.main.withdrawal.list2.adapter.CoinItem
import com.obvator.poloniex.main.withdrawal.list2.adapter.WithdrawCoinsList2Adapter
import com.obvator.poloniex.utils.ThemeUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class NtsWithdrawCoinsListController : BaseController<NtsWithdrawCoinsListBinding>(), MviView<WithdrawCoinsList2State> {

    @Inject
    internal lateinit var presenter: WithdrawCoinsList2Presenter

    /**
     * Built in onViewCreated, titled with the ok string, and shown only when a coin with clearance
     * set is chosen.
     */
    private lateinit var suspendedBottomSheetDialog: SimpleBottomSheet

    private lateinit var coinsAdapter: WithdrawCoinsList2Adapter
    private lateinit var coinsLayoutManager: LinearLayoutManager

    /**
     * Carries history changes from the adapter callbacks into intents(); a PublishProcessor, so
     * only subscribers present at emit time receive them.
     */
    private val historyChangedProcessor: PublishProcessor<WithdrawCoinsList2Event.CurrencyHistoryChanged> = PublishProcessor.create()

    override fun getTitle(): String = "Withdraw Coins List2 Controller"

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = NtsWithdrawCoinsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun dismissScreen() {
        activity?.also {
            ViewUtils.hideKeyboard(it)
            it.onBackPressed()
        }
    }

    /**
     * Guards extractCoins: states with null coins are filtered out before coins!! is read.
     */
    private fun WithdrawCoinsList2State.hasCoins() =
            coins != null

    private fun WithdrawCoinsList2State.extractCoins() =
            coins!!

    /**
     * An empty list shows the no-coins layout, with a message chosen from the presenter's latest
     * query. For example, query "btc" with no match gives the no-search-result text, while an
     * empty or missing query, or no state yet, gives the accounts-locked text.
     */
    private fun showCoins(coins: List<CoinItem>) {
        coinsAdapter.setCoins(coins)

        if (coins.isEmpty()) {
            binding.layoutNoCoins.visibility = View.VISIBLE
            val isSearchingNow = presenter.viewFlowable().value?.query?.isNotEmpty() ?: false
            binding.textNoCoins.setText(when (isSearchingNow) {
                true -> R.string.coin_sel_error_search_no_result
                false -> R.string.coin_sel_error_accounts_locked
            })
        } else {
            binding.layoutNoCoins.visibility = View.GONE
        }
    }

    private fun WithdrawCoinsList2State.extractCoinsUpdate() =
            searchHistory

    private fun updateCoins(coins: List<String>) {
        coinsAdapter.setHistory(coins)
    }

    private fun WithdrawCoinsList2State.extractSearching() =
            isSearching

    private fun updateSearching(query: Boolean) {
        coinsAdapter.setShowHistory(query)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClicked(view: View) {
        // The go-back button hides the keyboard and triggers back navigation on the activity;
        // nothing happens if the controller has no activity.
        dismissScreen()
    }

    /**
     * With clearance true, the bottom sheet shows the suspended message formatted with the coin
     * code and no navigation happens. Otherwise a pick made while searching builds and stores the
     * new history first, then the withdraw screen is pushed.
     */
    private fun onCoinSelected(coin: Currency, clearance: Boolean, fromSearch: Boolean) {
        if (clearance) {
            val message = suspendedBottomSheetDialog.context.getString(
                R.string.coin_withdraw_suspended,
                coin.code
            )
            suspendedBottomSheetDialog.setupSuspendedCurrencyMessage(message)
            suspendedBottomSheetDialog.show()
        } else {
            // A coin picked while searching is saved to the search history
            var newHistory: List<String>? = null
            if (fromSearch) {
                newHistory = coinsAdapter.buildHistory(coin.code)
                ThemeUtils.saveHistory(preferences, newHistory)
            }

            navigateToCoinWithdraw(coin)

            // newHistory stays null for picks not made from search, so no history event is sent
            // for them.
            newHistory?.also {
                historyChangedProcessor.onNext(WithdrawCoinsList2Event.CurrencyHistoryChanged(it))
            }
        }
    }

    /**
     * Merges dialog dismissals, history changes and search text changes, mapping each text change
     * to a QueryChangedEvent holding the text as a String; it reads binding, so it needs
     * createView to have run.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.mergeArray(
        dismissDialogProcessor,
        historyChangedProcessor,
        binding.search.textChangedFlowable.map { it.toQueryChangedEvent() }
    )

    private fun CharSequence.toQueryChangedEvent() = WithdrawCoinsList2Event.QueryChangedEvent(toString())

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        activity?.also {
            setupAdapter(it)
        }

        suspendedBottomSheetDialog = SimpleBottomSheet(view.context).also {
            it.title(view.context.getString(R.string.ok))
        }

        binding.buttonGoBack.setOnClickListener(::onRetryClicked)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this)

        // The filter drops states without coins, so extractCoins never meets null;
        // distinctUntilChanged skips re-rendering when the list equals the previous one.
        subscriptions += presenter.viewFlowable()
            .filter { it.hasCoins() }
            .map { it.extractCoins() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showCoins)

        // History and the searching flag get their own streams, so a change to one does not
        // re-render the coin list.
        subscriptions += presenter.viewFlowable()
            .map { it.extractCoinsUpdate() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateCoins)

        subscriptions += presenter.viewFlowable()
            .map { it.extractSearching() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateSearching)
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // Pairs with attachView in onViewAttached.
        presenter.detachView()
    }

    /**
     * Picks count as from search when the presenter's latest query is non-empty. Clearing history
     * stores an empty list and emits an empty CurrencyHistoryChanged so the presenter matches the
     * stored history.
     */
    private fun setupAdapter(context: Context) {
        coinsLayoutManager = LinearLayoutManager(context)

        coinsAdapter = WithdrawCoinsList2Adapter(
            onCoinSelected = { currency, clearance ->
                val fromSearch = presenter.viewFlowable().value?.query?.isNotEmpty() ?: false
                onCoinSelected(currency, clearance, fromSearch)
            },
            onCoinClearedFromHistory = { currency, clearance ->
                onCoinSelected(currency, clearance, true)
            },
            onClickClearHistory = {
                ThemeUtils.saveHistory(preferences, emptyList())
                historyChangedProcessor.onNext(WithdrawCoinsList2Event.CurrencyHistoryChanged(emptyList()))
            }
        )

        binding.listViewCoins.adapter = coinsAdapter
        binding.listViewCoins.layoutManager = coinsLayoutManager
    }

    private fun navigateToCoinWithdraw(
        currency: Currency,
        isBroker: Boolean = false
    ) {
        // Empties the search box and hides the keyboard before pushing the withdraw screen for the
        // coin code, tagged with the WithdrawCoinList navigation event.
        binding.search.searchInput.setText("")
        ViewUtils.hideKeyboard(binding.root)

        router.pushController(
            RouterTransaction.with(WithdrawNavigator.toCoinWithdraw(currency.code, userRole = Event.Navigation.WithdrawModule.WithdrawCoinList))
                .pushChangeHandler(c_2())
                .popChangeHandler(c_2())
        )
    }

}
