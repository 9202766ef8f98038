/*
 * Shows the wallet's account list and a customer verification card, both fed by the presenter's
 * view-model stream. On attach the controller registers with the presenter and subscribes to that
 * stream twice: once to push the customer into the card, and once to rebuild the adapter rows. The
 * futures row gets an activation link while futures is not activated and a support URL is known. A
 * successful futures opening from that link goes back to the presenter as an intent through
 * getViewIntents. Items emitted by the adapter's processorShow open a bottom sheet with a
 * prohibition message.
 */
package com.obvator.poloniex.main.wallet.overview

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
import com.obvator.poloniex.utils.DividerItemDecoration
import com.elremex.futures.FuturesAccountManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo

class WalletOverviewController :
    BaseController<WalletOverviewBinding>(),
    MviView<WalletOverviewViewModel> {

    /**
     * Must be assigned before onAttach, which calls attachView on it; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var presenter: WalletOverviewPresenter
    private val adapter = AccountListAdapter()
    /**
     * Built in onViewBound and reused for every message triggered by processorShow.
     */
    lateinit var bottomSheet: SimpleBottomSheet
    /**
     * The only source for getViewIntents; it is fed only from the futures terms callback, and only
     * when openFutures reports true.
     */
    private val activateFuturesProcessor = PublishProcessor.create<WalletOverviewEvent.FuturesHasActivated>()

    override fun getTitle(): String = "WalletOverview Controller"

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.recyclerView.adapter = adapter
        bottomSheet = SimpleBottomSheet(view.context).apply {
            setButton(view.context.getString(R.string.close))
        }
        // The divider follows the orientation of the list's layout manager, so this cast throws if
        // that manager is not a LinearLayoutManager.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                view.context,
                (binding.recyclerView.layoutManager as LinearLayoutManager).orientation,
                false
            ).apply {
                ContextCompat.getDrawable(view.context, R.drawable.recycler_divider)?.let { setDrawable(it) }
            }
        )

        // The router is taken from two parents up, or is this controller's own when it is not nested
        // that deep.
        binding.verifyCardView.setRouter(parentController?.parentController?.router ?: router)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attachView(this)

        // Emissions without a customer are dropped, so the card keeps its last customer instead of
        // being cleared.
        presenter.viewModel
            .filter { it.customer != null }
            .map { it.customer }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.verifyCardView.customer = it
            }
            .addTo(disposables)

        // A null account list skips the update and leaves the old rows in place. The futures flag
        // and URL come from the same emission, so the links always match the list they are applied
        // to.
        presenter.viewModel
            .filter { it.accountList != null }
            .map { Triple(it.accountList!!, it.isFuturesActivated, it.futuresSupportUrl) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val accountList = it.first
                val isFuturesActivated = it.second
                val futuresSupportUrl = it.third

                adapter.data = accountList.map { account ->
                    // Only a not yet activated futures account gets an activation link
                    if (isFuturesActivated == false && futuresSupportUrl != null &&
                        account.type == AccountListAdapter.AccountType.FUTURES
                    ) {
                        account.copy(
                            linkText = view.context.getString(R.string.activate),
                            linkCallback = {
                                FuturesTermsBottomSheet(view.context, futuresSupportUrl) {
                                    // The sheet's callback starts futures opening; a false result
                                    // sends nothing, so the link stays until a new emission
                                    // reports activation.
                                    FuturesAccountManager.openFutures { result ->
                                        if (result) activateFuturesProcessor.onNext(WalletOverviewEvent.FuturesHasActivated)
                                    }
                                }.show()
                            }
                        )
                    } else {
                        // Links are cleared on every other row. They are also cleared on the
                        // futures row when the flag is true or null, or when no URL is known; for
                        // example, a flag of null with a valid URL still gives no link.
                        account.copy(linkText = null, linkCallback = null)
                    }
                }
            }
            .addTo(disposables)

        // If taps arrive faster than the main thread handles them, only the newest undelivered
        // item is kept.
        adapter.processorShow
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // FUTURES rows name futures trading in the prohibition text; every other account
                // type names margin and lending.
                when (it.type) {
                    AccountListAdapter.AccountType.FUTURES ->
                        bottomSheet.message = view.context.getString(
                            R.string.futures_prohibited,
                            view.context.getString(R.string.futures_trading)
                        )
                    else ->
                        bottomSheet.message = view.context.getString(
                            R.string.futures_prohibited,
                            view.context.getString(R.string.margin_and_lending)
                        )
                }
                bottomSheet.show()
            }
            .addTo(disposables)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detachView()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = WalletOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getViewIntents(): Flowable<MviIntent> {
        // The map only widens each event to MviIntent, so futures activation is the only intent
        // this view emits.
        return activateFuturesProcessor.map<MviIntent> { it }
    }
}
