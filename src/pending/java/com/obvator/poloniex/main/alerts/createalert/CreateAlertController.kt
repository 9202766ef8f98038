/*
 * Runs the screen for creating or editing a price alert on a currency pair, wired as an MVI view
 * to CreateAlertPresenter. Keypad input, clear taps, rate taps and submit taps are turned into
 * events that intents() merges for the presenter. Each block in onAttach watches one slice of
 * presenter.states() and updates one part of the UI on the main thread. The starting keypad value
 * comes from the arguments Bundle, read in onContextAvailable before onBindView uses it.
 * Subscriptions are added to disposables in onAttach and the presenter is detached in onDetach.
 */
package com.obvator.poloniex.main.alerts.createalert

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.currentLocale
import com.velrivex.design.extensions.disable
import com.velrivex.design.extensions.enable
import com.velrivex.design.extensions.performVirtualKeyHapticFeedback
import com.velrivex.design.extensions.setup
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.KeypadView
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.Alert
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.R
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.alerts.AlertsEvent.CreateAlert
import com.obvator.poloniex.main.alerts.AlertsEvent.EditAlert
import com.obvator.poloniex.main.alerts.createalert.CreateAlertEvent.AlertPriceChanged
import com.obvator.poloniex.main.alerts.createalert.CreateAlertEvent.ClearAlertValue
import com.obvator.poloniex.main.alerts.createalert.CreateAlertEvent.SetAlertValueAsRate
import com.obvator.poloniex.main.alerts.createalert.result.AlertResultController
import com.obvator.poloniex.main.bindView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import timber.log.Timber
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

class CreateAlertController : DeprecatedBaseController, MviView<CreateAlertViewState> {

    /**
     * The no-argument constructor leaves the arguments Bundle without "currency_pair" or "alert",
     * so defaultRate falls back to zero.
     */
    constructor() : super()
    /**
     * The pair stored under "currency_pair" seeds the keypad with its last price when no alert is
     * given.
     */
    constructor(currencyPair: CurrencyPair) : super(Bundle().apply {
        putParcelable("currency_pair", currencyPair)
    })
    /**
     * The alert stored under "alert" takes precedence over a currency pair when defaultRate is
     * chosen.
     */
    constructor(alert: Alert) : super(Bundle().apply {
        putParcelable("alert", alert)
    })

    /**
     * Must be assigned before onAttach, which calls presenter.attach and subscribes to
     * presenter.states().
     */
    lateinit var presenter: CreateAlertPresenter

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val keypadView: KeypadView by bindView(R.id.keypad_view)
    private val alertArrow: ImageView by bindView(R.id.create_alert_arrow_icon)
    private val createAlertButton: Button by bindView(R.id.btn_create_alert)
    private val priceView: TextView by bindView(R.id.price_view)
    private val currencyRateTextView: TextView by bindView(R.id.currency_rate)
    private val baseCurrencyTextView: TextView by bindView(R.id.base_currency)
    private val clearTextView: TextView by bindView(R.id.clear_text)
    /**
     * Holds the first non-zero measured height of clearTextView, recorded by the layout listener
     * set in onBindView; stays null until then.
     */
    private var clearTextHeight: Int? = null
    /**
     * Assigned in onContextAvailable and read in onBindView, so the context callback must run
     * first or the lateinit read throws.
     */
    private lateinit var defaultRate: BigDecimal

    /**
     * The three processors turn imperative callbacks (button and rate taps) into streams that
     * intents() merges for the presenter.
     */
    private val createAlertProcessor: PublishProcessor<CreateAlert> = PublishProcessor.create()
    private val editAlertProcessor: PublishProcessor<EditAlert> = PublishProcessor.create()
    private val ratePressedProcessor: PublishProcessor<SetAlertValueAsRate> = PublishProcessor.create()

    override fun getTitle(): String = "Create Alert Controller"
    override fun isRetainViewMode() = false
    override fun intents(): Flowable<MviIntent> {
        // Keypad strings become AlertPriceChanged events; clear taps keep only the latest under
        // backpressure and trigger haptic feedback on the main thread before being emitted.
        return Flowable.mergeArray(
                keypadView.toFlowable().map { it.toAmountEvent() },
                ratePressedProcessor,
                createAlertProcessor,
                editAlertProcessor,
                dismissDialogProcessor,
                clearTextView.clicks()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .map { it.toClearEvent() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { it.performHapticFeedback() })
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)

        // Emits on every state without distinctUntilChanged, so the click listener and button
        // label are rebuilt each time, with isEdit captured for that listener.
        disposables.add(presenter.states()
                .map { it.isEdit }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isEdit ->
                    createAlertButton.setOnClickListener {
                        if (isEdit) {
                            editAlertProcessor.onNext(EditAlert)
                        } else {
                            createAlertProcessor.onNext(CreateAlert)
                        }
                        // Disabling right after the tap stops a second create or edit event from
                        // the same screen until a state re-enables the button.
                        createAlertButton.disable()
                    }
                    createAlertButton.text = view.context.getString(
                            when (isEdit) {
                                true -> R.string.alerts_edit_button
                                else -> R.string.alerts_create_button
                            })
                })

        // take(1) sets the title and base currency once, from the first state that carries a pair;
        // later pair changes do not update them.
        disposables.add(presenter.states()
                .filter { state -> state.currencyPair != null }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val currencyPair = it.currencyPair
                    toolbar.title = TextUtils.expandTemplate(
                            view.context.getString(R.string.title_create_alert_template),
                            currencyPair?.displayName)
                            .toString()
                    baseCurrencyTextView.text = currencyPair?.baseCurrency
                })

        // distinctUntilChanged on the triple skips redraws when response, freshness and pair are
        // all unchanged.
        disposables.add(presenter.states()
                .map { Triple(it.response, it.isFreshData, it.currencyPair) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (response, isFreshData, currencyPair) ->
                    if (isFreshData) keypadView.setStringRepresentation(response)
                    val base = currencyPair?.baseCurrency
                    val quote = currencyPair?.quoteCurrency
                    // Builds the formatted last price followed by a space and the base currency;
                    // with a null pair both parts come from null values.
                    val rate = "${MoneyFormatter.formatPrice(view.context, currencyPair?.last)} $base"
                    val template = view.context.getString(R.string.currency_rate_template)
                    // Any exception from expanding the template leaves the rate line empty instead
                    // of crashing the subscriber.
                    val text = runCatching { TextUtils.expandTemplate(template, quote, rate) }.getOrDefault("")
                    currencyRateTextView.text = text
                    priceView.text = MoneyFormatter.formatPriceText(view.context, response)
                })

        // The clear control is shown only while rateValue is positive; zero or negative values
        // hide it with GONE, freeing its space.
        disposables.add(presenter.states()
                .map { it.rateValue }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { clearTextView.visibility = if (it.isPositive()) View.VISIBLE else View.GONE })

        disposables.add(presenter.states()
                .map { it.isSubmitEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { createAlertButton.setEnabled(it) })

        // Fires navigation to AlertResultController for states with createAlertRequest set; equal
        // consecutive states are collapsed.
        disposables.add(presenter.states()
                .filter { it.createAlertRequest }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    router.Z(
                            RouterTransaction.with(AlertResultController())
                                    .pushChangeHandler(e_2())
                                    .popChangeHandler(e_2()))
                })

        // Same as the create path, but builds AlertResultController(true) and uses router.U.
        disposables.add(presenter.states()
                .filter { it.editAlertRequest }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    router.U(
                            RouterTransaction.with(AlertResultController(true))
                                    .pushChangeHandler(e_2())
                                    .popChangeHandler(e_2()))
                })

        // Not deduplicated, so every state carrying alertDetails reapplies rate and amount through
        // setAlertValues and re-enables the button.
        disposables.add(presenter.states()
                .filter { it.alertDetails != null }
                .map { it.alertDetails!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setAlertValues(it.rate, it.amount)
                    createAlertButton.enable()
                })

        disposables.add(presenter.states()
                .map { it.trend }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Any trend other than DOWN or UP, including null, clears the arrow image.
                    val drawable = when (it) {
                        Alert.Trend.DOWN -> ContextCompat.getDrawable(view.context, R.drawable.alert_arrow_down)
                        Alert.Trend.UP -> ContextCompat.getDrawable(view.context, R.drawable.alert_arrow_up)
                        else -> null
                    }
                    alertArrow.setImageDrawable(drawable)
                })

        // withLatestFrom drops rate taps until presenter.states() has emitted once; the pair's
        // last price is sent both as formatted text and as the raw BigDecimal.
        disposables.add(currencyRateTextView.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .withLatestFrom(presenter.states()) { _, state -> state }
                .filter { it.currencyPair != null }
                .map { it.currencyPair as CurrencyPair }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { currencyPair ->
                    ratePressedProcessor.onNext(
                            SetAlertValueAsRate(
                                    MoneyFormatter.formatPrice(currencyRateTextView.context, currencyPair.last),
                                    currencyPair.last))
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.create_alert_controller, container, false)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        // Closing pops this controller when others are on the backstack; if it is the only one,
        // the hosting activity is finished.
        toolbar.setup(
                mode = ToolbarMode.CLOSE,
                navigationClickListener = {
                    if (router.backstackSize > 1) {
                        router.popCurrentController()
                    } else {
                        activity?.finish()
                    }
                })

        // The keypad starts from defaultRate while priceView shows "0" until the first state
        // arrives through onAttach.
        keypadView.setStringRepresentation(MoneyFormatter.formatPrice(view.context, defaultRate))
        priceView.text = "0"
        // The listener keeps firing until clearTextView has a height above zero, then records it
        // and removes itself so later layouts do not call it.
        clearTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (clearTextView.height > 0) {
                    clearTextHeight = clearTextView.height
                    clearTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        val alert = args.getParcelable<Alert>("alert")
        // Precedence is alert rate, then the pair's last price, then BigDecimal.ZERO when neither
        // argument is present.
        defaultRate =
                alert?.rate ?: args.getParcelable<CurrencyPair>("currency_pair")?.last
                        ?: BigDecimal.ZERO
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    /**
     * Parses with the device locale's DecimalFormat into a BigDecimal; in an English locale "0.05"
     * yields 0.05, while text with no leading number, such as an empty string, throws
     * ParseException and returns zero.
     */
    private fun parseAmount(context: Context, amount: String): BigDecimal {
        return try {
            val format = NumberFormat.getInstance(context.currentLocale()) as DecimalFormat
            format.isParseBigDecimal = true
            format.parseObject(amount) as BigDecimal
        } catch (e: ParseException) {
            Timber.d("$amount is not parsable")
            BigDecimal.ZERO
        }
    }

    /**
     * Every clear tap maps to the same ClearAlertValue event; the Unit value carries nothing.
     */
    private fun Unit.toClearEvent(): CreateAlertEvent {
        return ClearAlertValue
    }

    /**
     * Does nothing when the controller has no view.
     */
    private fun CreateAlertEvent.performHapticFeedback() {
        view?.performVirtualKeyHapticFeedback()
    }

    /**
     * Keeps the raw keypad string alongside the parsed amount, so the presenter gets both the text
     * and its numeric value.
     */
    private fun String.toAmountEvent(): AlertPriceChanged {
        val amount = parseAmount(keypadView.context, this)
        return AlertPriceChanged(this, amount)
    }

    companion object
}
