/*
 * Displays the spot wallet as a RecyclerView list and routes the adapter's user actions either to
 * the presenter or to local handling. The adapter gets six PublishProcessors; only search text
 * changes and the hide-zero-balances toggle reach the presenter through events(), while search
 * done, deposit, item clicks and search focus are handled here. onViewCreated creates the binding
 * and configures the list. onViewBound attaches the presenter and subscribes to its view model,
 * adding every subscription to disposables. s0 calls presenter.load after its superclass, and r0
 * removes the scroll listener before its superclass.
 */
package com.obvator.poloniex.main.wallet.spot

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ListDividerDecoration
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WalletSpotBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.deposit.createDepositCoinListController
import com.obvator.poloniex.main.wallet.spot.details.WalletSpotDetailsController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class WalletSpotController : BaseController2<WalletSpotBinding>(), MviView<WalletSpotViewModel> {

    /**
     * These processors are shared with the adapter; a PublishProcessor only delivers events
     * emitted after a subscriber is attached, so actions fired before onViewBound subscribes are
     * lost.
     */
    private val searchActionDoneProcessor = PublishProcessor.create<WalletSpotEvent.SearchActionDoneEvent>()
    private val searchQueryTextChangeProcessor = PublishProcessor.create<WalletSpotEvent.SearchQueryTextChangeEvent>()
    private val hide0BalancesProcessor = PublishProcessor.create<WalletSpotEvent.Hide0BalancesEvent>()
    private val depositNowClickProcessor = PublishProcessor.create<WalletSpotEvent.DepositNowClicked>()
    private val spotItemClickProcessor = PublishProcessor.create<WalletSpotEvent.SpotItemClicked>()
    private val searchInputFocusedProcessor = PublishProcessor.create<WalletSpotEvent.SearchInputFocused>()

    /**
     * Lazy creation gives one adapter per controller instance, reused each time onViewCreated
     * assigns it to a new RecyclerView.
     */
    private val adapter: WalletSpotAdapter by lazy {
        WalletSpotAdapter(
            searchActionDoneProcessor,
            searchQueryTextChangeProcessor,
            hide0BalancesProcessor,
            depositNowClickProcessor,
            spotItemClickProcessor,
            searchInputFocusedProcessor
        )
    }

    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag hides the keyboard; settling or programmatic scrolls such as
                // the smoothScrollBy in onViewBound leave it open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { ViewUtils.hideKeyboard(it) }
                }
            }
        }
    }

    override val title = "Wallet Spot Controller"

    override val layoutRes = R.layout.wallet_spot

    override lateinit var presenter: WalletSpotPresenter

    /**
     * Only these two streams become presenter intents; the other four processors are consumed
     * inside this controller.
     */
    override fun events(): Flowable<MviIntent> {
        return Flowable.mergeArray(
            searchQueryTextChangeProcessor,
            hide0BalancesProcessor
        )
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        presenter.attach(this)

        // Update the total balance
        presenter.viewModel
            .filter { it.completeBalances != null }
            .map { it.totalItem }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs only once completeBalances is non-null, and only when totalItem differs by
                // equals from the last emitted total.
                adapter.updateTotal(it)
            }
            .addTo(disposables)

        // Update the spot list
        presenter.viewModel
            .filter { it.completeBalances != null }
            .map { it.spotItems to it.hasBalance }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // distinctUntilChanged compares the whole pair, so a change to either spotItems or
                // hasBalance refreshes the list.
                adapter.updateSpotItems(it.first, it.second)
            }
            .addTo(disposables)

        // Hide keyboard when search input field action done
        searchActionDoneProcessor
            .subscribe {
                // Clearing focus as well as hiding the keyboard takes the cursor out of the search
                // field.
                activity?.let {
                    ViewUtils.hideKeyboard(it)
                    it.currentFocus?.clearFocus()
                }
            }
            .addTo(disposables)

        // Handles click on Deposit Now button
        depositNowClickProcessor
            .subscribe {
                // Pushed on the grandparent's router so the deposit screen covers the enclosing
                // controllers; if either parent or the router is null, the click does nothing.
                parentController?.parentController?.router?.pushController(
                    RouterTransaction.with(createDepositCoinListController())
                        .pushChangeHandler(VerticalChangeHandler(false))
                        .popChangeHandler(VerticalChangeHandler())
                )
            }
            .addTo(disposables)

        // Handles clicks on spot items
        spotItemClickProcessor
            .subscribe {
                parentController?.parentController?.router?.pushController(
                    RouterTransaction.with(WalletSpotDetailsController(it.currencyCode, it.currencyName))
                        .pushChangeHandler(HorizontalChangeHandler(false))
                        .popChangeHandler(HorizontalChangeHandler())
                )
            }
            .addTo(disposables)

        // Scrolls the focused search field to the top of the list when the keyboard opens.
        // distinctUntilChanged plus filter reacts only to a hidden-to-visible change, and
        // withLatestFrom drops these changes until at least one focus event has arrived.
        keyboardVisibleFlowable
            .distinctUntilChanged()
            .filter { it }
            .withLatestFrom(searchInputFocusedProcessor) { keyboardVisible, focusedEvent -> Pair(keyboardVisible, focusedEvent) }
            .map {
                // Starting from an empty Rect, the offset call leaves rect.top equal to the search
                // view's top in RecyclerView coordinates; for example, a top of 240 gives
                // smoothScrollBy(0, 240), which brings it to the top edge.
                val rect = Rect()
                // Get vertical position of search component
                binding.recyclerView.offsetDescendantRectToMyCoords(it.second.view, rect)
                // Check if the search component is visible
                val visible = binding.recyclerView.getChildVisibleRect(it.second.view, Rect(), Point())
                // Pair the visibility with the vertical offset
                Pair(visible, rect.top)
            }
            .filter { it.first }
            .subscribe {
                binding.recyclerView.smoothScrollBy(0, it.second)
            }
            .addTo(disposables)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = WalletSpotBinding.bind(view)

        binding.recyclerView.adapter = adapter

        // The cast throws ClassCastException if the RecyclerView's layout manager is not a
        // LinearLayoutManager.
        val llm = binding.recyclerView.layoutManager as LinearLayoutManager
        // The divider size falls back to 0f when there is no application context.
        val itemDecoration = ListDividerDecoration(
            applicationContext?.resources?.getDimension(R.dimen.sizeSmall) ?: 0f,
            llm.orientation
        )
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun r0(view: View) {
        // The binding may not exist at this point, so the listener is removed only when it does.
        if (bindingOrNull != null) {
            binding.recyclerView.removeOnScrollListener(scrollListener)
        }
        super.r0(view)
    }

    override fun s0(view: View) {
        super.s0(view)
        // Loading starts only after the superclass has handled s0.
        presenter.load()
    }

}
