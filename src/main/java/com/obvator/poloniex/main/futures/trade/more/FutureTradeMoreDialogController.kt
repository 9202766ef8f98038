/*
 * Shows the futures trade "more" sheet, a five-column grid of shortcut items whose taps all go to
 * FutureTradeMoreItemHandler with code 0. The second constructor packs a favorite flag, symbol,
 * activity id, notice flag, optional market info and optional last price into the controller's
 * arguments. initObservers reads back the first four of these and builds the item list. initViews
 * routes the view model's ticket-reminder result and error events to the same handler with codes 2
 * and 1. While this sheet is attached, the system bars use the content background color; on
 * destroy they switch to the navigation gradient color.
 */
package com.obvator.poloniex.main.futures.trade.more

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.common.adapter.CommonMoreAdapter
import com.obvator.poloniex.common.bean.CommonMoreItem
import com.obvator.poloniex.databinding.ControllerC2cMoreDialogBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.futures.trade.FutureTradeAction
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import java.math.BigDecimal
import javax.inject.Inject

class FutureTradeMoreDialogController : BaseMvvmController<ControllerC2cMoreDialogBinding, FutureTradeMoreDialogViewModel> {

    companion object {}

    override val title: String
        get() = "Future Trade More Dialog"

    @Inject lateinit var navigationManager: NavigationManager
    @Inject lateinit var serverManager: ServerManager

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: FutureTradeMoreDialogViewModel by viewModels { viewModelFactory }

    /**
     * These keep their defaults until initObservers copies the values from the arguments;
     * showNotice is stored as the text "true" or "false" rather than as a Boolean.
     */
    private var isFavorite: Boolean = false
    internal var symbol : String = ""
    internal var activityId : String = ""
    internal var showNotice : String = "false"

    /**
     * The adapter is created on first access, and each tapped item is handed to a fresh item
     * handler with code 0.
     */
    internal val adapter: CommonMoreAdapter by lazy {
        CommonMoreAdapter { FutureTradeMoreItemHandler(this, 0).invoke(it) }
    }

    var primaryDialog: FutureTradeAction? = null
    var secondaryDialog: FutureTradeAction? = null

    constructor() : super()

    /**
     * kuMexInfo and decimal are written only when they are non-null; the price is stored with
     * toPlainString so that it never uses exponent form, e.g. 1E+3 is stored as "1000".
     */
    constructor(isFavorite: Boolean, symbol : String, activityId : String?, showNotice: String?, kuMexInfo: KuMexInfo?, decimal: BigDecimal?): super(
        Bundle().apply {
            putBoolean("is_favorite",isFavorite)
            putString("symbol", symbol)
            putString("activityId",activityId)
            putString("showNotice", showNotice)
            kuMexInfo?.let {
                putParcelable("kumex_info",kuMexInfo)
            }
            decimal?.let {
                putString("last_price", decimal.toPlainString())
            }
        }
    )

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerC2cMoreDialogBinding.inflate(inflater, container)

        return binding.root
    }

    override fun initObservers() {
        val bundle = args
        isFavorite = bundle.getBoolean("is_favorite",false)
        symbol = bundle.getString("symbol","")
        // Bundle.getString with a default also returns that default when the stored value is null,
        // so a null activityId passed to the constructor reads back as an empty string.
        activityId = bundle.getString("activityId","")
        showNotice = bundle.getString("showNotice","false")
        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 5)
        // Both gaps are converted from dp to pixels, and the 5 must match the span count of the
        // layout manager above.
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(5, ViewUtils.dpToPixels(6f), ViewUtils.dpToPixels(24f)))
        // The number after each label is the item's code, and the codes are not in display order:
        // transfer is 0, but support, placed last, is 101.
        val items = mutableListOf<CommonMoreItem>()
        val sp = sharedPreferences
        items.add(CommonMoreItem(binding.root.context.getString(R.string.transfer), 0,R.drawable.svg_future_transfer_icon, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.preference), 1,R.drawable.svg_future_preference, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.copy_trading), 2,R.drawable.svg_future_copy_trading, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.ticket_reminder), 7,R.drawable.svg_ticket_reminder, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.trade_calculator), 5,R.drawable.svg_future_calculator, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.strategy), 102,R.drawable.ic_more_bot, false))
        // Only the zero-buy item can pass true as its last argument, and it does so when the
        // "first_zero_buy_tab_show" preference is missing or true; every other item passes false.
        items.add(CommonMoreItem(binding.root.context.getString(R.string.futures_zero_buy), 100,R.drawable.svg_future_gift,sp.getBoolean("first_zero_buy_tab_show", true)))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.futures_bao), 8,R.drawable.ic_future_bao, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.contract_info), 4,R.drawable.svg_future_contract_info, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.newer_guide), 3,R.drawable.svg_future_newer_guide, false))
        // The favorite icon is chosen once from the argument and stays the same while the sheet is
        // open.
        items.add(CommonMoreItem(binding.root.context.getString(R.string.market_favorite), 6,if (isFavorite) R.drawable.svg_icon_favorite_checked else R.drawable.svg_favorite_default_icon, false))
        items.add(CommonMoreItem(binding.root.context.getString(R.string.support), 101,R.drawable.ic_help_center_more, false))
        // The items are assigned before the adapter is attached, so the grid's first layout
        // already has the full list.
        adapter.items = items

        binding.recyclerView.adapter = adapter
        // Tapping outside the content or the close icon closes the sheet.
        binding.root.setOnClickListener {
            router.popController(this)
        }
        binding.ivClose.setOnClickListener {
            router.popController(this)
        }

    }

    override fun initViews() {
        // The unit-mode and hold-mode events re-showed an open dialog of another build
        // (FutureTradeAction.OpenDialog); this build opens those settings as controllers.
        // The ticket-reminder lookup opens the reminder screen, or shows its error.
        viewModel.ticketReminderResult.observe(this) { FutureTradeMoreItemHandler(this, 2).invoke(it) }
        viewModel.errorMessage.observe(this) { FutureTradeMoreItemHandler(this, 1).invoke(it) }
    }

    /**
     * The system bar color is chosen from the current theme attribute, and the null second
     * argument leaves the other bar setting unspecified.
     */
    override fun onViewAttached() {
        activity?.let {
            it.setSystemBarColors(it.getThemeColorOrNull(R.attr.design_contentBackground), null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            it.setSystemBarColors(it.getThemeColorOrNull(R.attr.design_navigationGradientStart), null)
        }
    }

    /**
     * The top inset is applied as the top padding, while the bottom padding is a fixed 16dp
     * converted to pixels and truncated, e.g. 32 px at density 2.0 or 42 px at density 2.625.
     */
    override fun onResultDelivered(top: Int, bottom: Int) {
        binding.mainContent.setPadding(
            0,
            top,
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, binding.root.context.resources.displayMetrics).toInt()
        )
    }
}
