/*
 * Shows a futures account detail screen driven by an MVI presenter: the view sends refresh and
 * dialog-dismiss intents up and renders the state pushed back down. On attach the controller
 * attaches the presenter, registers a scroll listener, and splits presenter.state() into separate
 * subscriptions. Each subscription picks one field (refreshing, error, frozen, data, balance,
 * total, progress) and updates one part of the layout on the main thread. On detach the scroll
 * listener is removed and the presenter detached, so attach and detach must stay paired.
 * Pull-to-refresh pushes a RefreshDataEvent into refreshProcessor, and the transfer button pushes
 * a transfer screen onto the router.
 */
package com.obvator.poloniex.main.futures.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesDetailBinding
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.nts.transfer.TransferBalanceScreen
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

class FuturesDetailController : BaseController<FuturesDetailBinding>(), MviView<FuturesDetailViewModel> {

    @Inject
    lateinit var presenter: FuturesDetailPresenter

    /**
     * Holds the account rows, which updateAccounts replaces as a whole each time new data arrives.
     */
    private val adapter = FuturesDetailAdapter()
    /**
     * Emits one RefreshDataEvent per swipe, and intents() merges it into the view's intent stream.
     */
    private val refreshProcessor = PublishProcessor.create<FuturesDetailEvent.RefreshDataEvent>()
    /**
     * Kept in a field so that onDetach removes the same listener instance that onAttach added.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }

    override fun screenName() = "Futures Detail Controller"

    /**
     * Does the one-time UI setup here: back navigation, swipe refresh, the recycler's layout
     * manager and adapter, and the transfer click.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = { activity?.onBackPressed() }
        )

        with(binding) {
            swipeRefresh.setOnRefreshListener { onRefresh() }
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = adapter
            transferButton.setOnClickListener { onTransferClick(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FuturesDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // The presenter is attached before the state subscriptions below and is detached again in
        // onDetach.
        presenter.attach(this)

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // distinctUntilChanged stops the refresh spinner from being set again each time some other
        // field of the state changes.
        disposables.add(
            presenter.state()
                .map { it.refreshing }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateRefreshing(it) }
        )

        // There is no distinct filter here, so every state emission that carries a non-null error
        // shows the message again. A null error leaves the screen as it is.
        disposables.add(
            presenter.state()
                .filter { it.error != null }
                .map { it.error!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showError(it) }
        )

        // A null frozen value is skipped, so the scroll view keeps its last visibility until a
        // true or false arrives.
        disposables.add(
            presenter.state()
                .filter { it.frozen != null }
                .map { it.frozen!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateFrozenVisibility(it) }
        )

        disposables.add(
            presenter.state()
                .filter { it.data != null }
                .map { it.data!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateAccounts(it) }
        )

        disposables.add(
            presenter.state()
                .filter { it.balance != null }
                .map { it.balance!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateBalance(view, it) }
        )

        // States are compared only by total, so an emission that changes only isTotalVisible while
        // keeping the same total is dropped and updateTotal does not run for it.
        disposables.add(
            presenter.state()
                .distinctUntilChanged { it -> it.total }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateTotal(view, it) }
        )

        disposables.add(
            presenter.state()
                .filter { it.progress != null }
                .map { it.progress!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateContentVisibility(it) }
        )

    }

    override fun onDetach(view: View) {
        super.onDetach(view)

        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)

        presenter.detach()
    }

    /**
     * Merges swipe refresh events with dismissDialogProcessor into the single intent stream of
     * this MviView.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.mergeArray(
        refreshProcessor,
        dismissDialogProcessor
    )

    private fun updateRefreshing(refreshing: Boolean) = with(binding) {
        swipeRefresh.isRefreshing = refreshing
    }

    private fun updateFrozenVisibility(shouldShow: Boolean) = with(binding) {
        // When frozen is true the whole scroll content is hidden, and when it is false the content
        // is shown.
        scrollView.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    private fun showError(error: FuturesDetailViewModel.Error) =
        showMessage(messageString = error.message)

    private fun onRefresh() = refreshProcessor.onNext(FuturesDetailEvent.RefreshDataEvent)

    private fun onTransferClick(view: View) {
        router?.pushController(
            RouterTransaction.with(
                TransferBalanceScreen.create(
                    null,
                    Event.Navigation.TransferBalanceModule.FuturesDetail
                )
            )
                .pushChangeHandler(com.bluelinelabs.conductor.i.e())
                .popChangeHandler(com.bluelinelabs.conductor.i.e())
        )
    }

    private fun onScrollChanged() {
        // Skips the work when the controller has no view, because binding refers to that view's
        // layout.
        if (view != null) {
            // -1: whether the content can still scroll up
            binding.toolbar?.isSelected = binding.scrollView.canScrollVertically(-1)
        }
    }

    private fun updateAccounts(items: List<FuturesDetailAdapter.FuturesAccountItem>) =
        adapter.setItems(items)

    private fun updateBalance(view: View, balance: Money) = with(binding) {
        // Any balance that is not greater than zero, for example 0, shows the empty-balance view
        // and the zero-balance header. A positive balance hides that view and uses the normal
        // header, and the balance text is set in both cases.
        if (balance.isGreaterThanZero) {
            emptyBalanceView.isVisible = false
            header.background = ContextCompat.getDrawable(view.context, R.drawable.bg_futures_header)
        } else {
            emptyBalanceView.isVisible = true
            header.background = ContextCompat.getDrawable(
                view.context,
                R.drawable.bg_futures_header_zero_balance
            )
        }
        balanceText.text = MoneyFormatter.formatMoney(
            view.context,
            balance,
            MoneyFormatter.CurrencyType.CRYPTO
        )
    }

    private fun updateTotal(view: View, viewModel: FuturesDetailViewModel) {
        // The total is formatted as fiat with a currency symbol, while the balance uses crypto
        // formatting. When the total is hidden its old text is left in place and only the view's
        // visibility changes.
        if (viewModel.isTotalVisible) {
            binding.totalText.text = MoneyFormatter.formatMoney(
                view.context,
                viewModel.total,
                MoneyFormatter.CurrencyType.FIAT,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true
            )
            binding.totalText.visibility = View.VISIBLE
        } else {
            binding.totalText.visibility = View.GONE
        }
    }

    private fun updateContentVisibility(visible: Boolean) = with(binding) {
        // When progress is true, a progress indicator takes the place of the transfer button, so
        // the button cannot be tapped while progress is shown.
        if (visible) {
            transferButton.visibility = View.GONE
            transferProgress.visibility = View.VISIBLE
        } else {
            transferProgress.visibility = View.GONE
            transferButton.visibility = View.VISIBLE
        }
    }
}
