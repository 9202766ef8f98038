/*
 * Shows the futures preference screen: alert switches stored in shared preferences, rows for
 * position mode and trading unit, and a choice to show or hide the K-line. Each alert switch
 * starts from its stored flag. On every change it writes the negation of the stored flag, so the
 * stored value, not the switch state, decides what is saved. The trading unit and position mode
 * streams from the view model's FutureManager are written into the view model's first and second
 * events on the main thread. Taps on those rows call the same events, and initViews tells the two
 * cases apart by the value's type.
 */
package com.obvator.poloniex.main.futures.trade.more

import com.velrivex.poloniex.domain.future.PositionModeResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturePreferenceControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject

class FuturePreferenceController : BaseMvvmController<FuturePreferenceControllerBinding, FuturePreferenceViewModel> {

    @Inject
    lateinit var futureManager: FutureManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first read of viewModel, with the lambda supplying the injected factory, so
     * viewModelFactory must be injected before viewModel is first used.
     */
    private val viewModelLazy = viewModels<FuturePreferenceViewModel> {
        viewModelFactory
    }

    var kuMexInfo: KuMexInfo? = null
    var decimal: BigDecimal? = null

    constructor() : super()

    /**
     * Stores the given info and decimal; the no-argument constructor leaves both null.
     */
    constructor(
        info: KuMexInfo?,
        decimal: BigDecimal?
    ) : super() {
        kuMexInfo = info
        this.decimal = decimal
    }


    override val title: String get() = "Future Preference Controller"
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = FuturePreferenceControllerBinding.inflate(inflater, container, false)
        // The base class's binding field is set here, before onViewCreated and setKlineVisible
        // read binding.
        this.binding = binding

        return this.binding.root
    }


    /**
     * Only the top inset is applied; bottomPadding is ignored and the other sides are set to 0.
     */
    override fun onResultDelivered(topPadding: Int, bottomPadding: Int) {
        binding.root.setPadding(0, topPadding, 0, 0)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding.ivBack.setOnClickListener {
            router.popCurrentController()
        }
        // Each switch gets its stored flag before its change action is attached.
        binding.switchLimitOrder.setIsChecked(
            sharedPreferences.getBoolean(
                "alert_limit_future_order",
                false
            )
        )
        // The action flips the stored value instead of reading the switch, so the default here
        // must match the default used when loading. With nothing stored, the first change writes
        // !false = true, which matches a switch that was shown off.
        binding.switchLimitOrder.setOnCheckedChangedAction {
            sharedPreferences
                .edit {
                    putBoolean(
                        "alert_limit_future_order",
                        !sharedPreferences.getBoolean(
                            "alert_limit_future_order",
                            false
                        )
                    )
                }
        }

        binding.switchMarketOrder.setIsChecked(
            sharedPreferences.getBoolean(
                "alert_market_future_order",
                false
            )
        )
        binding.switchMarketOrder.setOnCheckedChangedAction {
            sharedPreferences
                .edit {
                    putBoolean(
                        "alert_market_future_order",
                        !sharedPreferences.getBoolean(
                            "alert_market_future_order",
                            false
                        )
                    )
                }
        }

        // Trigger and reverse-position flags default to true, unlike the limit and market flags,
        // so the first change with nothing stored writes false.
        binding.switchTriggerOrder.setIsChecked(
            sharedPreferences.getBoolean(
                "alert_future_trigger_order",
                true
            )
        )
        binding.switchTriggerOrder.setOnCheckedChangedAction {
            sharedPreferences
                .edit {
                    putBoolean(
                        "alert_future_trigger_order",
                        !sharedPreferences.getBoolean(
                            "alert_future_trigger_order",
                            true
                        )
                    )
                }
        }
        binding.switchTrailingOrder.setIsChecked(
            sharedPreferences.getBoolean(
                "alert_future_trigger_order",
                true
            )
        )
        binding.switchTrailingOrder.setOnCheckedChangedAction {
            sharedPreferences
                .edit {
                    putBoolean(
                        "alert_future_trigger_order",
                        !sharedPreferences.getBoolean(
                            "alert_future_trigger_order",
                            true
                        )
                    )
                }
        }
        binding.switchReversePositions.setIsChecked(
            sharedPreferences.getBoolean(
                "alert_future_reverse_position",
                true
            )
        )
        binding.switchReversePositions.setOnCheckedChangedAction {
            sharedPreferences
                .edit {
                    putBoolean(
                        "alert_future_reverse_position",
                        !sharedPreferences.getBoolean(
                            "alert_future_reverse_position",
                            true
                        )
                    )
                }
        }

        // Taps only call the events; the handling happens in the observers set up in initViews.
        binding.tvPositionMode.setOnClickListener {
            viewModel.firstEvent.call()
        }

        binding.tvUnitFlag.setOnClickListener {
            viewModel.secondEvent.call()
        }
        binding.ivExplainKline.setOnClickListener {
            viewModel.thirdEvent.call()
        }
        binding.llHide.setOnClickListener {
            setKlineVisible(false)
        }
        binding.llShow.setOnClickListener {
            setKlineVisible(true)
        }

        // The default is true, so a first visit shows the K-line; setKlineVisible then writes the
        // value back, so it is stored after this call.
        val showKline = sharedPreferences.getBoolean("show_kline", true)
        setKlineVisible(showKline)
    }

    override fun onViewAttached() {
        // Does nothing when no activity is attached; if the theme has no navigation gradient start
        // color, null is passed on.
        activity?.let {
            it.setSystemBarColors(it.getThemeColorOrNull(R.attr.design_navigationGradientStart), null)
        }
    }

    override fun initViews() {
        // Each event carries the manager's stream value, or nothing when its row is tapped.
        viewModel.firstEvent.observe(this) {
            // A PositionModeResult from the position mode stream goes to
            // FuturePreferenceResultHandler with argument 0. Any other value, such as one from a
            // row tap, is handled as a click on tvPositionMode through ClickHandler with argument
            // 5.
            if (it is PositionModeResult) FuturePreferenceResultHandler(viewModel, 0)(it)
            else ClickHandler(this, 5).onClick(binding.tvPositionMode)
        }
        viewModel.secondEvent.observe(this) {
            // Same split for the trading unit: an Int from streamTradingUnit goes to
            // FuturePreferenceHandler, and anything else is treated as a click on tvUnitFlag.
            if (it is Int) FuturePreferenceHandler(this, 0)(it) else ClickHandler(this, 4).onClick(binding.tvUnitFlag)
        }
        viewModel.thirdEvent.observe(this) {
            ClickHandler(this, 0).onClick(binding.ivExplainKline)
        }
        // Results on holdModeEvent and saveResultEvent are forwarded to FuturePreferenceHandler
        // with arguments 1 and 2.
        viewModel.holdModeEvent.observe(this) { FuturePreferenceHandler(this, 1)(it) }
        viewModel.saveResultEvent.observe(this) { FuturePreferenceHandler(this, 2)(it) }
    }

    override fun initObservers() {
        // The trailing-order row is hidden whenever observers are set up, whatever its stored
        // flag.
        binding.switchTrailingOrder.visibility = View.GONE
        binding.tvTrailingOrder.visibility = View.GONE
        val unitViewModel = viewModel
        // Each emitted trading unit is written to secondEvent on the main thread; the subscription
        // is added to the view model's disposables and ends when they are disposed.
        unitViewModel.futureManager
            .streamTradingUnit()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                unitViewModel.secondEvent.value = it
            }.addTo(unitViewModel.disposables)

        val modeViewModel = viewModel
        // distinctUntilChanged drops repeats of the same position mode, so firstEvent fires only
        // on a change; the trading unit stream has no such filter.
        modeViewModel.futureManager.streamPositionMode()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                modeViewModel.firstEvent.value = it
            }.addTo(modeViewModel.disposables)
    }


    override val viewModel: FuturePreferenceViewModel
        get() = viewModelLazy.value

    fun setKlineVisible(isShow: Boolean) {
        // The choice is saved first, so a later onViewCreated restores it.
        sharedPreferences.edit { putBoolean("show_kline", isShow) }
        val normalTextColor = binding.root.context.getThemeColorOrNull(R.attr.design_text500) ?: R.color.design_gray500
        val textSelectedColor = binding.root.context.getThemeColorOrNull(R.attr.design_text900) ?: R.color.design_gray500
        // The chosen side gets the design_text900 color and the kline_show_bg background, and the
        // other side gets design_text500 and no background. For example, isShow = false highlights
        // tvHide and flHide and clears flShow.
        if (isShow) {
            binding.tvShow.setTextColor(textSelectedColor)
            binding.tvHide.setTextColor(normalTextColor)
            binding.flShow.background =
                ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.kline_show_bg, null)
            binding.flHide.background = null
        } else {
            binding.tvShow.setTextColor(normalTextColor)
            binding.tvHide.setTextColor(textSelectedColor)
            binding.flHide.background =
                ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.kline_show_bg, null)
            binding.flShow.background = null
        }
    }
}
