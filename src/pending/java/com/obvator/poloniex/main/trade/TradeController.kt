/*
 * Hosts a vertical two-page ViewPager for one currency pair, with the trade form on page 0 and the
 * trade list on page 1. The pair, order type and margin flag travel in the args bundle.
 * onContextAvailable reads them back to build both child controllers and the pager adapter.
 * onAttach attaches the presenter, starts the order book, subscribes the websocket to the pair
 * whenever the connection comes up, and shows presenter messages. onDetach unsubscribes the
 * websocket and detaches the presenter. The three injected lateinit fields must be assigned before
 * onAttach.
 */
package com.obvator.poloniex.main.trade

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveThemeNumber
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.TradeType
import com.velrivex.poloniex.domain.orderbook.OrderBookManager
import com.velrivex.poloniex.domain.websocket.WebsocketManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.trade.tradeform.TradeFormController
import com.obvator.poloniex.main.trade.tradelist.TradeListController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference

class TradeController : BaseController<TradeBinding>, MviView<TradeMessage> {

    companion object {
        private const val KEY_CURRENCY_PAIR = "currency_pair"
        private const val ORDER_TYPE = "order_type"
        private const val KEY_MARGIN = "is_margin"
    }

    /**
     * Accessing this before it is assigned throws, so it must be set before onAttach runs.
     */
    lateinit var orderBookManager: OrderBookManager
    lateinit var websocketManager: WebsocketManager
    lateinit var presenter: TradeControllerPresenter

    private lateinit var tradeFormController: TradeFormController
    private lateinit var tradeListController: TradeListController
    private lateinit var verticalViewPagerAdapter: RouterPagerAdapter
    private lateinit var currencyPair: CurrencyPair

    override fun screenName(): String = "Trade Controller"

    /**
     * The values are stored in the args bundle so they survive recreation. The order type is
     * stored as the string from key().
     */
    constructor(currencyPair: CurrencyPair, orderType: TradeType = TradeType.Buy, isMargin: Boolean = false) :
        super(Bundle().apply {
            putParcelable(KEY_CURRENCY_PAIR, currencyPair)
            putString(ORDER_TYPE, orderType.key())
            putBoolean(KEY_MARGIN, isMargin)
        })

    /**
     * Used when the controller is restored. args then come from the saved bundle.
     */
    constructor() : super()

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // If the bundle has no pair, the cast of null to the non-null CurrencyPair throws.
        currencyPair = args.getParcelable<Parcelable>(KEY_CURRENCY_PAIR) as CurrencyPair

        val isMargin = args.getBoolean(KEY_MARGIN)
        // The stored key() string is parsed back by TradeType.valueOf, so the two must agree. If
        // the key is absent, it defaults to Buy.
        val orderType = args.getString(ORDER_TYPE, TradeType.Buy.key()).let { TradeType.valueOf(it) }
        tradeFormController = TradeFormController(currencyPair, orderType, isMargin)
        tradeListController = TradeListController(currencyPair, isMargin)

        // The adapter and child controllers are created here rather than in onBindView, so the
        // same children are reused when the view is rebuilt.
        verticalViewPagerAdapter = object : RouterPagerAdapter(this) {
            override fun getCount(): Int = 2

            override fun configureRouter(router: Router, position: Int) {
                // A router that already has a root, for example one restored from saved state, is
                // left alone so a second copy is not pushed.
                if (router.hasRootController()) return

                // getCount is 2, so only positions 0 and 1 occur. Any other position would leave
                // the router empty.
                val controller = when (position) {
                    0 -> tradeFormController
                    1 -> tradeListController
                    else -> return
                }

                router.setRoot(RouterTransaction.with(controller))
            }

            override fun getPageTitle(position: Int): CharSequence? = when (position) {
                0 -> context.getString(R.string.common_trade)
                1 -> context.getString(R.string.common_orders)
                else -> null
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        setBinding(TradeBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setupToolbar(
            ToolbarMode.CLOSE,
            currencyPair.displayName,
            onNavigationClick = { activity?.onBackPressed() }
        )
        // If the theme does not resolve textColorPrimary, the navigation icon stays untinted.
        val tintColor = view.context.resolveThemeNumber(android.R.attr.textColorPrimary)?.toInt()
        if (tintColor != null) {
            binding.toolbar.navigationIcon?.setTint(tintColor)
        }

        binding.viewPager.adapter = verticalViewPagerAdapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // The binding is held weakly. Once it has been collected, scroll callbacks do nothing.
            private val weakBinding = WeakReference(requireBinding())

            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                weakBinding.get()?.apply {
                    // On page 1 this checks whether the pager can scroll down; on any other
                    // position it checks whether it can scroll up. The result sets the toolbar's
                    // selected state.
                    toolbar.isSelected = viewPager.canScrollVertically(
                        if (position == 1) 1 else -1
                    )
                }
            }

            override fun onPageSelected(position: Int) = Unit
        })

        // The form's orders/trades button scrolls the pager, with animation, to the list page.
        tradeFormController.setOnOrdersTradesButtonClick {
            binding.viewPager.setCurrentItem(1, true)
        }
    }

    /**
     * No intents are emitted here. Submit events are exposed separately through getSubmitEvents.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.empty()

    fun getSubmitEvents(): Flowable<TradeEvent.Submit> = tradeFormController.getTradeMarketTypeChanges()

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attachView(this)
        orderBookManager.start()
        // distinctUntilChanged stops repeated true values from resubscribing. Each change from
        // false to true subscribes the pair again.
        websocketManager.connectionFlowable
            .distinctUntilChanged()
            .subscribe { connected ->
                if (connected) {
                    websocketManager.subscribe(currencyPair.name)
                }
            }
            .addTo(compositeDisposable)
        // Only non-null messages pass, consecutive duplicates are dropped, and updates happen on
        // the main thread. Nothing here hides the text once it has been shown.
        presenter.states()
            .filter { it.message != null }
            .map { it.message as String }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { message ->
                binding.messageText.visibility = View.VISIBLE
                binding.messageText.text = message
            }
            .addTo(compositeDisposable)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Pairs with the subscribe done in onAttach when the connection is up.
        websocketManager.unsubscribe(currencyPair.name)
        presenter.detachView()
    }
}
