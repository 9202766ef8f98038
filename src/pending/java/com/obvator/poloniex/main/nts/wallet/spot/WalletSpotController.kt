/*
 * Shows the spot wallet balance list and turns its user actions into MVI intents and navigation.
 * The adapter gets six publish processors and pushes UI events into them. onBindView subscribes to
 * some of those processors for navigation and keyboard handling. getEvents merges the search and
 * hide-zero-balance processors with balance and rate changes from the parent NtsWalletController's
 * view model. View-model emissions with non-null spotBalances drive the adapter's total and item
 * list, and the scroll listener added in onInitRecyclerView is removed again in onUnbindView.
 */
package com.obvator.poloniex.main.nts.wallet.spot

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WalletSpotBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.deposit.createDepositCoinListController
import com.obvator.poloniex.main.nts.wallet.NtsWalletController
import com.obvator.poloniex.main.nts.wallet.spot.details.WalletSpotDetailsController
import com.obvator.poloniex.utils.SpacingItemDecoration
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class WalletSpotController : BaseController2<WalletSpotBinding>(),
    MviView<WalletSpotViewModel> {

    /**
     * Declared lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: WalletSpotPresenter

    /**
     * Each processor is handed to the adapter as an event sink. A PublishProcessor replays
     * nothing, so an event emitted before anything subscribes is lost.
     */
    private val searchActionDoneProcessor = PublishProcessor.create<WalletSpotEvent.SearchActionDoneEvent>()
    private val searchQueryTextChangeProcessor = PublishProcessor.create<WalletSpotEvent.SearchQueryTextChangeEvent>()
    private val hide0BalancesProcessor = PublishProcessor.create<WalletSpotEvent.Hide0BalancesEvent>()
    private val depositNowClickProcessor = PublishProcessor.create<WalletSpotEvent.DepositNowClicked>()
    private val spotItemClickProcessor = PublishProcessor.create<WalletSpotEvent.SpotItemClicked>()
    private val searchInputFocusedProcessor = PublishProcessor.create<WalletSpotEvent.SearchInputFocused>()

    /**
     * Built on first access, which happens in onInitRecyclerView. The same adapter, and with it
     * the same processors, is then reused across view rebinds.
     */
    private val adapter: WalletSpotAdapter by lazy {
        WalletSpotAdapter(
            searchActionDoneProcessor = searchActionDoneProcessor,
            searchQueryTextChangeProcessor = searchQueryTextChangeProcessor,
            hide0BalancesProcessor = hide0BalancesProcessor,
            depositNowClickProcessor = depositNowClickProcessor,
            spotItemClickProcessor = spotItemClickProcessor,
            searchInputFocusedProcessor = searchInputFocusedProcessor
        )
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        presenter.attachView(this)

        // Only emissions with loaded balances count, and distinctUntilChanged keeps the total from
        // being pushed again when other view-model fields change.
        presenter
            .viewModel
            .filter { it.spotBalances != null }
            .map { it.totalItem }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adapter.updateTotal(it) }
            .addTo(disposables)

        // Items and hasBalance are compared as one pair, so a change in either refreshes the list.
        // subscribeOn(io) moves the upstream subscription off the main thread, and the adapter is
        // touched only after observeOn(main).
        presenter
            .viewModel
            .filter { it.spotBalances != null }
            .map { it.spotItems to it.hasBalance }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.updateSpotItems(it.first, it.second)
            }
            .addTo(disposables)

        searchActionDoneProcessor
            .subscribe {
                // activity is null while the controller is detached, and then nothing happens.
                // Clearing focus after hiding the keyboard leaves no search input focused.
                activity?.run {
                    ViewUtils.hideKeyboard(this)
                    currentFocus?.clearFocus()
                }
            }
            .addTo(disposables)

        depositNowClickProcessor
            .subscribe {
                // Pushed on the grandparent's router, so the deposit screen replaces the whole
                // wallet screen rather than only this child. If either parent is missing, the
                // click is ignored. With VerticalChangeHandler(false), the wallet view stays in
                // place underneath during the push.
                parentController?.parentController
                    ?.router
                    ?.pushController(
                        com.bluelinelabs.conductor.RouterTransaction
                            .with(createDepositCoinListController())
                            .pushChangeHandler(VerticalChangeHandler(false))
                            .popChangeHandler(VerticalChangeHandler())
                    )
            }
            .addTo(disposables)

        spotItemClickProcessor
            .subscribe {
                // Same route as deposit but with a horizontal transition. The clicked event
                // supplies the currency code and name for the details screen.
                parentController?.parentController
                    ?.router
                    ?.pushController(
                        com.bluelinelabs.conductor.RouterTransaction
                            .with(WalletSpotDetailsController(
                                currencyCode = it.currencyCode,
                                currencyName = it.currencyName
                            ))
                            .pushChangeHandler(HorizontalChangeHandler(false))
                            .popChangeHandler(HorizontalChangeHandler())
                    )
            }
            .addTo(disposables)

        // When the keyboard opens, scroll the focused search input into view
        keyboardVisibleFlowable
            .distinctUntilChanged()
            .filter { it }
            .withLatestFrom(searchInputFocusedProcessor) { _, focusedEvent ->
                val outBounds = Rect()
                // Offsetting an empty Rect gives the focused view's top edge in recycler-view
                // coordinates. For an input 640 px below the list top, smoothScrollBy(0, 640)
                // brings it to the top. withLatestFrom drops keyboard-open signals until a first
                // focus event has arrived.
                binding.recyclerView.offsetDescendantRectToMyCoords(focusedEvent.view, outBounds)
                // getChildVisibleRect returns false when the view is fully clipped, and the
                // following filter then skips the scroll. Errors are only logged.
                val isVisible = binding.recyclerView.getChildVisibleRect(focusedEvent.view, Rect(), Point())
                isVisible to outBounds.top
            }
            .filter { it.first }
            .subscribe({ (_, top) ->
                binding.recyclerView.smoothScrollBy(0, top)
            }, { e ->
                Timber.i(e)
            })
            .addTo(disposables)
    }

    /**
     * One shared instance, so the object removed in onUnbindView is the same one added in
     * onInitRecyclerView.
     */
    private val scrollListener by lazy { ScrollListener(this) }

    // Hides the keyboard as soon as the user starts dragging the list
    private class ScrollListener(val controller: WalletSpotController) : RecyclerView.OnScrollListener() {
        /**
         * Only the drag state reacts. Settling, idle and programmatic scrolls such as the
         * smoothScrollBy above never hide the keyboard.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    controller.activity?.run {
                        ViewUtils.hideKeyboard(this)
                    }
                }
            }
        }
    }

    override fun onInitRecyclerView(view: View) {
        super.onInitRecyclerView(view)

        binding = WalletSpotBinding.bind(view)

        binding.recyclerView.adapter = adapter
        // The cast throws if the recycler view has no LinearLayoutManager. Its orientation decides
        // the direction the spacing applies in.
        val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        // Spacing comes from the grid_line dimension and falls back to 0 when there is no
        // application context.
        val itemDecoration = SpacingItemDecoration(
            applicationContext?.resources?.getDimension(R.dimen.grid_line) ?: 0f,
            layoutManager.orientation
        )
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onUnbindView(view: View) {
        // Skips touching the binding once the controller no longer holds a view.
        if (this.view != null) {
            binding.recyclerView.removeOnScrollListener(scrollListener)
        }
        super.onUnbindView(view)
    }

    override fun getEvents(): Flowable<out MviIntent> {

        // Balance changes pass through even when null, because they are not filtered. Rate events
        // wait until both rates are present, and identical pairs are not sent again. The casts
        // throw if the parent is not an NtsWalletController.
        return Flowable.mergeArray(
            searchQueryTextChangeProcessor,
            hide0BalancesProcessor,
            (parentController as NtsWalletController)
                .presenter
                .viewModel
                .map { it.spotBalances }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map { WalletSpotEvent.SpotBalanceChangedEvent(it) },
            (parentController as NtsWalletController)
                .presenter
                .viewModel
                .filter { it.usdtToBtcRate != null && it.usdtToPreferredRate != null }
                .map { it.usdtToBtcRate!! to it.usdtToPreferredRate!! }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map { WalletSpotEvent.SpotRateChangedEvent(it.first, it.second) }
        )
    }

    override fun onAttachPresenter(view: View) {
        super.onAttachPresenter(view)
        // The presenter is started only after the base class has finished its own attach step.
        presenter.start()
    }

    override fun getTitle(): String = "Wallet Spot Controller"

    override fun getLayoutId(): Int {
        return R.layout.wallet_spot
    }

}
