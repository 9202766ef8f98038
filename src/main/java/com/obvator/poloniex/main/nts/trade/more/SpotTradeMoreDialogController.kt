/*
 * Shows a grid-shaped "more" menu over the spot trade screen. The controller reads the favourite,
 * guide and symbol arguments and builds the items in initViews. Each tap goes to
 * SpotTradeMoreClickHandler, which dispatches on the item type to pages, web URLs or the two
 * callbacks a caller may set. Most page actions check the view model's isTradeMore flag and
 * otherwise show the sign-in sheet. The ticket-reminder item calls the repository, and its result
 * comes back into the same handler in mode 1 or mode 0. The system bar colour is changed on attach
 * and restored on detach.
 */
package com.obvator.poloniex.main.nts.trade.more

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.common.adapter.CommonMoreAdapter
import com.obvator.poloniex.common.bean.CommonMoreItem
import com.obvator.poloniex.databinding.ControllerC2cMoreDialogBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.trade.TradeNtsCallback2
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import javax.inject.Inject
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.transfer2.createTransferController
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.obvator.poloniex.utils.FaqUtils
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class SpotTradeMoreDialogController :
    BaseMvvmController<ControllerC2cMoreDialogBinding, SpotTradeMoreDialogViewModel> {

    /**
     * The constructor without arguments is kept for the router to recreate the controller, and the
     * values then come from the saved args bundle.
     */
    constructor() : super()

    /**
     * The values are stored in the args bundle rather than the fields, so they survive recreation;
     * initViews copies them into the fields.
     */
    constructor(isFavorite: Boolean, showGuider: Boolean, symbol: String) : super(
        Bundle().apply {
            putBoolean(ARG_IS_FAVORITE, isFavorite)
            putBoolean(ARG_SHOW_GUIDER, showGuider)
            putString(ARG_SYMBOL, symbol)
        }
    )

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager

    /**
     * These are defaults only; initViews overwrites all three from args before the items are
     * built.
     */
    var isFavorite: Boolean = false
    var showGuider: Boolean = true
    var symbol: String = ""

    /**
     * The factory is injected, so injection must be done before viewModel is first read.
     */
    override val viewModel by viewModels<SpotTradeMoreDialogViewModel> { viewModelFactory }

    /**
     * Each tap goes to the click handler, which runs the tapped item and closes this dialog.
     */
    private val adapter: CommonMoreAdapter by lazy {
        CommonMoreAdapter(
            clickAction = SpotTradeMoreClickHandler(this, 2),
        )
    }

    /**
     * The handler runs this for the favourite item (type 8) and secondTradeState for the
     * newer-guide item (type 7). When either is null, the tap only closes the dialog.
     */
    var firstTradeState: TradeNtsCallback2? = null
    var secondTradeState: TradeNtsCallback2? = null

    override val title: String get() = "Spot Trade More Dialog"

    /**
     * The top padding is taken from resultTop. The bottom padding is a fixed 16dp turned into
     * pixels, for example 32px at a display density of 2.0.
     */
    override fun onResultDelivered(
        resultTop: Int,
        resultBottom: Int
    ) {
        binding.mainContent.setPadding(
            0,
            resultTop,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                binding.root.context.resources.displayMetrics
            ).toInt()
        )
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The binding is set before returning so that initViews, initObservers and the click
        // handler can all reach it.
        binding = ControllerC2cMoreDialogBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * While the dialog is showing, the bar uses the content background colour, and onDetach puts
     * back the navigation gradient start colour.
     */
    override fun onViewAttached() {
        activity?.let {
            it.setSystemBarColors(it.getThemeColorOrNull(R.attr.design_contentBackground), null)
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        activity?.let {
            it.setSystemBarColors(it.getThemeColorOrNull(R.attr.design_navigationGradientStart), null)
        }
    }

    var signInDialog: SignInBottomSheetDialog? = null

    override fun initObservers() {
        // Only String payloads are opened as URIs; any other payload is dropped.
        viewModel.guideEvent.observe(this) {
            (it as? String)?.let { uri -> navigateToTrade(uri) }
        }

        viewModel.loginEvent.observe(this) {
            // If signInDialog has not been created yet, the safe call does nothing.
            signInDialog?.show()
        }
    }

    override fun initViews() {
        // 初始化参数
        isFavorite = args.getBoolean(ARG_IS_FAVORITE, false)
        // Missing arguments fall back to showing the guide and to an empty symbol, which is then
        // passed to the reminder request.
        showGuider = args.getBoolean(ARG_SHOW_GUIDER, true)
        symbol = args.getString(ARG_SYMBOL, "")

        // This one sheet is reused by every tap that needs sign-in and by loginEvent.
        signInDialog = SignInBottomSheetDialog(binding.root.context)

        // 设置5列网格布局
        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 5)
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(5, ViewUtils.dpToPixels(6f), ViewUtils.dpToPixels(24f))
        )

        val context = binding.root.context
        // The second argument of each item is the type the handler switches on, not its position.
        // The favourite (8) is added last, after the ticket item (9), and the guide (7) only when
        // showGuider is true. That gives 10 items in two full rows of five, or 9 with four in the
        // last row.
        val items = mutableListOf<CommonMoreItem>()
        items.add(CommonMoreItem(context.getString(R.string.deposit), 0, R.drawable.svg_spot_deposit, false))
        items.add(CommonMoreItem(context.getString(R.string.transfer), 1, R.drawable.svg_transfer_icon, false))
        items.add(CommonMoreItem(context.getString(R.string.interest_Rates_and_Borrowing_Limits_ladder), 2, R.drawable.svg_spot_rate_ladder, false))
        items.add(CommonMoreItem(context.getString(R.string.preference), 3, R.drawable.svg_spot_preference, false))

        // 保险基金
        items.add(CommonMoreItem(context.getString(R.string.insurance_fund), 4, R.drawable.svg_spot_insurance_fund, false))

        // 保证金费率参数
        items.add(CommonMoreItem(context.getString(R.string.margin_parameters), 5, R.drawable.svg_spot_margin_radio, false))

        // 交易FAQ
        items.add(CommonMoreItem(context.getString(R.string.trading_FAQ), 6, R.drawable.svg_spot_faq, false))

        // 判断是否显示新手指南
        if (showGuider) {
            items.add(CommonMoreItem(context.getString(R.string.newer_guide), 7, R.drawable.svg_spot_newer_guide, false))
        }

        // ticket提醒
        items.add(CommonMoreItem(context.getString(R.string.ticket_reminder), 9, R.drawable.svg_spot_ticket_reminder, false))

        // 设置收藏项
        val favoriteIcon = if (isFavorite) {
            R.drawable.svg_icon_favorite_checked
        } else {
            R.drawable.svg_favorite_default_icon
        }
        items.add(CommonMoreItem(context.getString(R.string.market_favorite), 8, favoriteIcon, false))

        // 更新Adapter数据
        val oldItems = adapter.items
        adapter.items = items
        val diffResult = DiffUtil.calculateDiff(CommonMoreAdapter.DiffCallback(oldItems, ArrayList(items)))
        // The updates go out after adapter.items already holds the new list, so the adapter's
        // counts match the diff.
        diffResult.dispatchUpdatesTo(adapter)

        binding.recyclerView.adapter = adapter

        // 点击背景关闭
        binding.root.setOnClickListener {
            // Tapping the background or the close button both pop only this controller.
            router.popController(this)
        }

        // 点击关闭按钮
        binding.ivClose.setOnClickListener {
            router.popController(this)
        }
    }

    companion object {
        private const val ARG_IS_FAVORITE = "is_favorite"
        private const val ARG_SHOW_GUIDER = "show_guider"
        private const val ARG_SYMBOL = "symbol"
        const val DEFAULT_POSITION = 0

    }

    /**
     * The guide event and every URL-based menu item go through this one path to the navigation
     * manager.
     */
    fun navigateToTrade(name: String) {
        name.openUri(navigationManager)
    }
}

// Mode 0 shows an error toast, mode 1 handles the price reminder check result, any other mode handles menu item clicks.
class SpotTradeMoreClickHandler(
    val owner: SpotTradeMoreDialogController,
    val isSpotPreferenceMode: Int,
) : (Any?) -> Unit {
    /**
     * The handler's mode decides how the argument is cast, so a payload of the wrong type for that
     * mode throws a ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (isSpotPreferenceMode) {
            0 -> {
                // An error without a message reaches here as "" through orEmpty, and is shown as
                // the no-network text instead.
                val msg = it as String
                val viewBinding: ControllerC2cMoreDialogBinding = owner.binding
                PoloToast.show(
                    viewBinding.root.getContext(),
                    if (msg.isEmpty())
                        viewBinding.root.getContext().getString(R.string.no_network)
                    else
                        msg,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val item = it as Pair<Boolean, String>

                // The first value says whether a custom rule came back. If it did, the reminder
                // info page opens with is_spot set. If not, an analytics event is sent and the
                // create-ticker page opens with source "Trade".
                if (item.first) {
                    val param = Bundle()
                    param.putString("symbol", item.second)
                    param.putBoolean("is_spot", true)
                    val router = owner.router
                    if (router != null) {
                        val controller = RouterTransaction.with(
                            CommonController(
                                FragmentType.SYMBOL_REMINDER_INFO,
                                param
                            )
                        )
                        router.pushController(controller)
                    }
                } else {
                    DataAnalysis.trackEvent(
                        "appView_creatTicker",
                        TicketReminderAnalysisHelp.buildBaseParams("Trade", "Spot", item.second)
                    )
                    val param = Bundle()
                    param.putString("symbol", item.second)
                    param.putString("source", "Trade")
                    val router = owner.router
                    if (router != null) {
                        val controller = RouterTransaction.with(
                            CommonController(
                                FragmentType.SPOT_REMINDER_TICKER,
                                param
                            )
                        )
                        router.pushController(controller)
                    }
                }
                // The dialog is popped after the new page is pushed, so the reminder page appears
                // in its place.
                owner.router.popController(owner)
            }

            else -> {
                val action = it as CommonMoreItem

                when (action.type) {
                    0 -> {
                        // The dialog closes on both paths, so a user who is not signed in sees the
                        // sign-in sheet with the menu already gone.
                        if (owner.viewModel.isTradeMore) {
                            val router = owner.router
                            if (router != null) {
                                val controller = RouterTransaction.with(
                                    CommonController(
                                        FragmentType.DEPOSIT_COIN_LIST,
                                        null
                                    )
                                )
                                router.pushController(controller)
                            }
                        } else {
                            owner.signInDialog?.show()
                        }
                        owner.router.popController(owner)
                    }

                    1 -> {
                        if (owner.viewModel.isTradeMore) {
                            val router = owner.router
                            if (router != null) {
                                val controller =
                                    RouterTransaction.with(CommonController.createTransferController())
                                router.pushController(controller)
                            }
                        } else {
                            owner.signInDialog?.show()
                        }
                        owner.router.popController(owner)
                    }

                    2 -> {
                        owner.navigateToTrade(owner.serverManager.getServer().getFrontendUrl() + "/app/fee")
                        owner.router.popController(owner)
                    }

                    3 -> {
                        if (owner.viewModel.isTradeMore) {
                            val router = owner.router
                            if (router != null) {
                                val controller = RouterTransaction.with(
                                    CommonController(FragmentType.SPOT_PREFERENCE)
                                )
                                router.pushController(controller)
                            }
                        } else {
                            owner.signInDialog?.show()
                        }
                        owner.router.popController(owner)
                    }

                    4 -> {
                        owner.navigateToTrade(
                            owner.serverManager.getServer().getFrontendUrl() + "/margin/insurance-fund"
                        )
                        owner.router.popController(owner)
                    }

                    5 -> {
                        // Both FAQ items build their article URL through FaqUtils from a fixed
                        // article id.
                        owner.navigateToTrade(FaqUtils.getArticleUrl("10050994344855"))
                        owner.router.popController(owner)
                    }

                    6 -> {
                        owner.navigateToTrade(FaqUtils.getArticleUrl("10051031253783"))
                        owner.router.popController(owner)
                    }

                    7 -> {
                        // This runs the guide callback given by the caller, if one was set.
                        owner.secondTradeState?.invoke()
                        owner.router.popController(owner)
                    }

                    8 -> {
                        owner.firstTradeState?.invoke()
                        owner.router.popController(owner)
                    }

                    9 -> {
                        // This is the only item that does not close the dialog here. The menu
                        // stays open behind the loading dialog until the result arrives. Success
                        // closes it in mode 1, while an error only shows a toast in mode 0 and
                        // keeps the menu open.
                        if (owner.viewModel.isTradeMore) {
                            val model = owner.viewModel
                            val symbol = owner.symbol
                            // Asks whether a spot price reminder exists for the symbol; mode 1 above handles the result.
                            model.repository.getRewardStatus(2, symbol)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { owner.showLoadingDialog(false) }
                                .doFinally { owner.dismissLoadingDialog() }
                                .subscribe(
                                    { rule -> SpotTradeMoreClickHandler(owner, 1).invoke(Pair(rule.custom != null, symbol)) },
                                    { error -> SpotTradeMoreClickHandler(owner, 0).invoke(error.message.orEmpty()) }
                                )
                                .addTo(model.disposables)
                        } else {
                            // Unlike the other gated items, the menu stays open under the sign-in
                            // sheet.
                            owner.signInDialog?.show()
                        }
                    }
                }
            }
        }
    }
}
