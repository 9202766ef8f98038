/*
 * Shows the wallet overview: a verification card, plus a list of accounts whose futures entry can
 * carry an Activate link, and a bottom sheet explaining why an account type is unavailable.
 * onBindView wires the list, divider, sheet and card router. onAttach attaches the presenter and
 * subscribes to its viewModel and to the adapter's tap stream, adding each subscription to
 * disposables. intents() merges the local activation processor with balance and rate streams read
 * from the parent NtsWalletController's presenter. The presenter is attached in onAttach and
 * detached in onDetach.
 */
package com.obvator.poloniex.main.nts.wallet.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WalletOverviewBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.account.AccountListAdapter
import com.obvator.poloniex.main.futures.terms.FuturesTermsBottomSheet
import com.obvator.poloniex.main.nts.wallet.NtsWalletController
import com.obvator.poloniex.main.nts.wallet.spot.WalletSpotEvent
import com.obvator.poloniex.utils.DividerItemDecoration3
import com.elremex.futures.PoloDataProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WalletOverviewController :
        BaseController<WalletOverviewBinding>(),
        MviView<WalletOverviewState> {

    /**
     * Created once per controller and kept across view rebinds; its data is replaced on every
     * account-list emission.
     */
    private val adapter = AccountListAdapter()
    /**
     * A PublishProcessor reaches only current subscribers, so an activation emitted before
     * intents() is subscribed is lost.
     */
    private val activateFuturesProcessor = PublishProcessor.create<WalletOverviewEvent.FuturesHasActivated>()

    @Inject lateinit var presenter: WalletOverviewPresenter
    /**
     * Assigned in onBindView, which must run before onAttach, because the tap subscription calls
     * show() on it.
     */
    lateinit var bottomSheet: SimpleBottomSheet

    override fun onBindView(view: View) {
        super.onBindView(view)
        binding.recyclerView.adapter = adapter

        bottomSheet = SimpleBottomSheet(view.context).apply {
            addAction(view.context.getString(R.string.close)) { dismiss() }
        }

        binding.recyclerView.run {
            val context = view.context
            // The cast assumes the layout manager is a LinearLayoutManager; any other type throws
            // a ClassCastException.
            val orientation = (layoutManager as LinearLayoutManager).orientation
            val lineDecoration = DividerItemDecoration3(context, orientation, false)
            // If the drawable cannot be loaded, the decoration keeps its default drawable.
            ContextCompat.getDrawable(context, R.drawable.sahdow_list_item)?.let { lineDecoration.setDrawable(it) }
            addItemDecoration(lineDecoration)
        }

        // Yields null when either ancestor controller is absent.
        binding.verifyCardView.router = this.parentController?.parentController?.router
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attachView(this)

        // States without a customer are dropped, so the card keeps the last customer it was given.
        presenter.viewModel.filter { it.customer != null }
                .map { it.customer }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.verifyCardView.customer = it }
                .addTo(disposables)

        presenter.viewModel.filter { it.accountList != null }
                .map { Triple(it.accountList!!, it.isFuturesActivated, it.futuresSupportUrl) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val accountList = it.first
                    val isFuturesActivated = it.second
                    val futuresSupportUrl = it.third

                    // Every item is copied, and the link is cleared unless all three conditions
                    // hold. For example, isFuturesActivated=false with a URL on the FUTURES row
                    // gives Activate, while isFuturesActivated=null fails the == false test and
                    // gives no link.
                    adapter.data = accountList.map { accountItem ->
                        if (isFuturesActivated == false && futuresSupportUrl != null && accountItem.type == AccountListAdapter.AccountType.FUTURES) {
                            accountItem.copy(
                                linkText = view.context.getString(R.string.activate),
                                linkCallback = {
                                    FuturesTermsBottomSheet(view.context, futuresSupportUrl) {
                                        // The callback's Boolean reports the outcome; only true
                                        // pushes FuturesHasActivated into intents().
                                        PoloDataProvider.openFutures {
                                            if (it) {
                                                activateFuturesProcessor.onNext(WalletOverviewEvent.FuturesHasActivated)
                                            }
                                        }
                                    }.show()
                                }
                            )
                        } else accountItem.copy(linkText = null, linkCallback = null)
                    }
                }
                .addTo(disposables)

        // onBackpressureLatest keeps only the newest pending tap if taps arrive faster than the
        // main thread handles them.
        adapter.processorShow
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // FUTURES fills the message with the futures-trading text, and every other
                    // account type gets the margin-and-lending text.
                    when (it.type) {
                        AccountListAdapter.AccountType.FUTURES -> {
                            bottomSheet.message = view.context.getString(R.string.futures_prohibited, view.context.getString(R.string.futures_trading))
                        }
                        else -> bottomSheet.message = view.context.getString(R.string.futures_prohibited, view.context.getString(R.string.margin_and_lending))
                    }
                    bottomSheet.show()
                }
                .addTo(disposables)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Pairs with attachView in onAttach.
        presenter.detachView()
    }

    override val screenName: String = "WalletOverview Controller"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false because the caller adds the returned root to the container.
        binding = WalletOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each parent stream passes distinctUntilChanged, so equal consecutive values are not re-sent.
     * The rate pair emits only when both rates are non-null, and it is compared as a pair. Every
     * cast of parentController throws if the parent is not an NtsWalletController.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray(
                activateFuturesProcessor.map { it },
                (parentController as NtsWalletController).presenter.viewModel.map { it.totalSpotBalanceBtcValue }
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .map { WalletOverviewEvent.SpotBtcBalanceChanged(it) },
                (parentController as NtsWalletController).presenter.viewModel.map { it.totalFutureBalanceBtcValue }
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .map { WalletOverviewEvent.FuturesBtcBalanceChanged(it) },
                (parentController as NtsWalletController).presenter.viewModel.filter { it.usdtToBtcRate != null && it.usdtToPreferredRate != null }
                        .map { it.usdtToBtcRate!! to it.usdtToPreferredRate!! }
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .map { WalletSpotEvent.SpotRateChangedEvent(it.first, it.second) }
        )
    }
}
