/*
 * Shows a searchable list of coins to withdraw and keeps it in step with the presenter's state
 * stream. After onBindView attaches the presenter, three subscriptions each watch one slice of the
 * state: the coin list, the selected coins and the select-all flag. Each subscription pushes its
 * changes into the adapter on the main thread. User actions flow back out through intents(), where
 * search text becomes query events and history edits arrive through historyChangedProcessor.
 * Tapping a coin either opens a suspended-withdrawal sheet or records search history and pushes
 * the withdraw screen.
 */
package com.obvator.poloniex.main.withdrawal.list2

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
import com.obvator.poloniex.util.ThemeUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class WithdrawCoinsList2Controller : BaseController<NtsWithdrawCoinsListBinding>(),
        MviView<WithdrawCoinsList2State> {

    /**
     * Assigned from outside before onBindView runs; besides attach and detach, it is read in
     * updateCoinsList and in the adapter's selection callback to get the latest query
     * synchronously.
     */
    lateinit var presenter: WithdrawCoinsList2Model

    private lateinit var coinsAdapter: WithdrawCoinsList2Adapter
    private lateinit var coinsLayoutManager: LinearLayoutManager
    private lateinit var suspendedBottomSheetDialog: SimpleBottomSheet

    /**
     * Feeds history changes into intents(); being a PublishProcessor it holds no value, so an
     * event emitted while nothing is subscribed is not replayed later.
     */
    private val historyChangedProcessor = PublishProcessor.create<WithdrawCoinsList2Event.CurrencyHistoryChanged>()

    /**
     * Hides the keyboard before going back; nothing happens when the controller has no activity.
     */
    private fun closeScreen() {
        activity?.apply {
            ViewUtils.hideKeyboard(this)
            onBackPressed()
        }
    }

    private fun hasCoinList(state: WithdrawCoinsList2State): Boolean = state.coins != null
    /**
     * Only reached after hasCoinList has passed in the coin stream, so the non-null assertion
     * holds there.
     */
    private fun extractCoinList(state: WithdrawCoinsList2State): List<CoinItem> = state.coins!!
    private fun updateCoinsList(coins: List<CoinItem>) {
        coinsAdapter.setCoins(coins)
        if (coins.isEmpty()) {
            with(binding) {
                emptyContainer.visibility = View.VISIBLE
                // The filtered message is chosen only when the latest state has a non-empty query:
                // a query of "btc" gives the filtered text, while a null or "" query makes the
                // comparison false and gives the plain one.
                emptyText.setText(when (presenter.states().value?.query?.isEmpty() == false) {
                    true -> R.string.wth_coin_list_empty_text_filtered
                    else -> R.string.wth_coin_list_empty_text
                })
            }
        } else {
            binding.emptyContainer.visibility = View.GONE
        }
    }

    private fun extractSelectedCoins(state: WithdrawCoinsList2State): List<String> {
        return state.selectedCoins
    }

    private fun updateSelectedCoins(selected: List<String>) {
        // The selected coin codes are handed to the adapter as its history list.
        coinsAdapter.setHistory(selected)
    }

    private fun extractSelectAllFlag(state: WithdrawCoinsList2State): Boolean {
        return state.selectAll
    }

    private fun updateSelectAllFlag(selectAll: Boolean) {
        coinsAdapter.setShowHistory(selectAll)
    }

    private fun onBackClicked(v: View) {
        closeScreen()
    }

    private fun handleCoinSelected(coin: Currency, isSuspended: Boolean, fromQuery: Boolean) {
        // A suspended coin only shows the bottom sheet with its code in the message; there is no
        // navigation and no history change.
        if (isSuspended) {
            suspendedBottomSheetDialog.apply {
                setMessage(context.getString(R.string.coin_withdraw_suspended, coin.code))
            }.show()
        } else {
            val history = when (fromQuery) {
                // History is recorded only for picks made while searching or from the history row:
                // the adapter builds the new list from the coin code, and it is saved to
                // preferences before the screen changes.
                true -> coinsAdapter.buildHistory(coin.code).also {
                    ThemeUtils.saveCoinHistory(preferences, it)
                }
                false -> null
            }
            navigateToWithdraw(coin)
            // The presenter is told about the new history only after navigation has started.
            history?.let {
                historyChangedProcessor.onNext(WithdrawCoinsList2Event.CurrencyHistoryChanged(it))
            }
        }
    }

    private fun setupAdapter(context: Context) {
        coinsLayoutManager = LinearLayoutManager(context)
        // A list pick counts as a search pick only when the current query is non-empty, and a
        // history pick always counts as one. Clearing history saves and publishes an empty list,
        // so the stored history and the presented history agree.
        coinsAdapter = WithdrawCoinsList2Adapter(
                onCurrencySelected = { coin, isSuspended ->
                    handleCoinSelected(
                            coin,
                            isSuspended,
                            fromQuery = presenter.states().value?.query?.isEmpty() == false
                    )
                },
                onCurrencyHistorySelected = { coin, isSuspended ->
                    handleCoinSelected(coin, isSuspended, fromQuery = true)
                },
                onCurrencyHistoryCleared = {
                    ThemeUtils.saveCoinHistory(preferences, emptyList())
                    historyChangedProcessor.onNext(WithdrawCoinsList2Event.CurrencyHistoryChanged(listOf()))
                }
        )
        binding.coinsRecyclerView.apply {
            adapter = coinsAdapter
            layoutManager = coinsLayoutManager
        }
    }

    private fun navigateToWithdraw(coin: Currency, isTestMode: Boolean = false) {
        with(binding) {
            // The search box is emptied and the keyboard hidden before the withdraw controller is
            // pushed, with this list named as its analytics source.
            search.searchInput.setText("")
            ViewUtils.hideKeyboard(root)
            router.U(RouterTransaction.with(WithdrawNavigator.createWithdrawController(coin.code,
                    source = Event.Navigation.WithdrawModule.WithdrawCoinList))
                    .h(c_2())
                    .f(c_2())
            )
        }
    }

    private fun toQueryEvent(it: CharSequence) = WithdrawCoinsList2Event.QueryChangedEvent(it.toString())

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The adapter and recycler view are set up only when an activity is present to serve as
        // the context.
        activity?.let(this::setupAdapter)
        suspendedBottomSheetDialog = SimpleBottomSheet(view.context).apply {
            setPrimaryButton(view.context.getString(R.string.ok))
        }

        binding.backButton.setOnClickListener(this::onBackClicked)
    }

    /**
     * Merges the inherited dismissDialogProcessor, history changes and search text, mapped to
     * QueryChangedEvent, into the single stream the presenter consumes.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.mergeArray(
            dismissDialogProcessor,
            historyChangedProcessor,
            binding.search.textChangedFlowable
                    .map(this::toQueryEvent)
    )

    override fun onBindView(view: View) {
        super.onBindView(view)

        // The presenter is attached before subscribing to states(). Each subscription maps one
        // slice and drops repeats with distinctUntilChanged, so the adapter is updated only on a
        // real change. It then switches to the main thread because it touches views.
        presenter.attach(this)
        disposables.add(presenter.states()
                .filter(this::hasCoinList)
                .map(this::extractCoinList)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCoinsList)
        )
        disposables.add(presenter.states()
                .map(this::extractSelectedCoins)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSelectedCoins)
        )
        disposables.add(presenter.states()
                .map(this::extractSelectAllFlag)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSelectAllFlag)
        )
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        presenter.detach()
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // With attachToParent set to false, the parent only supplies layout params.
        binding = NtsWithdrawCoinsListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun getAnalyticsScreenName(): String {
        return "Withdraw Coins List2 Controller"
    }

}
