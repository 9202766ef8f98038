/*
 * Shows the open position of the contract selected in the parent KuMexFragment and lets the user
 * act on it: add margin, close at a limit or market price, cancel a pending limit close, toggle
 * automatic margin top-up, and set or clear take-profit and stop-loss orders. Position data
 * arrives through updatePosition, which stores the entity in tvShare.tag, renders every field and
 * then calls bindStopOrders. The share button and the auto-deposit switch read that tag to tell
 * whether a position has been bound. Requests show a loading dialog on subscribe, dismiss it on
 * success and pass errors to ErrorConsumer or ErrorHandler, while syncingAutoEnsure lets
 * updatePosition move the switch without opening its dialog.
 */
package com.cylabex.kumex.trade

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.cylabex.data.constance.ValidationBizEnum
import com.cylabex.data.rate.convert
import com.cylabex.data.rate.formatAmount
import com.cylabex.data.rate.formatWithUnit
import com.cylabex.data.rate.normalize
import com.cylabex.data.rate.orValue
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.analytics.events.AnalyticsEvents
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.cylabex.kumex.entity.EggEntity
import com.cylabex.kumex.entity.KuMexOrderRequestEntity
import com.cylabex.kumex.entity.KuMexStopOrder
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.entity.getAmountShowWithUnit
import com.cylabex.kumex.entity.getPrecisionBySettleCurrency
import com.cylabex.kumex.error.ErrorConsumer
import com.cylabex.kumex.helper.KuMexValidationHelper
import com.cylabex.kumex.helper.calculatorGainsLoss
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.share.ShareEggFragment
import com.cylabex.kumex.share.ShareImageFragment
import com.cylabex.kumex.util.resolveColor
import com.cylabex.resources.dialog.CommonDialog
import com.cylabex.router.callback.CallbackWrapper
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.BaseActivity
import com.cylabex.sdk.LocaleProvider
import com.cylabex.sdk.base.ui.BaseFragmentActivity
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.util.ErrorHandler
import com.cylabex.sdk.util.FlowableCompat
import com.cylabex.utils.ext.bindClick
import com.cylabex.utils.ext.colorize
import com.cylabex.utils.ext.nonNull
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.toDisplayCurrency
import com.cylabex.utils.ext.valueOrZero
import com.cylabex.utils.extensions.core.hide
import com.cylabex.utils.extensions.core.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.bkumex_fragment_hold_position.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.UUID
import javax.net.ssl.SSLHandshakeException
import kotlin.math.abs
import retrofit2.HttpException

class HoldPositionFragment : BasePageFragment() {

    /**
     * Resolved on first access by casting parentFragment, so this fragment must be hosted inside a
     * KuMexFragment or the first click or update throws ClassCastException. The position, balance,
     * kuMexApi and stop-order reloads used below all come from this parent.
     */
    private val kuMexFragment: KuMexFragment by lazy {
        parentFragment as KuMexFragment
    }

    /**
     * Created lazily, once per fragment instance, on the first margin or auto-deposit request;
     * other requests go through the parent's kuMexApi or through AutoMarginService instead.
     */
    private val api: KuMexApi by lazy {
        ApiFactory.instance.create(KuMexApi::class.java)
    }

    // set while the switch is updated from data so that its listener ignores the change
    private var syncingAutoEnsure = false

    /**
     * A page refresh only asks the parent to reload active stop orders; this fragment redraws
     * nothing until updatePosition is called again.
     */
    override fun refreshContent() {
        kuMexFragment.loadActiveStopOrders()
    }

    override fun getLayoutId(): Int {
        return R.layout.bkumex_fragment_hold_position
    }

    companion object {
        fun newInstance(): HoldPositionFragment {
            return HoldPositionFragment()
        }
    }

    /**
     * Binds every click handler once per created view; bindAutoEnsureSwitch runs last, after the
     * switch view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The share entry is visible only when the proxy service reports that sharing is enabled.
        if (ServiceRouter.getService(IKuMexProxy::class.java).needShare()) {
            tvShare.show()
        } else {
            tvShare.hide()
        }
        with(tvShare) {
            bindClick {
                // The tag holds the last PositionEntity passed to updatePosition; before the first
                // update it is null, so the tap only records the analytics event.
                if (tvShare.tag != null) {
                    sharePosition(tvShare.tag as PositionEntity)
                }

                ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider?.track(
                    AnalyticsEvents.PositionShare(KuMexDataManager.currentContract?.getShowText(view.context).toString())
                )
            }
        }
        tv_ensure_amount.bindClick {
            // The dialog gets the normalized available balance and the current position. On
            // confirm, the BiConsumer sends addMargin with a fresh 32-character hex string, a UUID
            // with its four dashes removed, as the first argument, so every confirmation sends a
            // different value. The amount goes as toPlainString, so a value such as 1E+2 is sent
            // as "100" and not in scientific notation.
            showAddMarginDialog(
                kuMexFragment.balance.availableBalance.normalize(),
                kuMexFragment.position,
                BiConsumer { margin, _ ->
                    addDisposable(api.addMargin(
                        UUID.randomUUID().toString().replace("-", ""),
                        margin.toPlainString(),
                        kuMexFragment.position.symbol.nonNull()
                    ).compose(RxSchedulers.toEntity())
                        .doOnSubscribe {
                            showLoadingDialog()
                        }.subscribe({
                            dismissLoading()
                            // The success toast formats the added amount with the current
                            // contract's base-currency formatter and names the position by its
                            // display title; if there is no current contract, the amount argument
                            // is null.
                            ToastUtils.u(
                                R.string.add_ensure_tips,
                                KuMexDataManager.currentContract?.getBaseCurrencyFormatter(margin.toPlainString()),
                                KuMexDataManager.getDisplayTitle(
                                    mContext, kuMexFragment.position.symbol.nonNull()
                                )
                            )
                        }, ErrorConsumer(this)))
                }
            ).show(childFragmentManager, "addEnsureMoney")
        }

        tv_limit_close.bindClick(limitCloseAction(this, view))

        tv_market_close.bindClick(marketCloseAction(this, view))

        // Cancels the pending limit close shown in the fl_has_limit_close banner.
        iv_cancel_close.bindClick {
            revokeLimitClose()
        }

        // A user who is not logged in gets the login check with an empty callback, so nothing
        // further happens here after login; a logged-in user gets the contract-opening page.
        tv_open.bindClick {
            if (!ServiceRouter.getService(IKuMexProxy::class.java).hasLogin()) {
                ServiceRouter.getService(IKuMexProxy::class.java).checkLogin2(
                    callback = CallbackWrapper.wrap {}
                )
            } else {
                BaseFragmentActivity.startPage(
                    mContext,
                    getString(R.string.open_contract),
                    OpenContractFragment::class.java.name
                )
            }
        }
        gains_more.bindClick(gainsMoreAction(this))
        gains_container.bindClick(gainsContainerAction(this))
        loss_more.bindClick(lossMoreAction(this))
        loss_container.bindClick(lossContainerAction(this))
        showLoading()
        bindAutoEnsureSwitch()
    }

    /**
     * Cancels the order stored as position.kuMexTodoOrder by its id. On success it hides the
     * limit-close banner, shows the take-profit and stop-loss rows again and clears kuMexTodoOrder
     * locally, so the next updatePosition draws no banner even before fresh data arrives.
     */
    private fun revokeLimitClose() {
        // A NullPointerException thrown while the request is built is caught here and nothing else
        // happens: no dialog, no request.
        try {
            addDisposable(
                kuMexFragment.kuMexApi
                    .cancelStopOrder(kuMexFragment.position.kuMexTodoOrder?.id)
                    .compose(RxSchedulers.toEntity())
                    .doOnSubscribe {
                        showLoadingDialog()
                    }
                    .subscribe({
                        // The safe calls skip these view updates when the layout is already gone
                        // by the time the response arrives.
                        fl_has_limit_close?.visibility = View.GONE
                        gains_loss_container?.visibility = View.VISIBLE
                        kuMexFragment.position.kuMexTodoOrder = null
                        dismissLoading()
                    }, ErrorConsumer(this))
            )
        } catch (e: NullPointerException) {
        }
    }

    /**
     * The listener never applies the change directly. It asks for confirmation and sends the new
     * state to the server.
     */
    private fun bindAutoEnsureSwitch() {
        auto_ensure_switch.setOnCheckedChangeListener { _, checked ->
            if (syncingAutoEnsure) {
                return@setOnCheckedChangeListener
            }
            // Until a position has been bound through updatePosition, user toggles are ignored.
            if (tvShare.tag == null) {
                return@setOnCheckedChangeListener
            }
            // On confirm, setAutoDeposit sends the requested checked state for the current
            // contract's symbol; the loading dialog closes on success and errors go to
            // ErrorConsumer.
            showAutoDepositDialog(checked, Consumer {
                addDisposable(api.setAutoDeposit(checked, KuMexDataManager.currentContract?.symbol.nonNull())
                    .compose(RxSchedulers.toEntity())
                    .doOnSubscribe {
                        showLoadingDialog()
                    }.subscribe({
                        dismissLoading()
                    }, ErrorConsumer(this)))
            }).show(childFragmentManager, "showAutoEnsureDialog")
            this.auto_ensure_switch.isChecked = !checked
        }
    }

    /**
     * 撤销止损
     */
    private fun showRevokeStopConfirm(callback: () -> Unit) {
        // On confirm, updateStopOrder is called with only the symbol and the callback, so every
        // type and price argument is null. The request therefore clears both stop orders, and on
        // success both are set to null locally. The dialog closes right after the request starts,
        // not when it ends.
        CommonDialog.create()
            .message(R.string.confirm_revoke_stop_delegation)
            .positive(R.string.confirm) { dialog, _ ->
                updateStopOrder(
                    kuMexFragment.position.symbol.nonNull(),
                    callback = callback
                )
                dialog.dismiss()
            }
            .negative(R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .show(childFragmentManager)
    }

    /**
     * 更新止盈止损
     */
    fun updateStopOrder(
        symbol: String,
        gainsType: String? = null,
        gainsPrice: BigDecimal? = null,
        lossType: String? = null,
        lossPrice: BigDecimal? = null,
        callback: (() -> Unit)? = null
    ) {
        // Returns silently unless the user is logged in, has opened contract trading, holds an
        // open position and passes the trade-allowed check.
        if (!ServiceRouter.getService(IKuMexProxy::class.java)
                .hasLogin() || !ServiceRouter.getService(IKuMexProxy::class.java).isHasOpenContract || !kuMexFragment.position.isOpen
            || !KuMexValidationHelper.isTradeAllowed(this)
        ) {
            return
        }
        // checkAndRun runs the CONTRACT_TRADE validation before the request. The request body is
        // built inside fromRunnable, so the side of the position is read when the call runs, not
        // when updateStopOrder is invoked.
        KuMexValidationHelper.checkAndRun(this,
            ValidationBizEnum.CONTRACT_TRADE,
            FlowableCompat.fromRunnable {
                // for short positions the gains and loss pairs are sent in swapped order
                val firstType = if (kuMexFragment.position.isBuyMore) {
                    gainsType
                } else {
                    lossType
                }
                val firstPrice = if (kuMexFragment.position.isBuyMore) {
                    gainsPrice
                } else {
                    lossPrice
                }
                val secondType = if (kuMexFragment.position.isBuyMore) {
                    lossType
                } else {
                    gainsType
                }
                val secondPrice = if (kuMexFragment.position.isBuyMore) {
                    lossPrice
                } else {
                    gainsPrice
                }
                // Example: for a long position with gains at 110 and loss at 90, the call is
                // (symbol, gainsType, 110, lossType, 90); for a short position it becomes (symbol,
                // lossType, lossPrice, gainsType, gainsPrice).
                ApiFactory.instance.create(AutoMarginService::class.java)
                    .updateStopOrders(symbol, firstType, firstPrice, secondType, secondPrice)
            }.toObservable()
                .compose(RxSchedulers.applyIoSchedulers()),
            Consumer {
                // The callback runs first. Stop orders are then reloaded through the parent, and
                // the position is patched locally from the sent values so the rows change at once.
                // A null price clears that order, and a non-null one becomes a KuMexStopOrder with
                // the sent type.
                dismissLoading()
                callback?.invoke()

                kuMexFragment.loadStopOrdersWithDefaults()

                if (gainsPrice == null) kuMexFragment.position.stopGainsOrder = null
                else {
                    kuMexFragment.position.stopGainsOrder =
                        KuMexStopOrder(stopPrice = gainsPrice, stopOrderType = gainsType)
                }
                if (lossPrice == null) kuMexFragment.position.stopLossOrder = null
                else {
                    kuMexFragment.position.stopLossOrder =
                        KuMexStopOrder(stopPrice = lossPrice, stopOrderType = lossType)
                }

                // Redraws the whole position, including both stop order rows, from the patched
                // entity.
                updatePosition(kuMexFragment.position)
            }, Consumer {
                // Failures close the loading dialog and go to the shared ErrorHandler; the
                // callback and the local patch are skipped.
                dismissLoading()
                ErrorHandler.handle(it)
            }
        )
    }

    /**
     * A null or empty price makes a market order, any other price a limit order at that price. The
     * side is always the opposite of the position: sell for a long position, buy for a short one.
     */
    fun placeCloseOrder(price: String? = null, size: BigDecimal) {
        if (!KuMexValidationHelper.isTradeAllowed(this@HoldPositionFragment)) return
        val request = KuMexOrderRequestEntity().apply {
            this.symbol = kuMexFragment.position.symbol
            this.type = if (TextUtils.isEmpty(price)) {
                "market"
            } else {
                "limit"
            }

            this.price = price
            this.side = if (kuMexFragment.position.isBuyMore) {
                "sell"
            } else {
                "buy"
            }
        }
        // If there is no current contract, or the contract uses cards, the size is kept. Otherwise
        // it is divided by the absolute multiplier, default "1", rounding down at the dividend's
        // scale; for example, 1.25 with multiplier 0.1 gives 12.50.
        val adjustedSize = if (KuMexDataManager.currentContract?.isUseCard.orDefault(true)) {
            size
        } else {
            size.divide(
                KuMexDataManager.currentContract?.multiplier?.abs().orValue("1"),
                RoundingMode.DOWN
            )
        }
        // The size is set only when it is smaller than the absolute open quantity; otherwise
        // request.size stays unset. For example, with quantity -30, an adjusted 12.50 sends "12"
        // after truncation to an integer, while 30 or more leaves size empty.
        if (adjustedSize.abs() < kuMexFragment.position.currentQty.orZero().abs()) {
            request.size = adjustedSize.toBigInteger().toString()
        }

        // The parent runs its safety check first and then runs this Action. Inside it, checkAndRun
        // validates CONTRACT_TRADE before request.stopMap is sent through placeStopOrder.
        kuMexFragment.submitOrderWithSafeCheck(request, Action {
            KuMexValidationHelper.checkAndRun(this@HoldPositionFragment,
                ValidationBizEnum.CONTRACT_TRADE,
                kuMexFragment.kuMexApi
                    .placeStopOrder(request.stopMap).compose(RxSchedulers.toEntity()),
                Consumer {
                    // On success the user gets a toast, the loading dialog closes and the parent
                    // reloads active stop orders, which refreshes the limit-close banner.
                    showToast(getString(R.string.close_order_success))
                    dismissLoading()
                    kuMexFragment.loadActiveStopOrders()
                }, ErrorConsumer(this)
            )

        })
    }

    @SuppressLint("SetTextI18n")
    fun updatePosition(position: PositionEntity, throwable: Throwable? = null) {
        // tvShare is null when the view does not exist, so updates that arrive before
        // onViewCreated or after the view is destroyed are dropped.
        if (tvShare == null) {
            return
        }
        resetLayout()
        // Stored for the share button and the switch listener, which both treat a non-null tag as
        // meaning a position is bound.
        tvShare.tag = position
        // layout_position and un_open are always opposite: the details show only when the user is
        // logged in, has opened contract trading and holds an open position.
        layout_position.visibility =
            if (ServiceRouter.getService(IKuMexProxy::class.java)
                    .hasLogin() && ServiceRouter.getService(IKuMexProxy::class.java)
                    .isHasOpenContract && position.isOpen
            ) View.VISIBLE else View.GONE
        un_open.visibility =
            if (ServiceRouter.getService(IKuMexProxy::class.java)
                    .hasLogin() && ServiceRouter.getService(IKuMexProxy::class.java)
                    .isHasOpenContract && position.isOpen
            ) View.GONE else View.VISIBLE
        tv_open.text = getString(
            if (!ServiceRouter.getService(IKuMexProxy::class.java)
                    .hasLogin()
            ) R.string.go_login else R.string.open_now
        )
        // The empty-state message is chosen in order: not logged in, then contract trading not
        // opened, then no position.
        if (!ServiceRouter.getService(IKuMexProxy::class.java).hasLogin()) {
            inner_empty_tips.text = getString(R.string.no_login)
        } else {
            inner_empty_tips.text = getString(
                if (!ServiceRouter.getService(IKuMexProxy::class.java)
                        .isHasOpenContract
                ) R.string.no_open_contract_trade else R.string.no_position
            )
        }
        tvSymbol.text = KuMexDataManager.getDisplayTitle(mContext, position.symbol.nonNull())
        tvLever.text =
            getString(if (position.isBuyMore) R.string.long_stub else R.string.short_stub,
                position.leverDisplay)
        tvLever.setBackgroundResource(if (position.isBuyMore) R.drawable.shape_primary16_2r else R.drawable.shape_secondary16_2r)
        tvLever.setTextColor(if (position.isBuyMore) tvLever.context.resolveColor(
            R.attr.tealTextColor,
            R.color.primary
        ) else tvLever.context.resolveColor(R.attr.redTextColor, R.color.secondary))
        tv_amount.text = position.amountDisplay
        tv_un_loss.text = position.unLossDisplay
        // The conversion is applied to the absolute PnL and the sign is added in front. For
        // example, -12.5 becomes "-" plus the converted 12.5, while zero and positive values get
        // no prefix; a null PnL counts as 0.
        tvUnLossLegal.text = "${if (position.unrealisedPnl?.toDouble().valueOrZero() >= 0) "" else "-"}${
            convert(
                abs(position.unrealisedPnl?.toDouble().valueOrZero()),
                KuMexDataManager.currentContract?.settleCurrency.nonNull().toDisplayCurrency()
            ).formatWithUnit()
        }"
        // Three-way color: teal above zero, red below zero, the primary text color at exactly zero
        // or when the PnL is null.
        tv_un_loss.setTextColor(if (position.unrealisedPnl?.toDouble().valueOrZero() > 0) tv_un_loss.context.resolveColor(
            R.attr.tealTextColor,
            R.color.primary
        ) else if (position.unrealisedPnl?.toDouble().valueOrZero() < 0) tv_un_loss.context.resolveColor(
            R.attr.redTextColor,
            R.color.secondary
        ) else tv_un_loss.context.resolveColor(android.R.attr.textColorPrimary, R.color.emphasis))
        tv_open_price.text = position.openPriceDisplay
        tv_close_price.text = position.closePriceDisplay
        tv_worth_price.text = position.worthPriceDisplay
        tv_ensure_amount.text = position.ensureAmountDisplay
        // Shows the maintenance margin converted into the display currency of the contract's
        // settle currency, with null treated as 0.
        tvEnsureLegal.text = convert(
            position.maintMargin?.toDouble().valueOrZero(),
            KuMexDataManager.currentContract?.settleCurrency.nonNull().toDisplayCurrency()
        ).formatWithUnit()
        tv_welfare_rate.text = position.welfareRateDisplay
        // A null ROE is read as "0", so it takes the neutral color, like exactly zero.
        tv_welfare_rate.setTextColor(if (position.unrealisedRoePcnt.orValue("0") > BigDecimal.ZERO) tv_welfare_rate.context.resolveColor(
            R.attr.tealTextColor,
            R.color.primary
        ) else if (position.unrealisedRoePcnt.orValue("0") < BigDecimal.ZERO) tv_welfare_rate.context.resolveColor(
            R.attr.redTextColor,
            R.color.secondary
        ) else tv_welfare_rate.context.resolveColor(android.R.attr.textColorPrimary, R.color.emphasis))
        tv_mark_price.text = position.markPriceDisplay
        tv_has_loss_price.text = position.hasLossPriceDisplay

        // The flag is raised only for this assignment so the switch listener returns early and
        // opens no dialog.
        syncingAutoEnsure = true
        auto_ensure_switch.isChecked = position.autoDeposit
        syncingAutoEnsure = false
        fl_has_limit_close.visibility =
            if (position.kuMexTodoOrder != null && position.kuMexTodoOrder?.type == "limit") View.VISIBLE else View.GONE

        // A close order reads as closing the whole position at its absolute price. Otherwise the
        // remaining lots are shown as the absolute value of |size| minus dealSize; for example,
        // size -10 with 4 dealt shows 6.
        tv_close_price_trigger.text = if (position.kuMexTodoOrder != null && position.kuMexTodoOrder!!.closeOrder) {
            getString(R.string.close_position_at_price, position.kuMexTodoOrder?.price?.abs()?.toPlainString().nonNull())
        } else {
            getString(R.string.close_lots_at_price,
                position.kuMexTodoOrder?.price?.abs()?.toPlainString().nonNull(),
                KuMexDataManager.currentContract.getAmountShowWithUnit(
                    (position.kuMexTodoOrder?.size.orZero().abs()
                        - position.kuMexTodoOrder?.dealSize.orZero()).abs()
                ))
        }

        // Opposite of the banner for limit orders: the take-profit and stop-loss rows hide while a
        // limit close is pending.
        gains_loss_container.visibility =
            if (position.kuMexTodoOrder?.type == "limit") View.GONE else View.VISIBLE
        resetLayout()
        // Only these network-type failures show the network toast and clear the loading state; a
        // null or other throwable changes nothing here.
        if (throwable is HttpException || throwable is ConnectException || throwable is UnknownHostException || throwable is SSLHandshakeException) {
            ToastUtils.t(R.string.network_error)
            clearLoadingState()
        }

        // Stop rows are drawn last, from the same entity, after the rest of the layout.
        bindStopOrders(position)
    }

    @SuppressLint("SetTextI18n")
    private fun bindStopOrders(position: PositionEntity) {
        val stopGainsOrder = position.stopGainsOrder
        if (stopGainsOrder == null) {
            gains_price.setText(R.string.settings)
            gains_price.setTextColor(getColor(R.color.emphasis60))
            gains_more.isClickable = false
            gains_more.setImageResource(R.mipmap.kucoin_icon_arrow_right_dee1e5)
            gains_synopsis.visibility = View.GONE
        } else {
            gains_price.text = "${stopGainsOrder.stopPriceDisplay} ${KuMexDataManager.currentContract?.quoteCurrency}"
            gains_price.setTextColor(getColor(R.color.emphasis))
            gains_more.isClickable = true
            gains_more.setImageResource(R.mipmap.kucoin_icon_close)
            // Estimates PnL if the position closes at the stop price, using the inverse flag
            // (default true), multiplier (default "1"), quantity and position cost; checkNotNull
            // throws IllegalStateException if quantity or cost is null.
            val price = calculatorGainsLoss(
                KuMexDataManager.currentContract?.isInverse.orDefault(true),
                KuMexDataManager.currentContract?.multiplier.orValue("1"),
                stopGainsOrder.stopPrice.normalize(),
                checkNotNull(position.currentQty),
                checkNotNull(position.posCost)
            )
            // Builds "signed amount, settle currency ≈ converted absolute amount"; the amount uses
            // the settle currency's precision, HALF_UP rounding, an explicit sign and no trailing
            // zeros, and the converted part keeps a currency symbol.
            val priceWithUnit = StringBuffer().append(
                price.formatAmount(
                    RoundingMode.HALF_UP,
                    getPrecisionBySettleCurrency(),
                    showSign = true,
                    stripZeros = true
                )
            ).append(" ${KuMexDataManager.currentContract?.settleCurrency.toDisplayCurrency()} ≈ ")
                .append(
                    convert(
                        price.abs().toDouble(),
                        KuMexDataManager.currentContract?.settleCurrency.toDisplayCurrency()
                    ).formatWithUnit(roundingMode = RoundingMode.HALF_UP, withSymbol = true)
                )
                .toString()
            // The template follows the side: a long position takes profit on a rise, a short one
            // on a fall. The stop price and the estimate are colored teal and the string is parsed
            // as HTML.
            gains_synopsis.text = Html.fromHtml(
                getString(
                    if (position.isBuyMore) R.string.kumex_alert_stop_profit_up_with_type else R.string.kumex_alert_stop_profit_down_with_type,
                    stopGainsOrder.getTpDisplay(LocaleProvider.getCurrentLocale()),
                    stopGainsOrder.stopPriceDisplay.colorize(
                        gains_synopsis.context.resolveColor(
                            R.attr.tealTextColor,
                            R.color.primary
                        )
                    ),
                    priceWithUnit.colorize(
                        gains_synopsis.context.resolveColor(
                            R.attr.tealTextColor,
                            R.color.primary
                        )
                    )
                )
            )
            gains_synopsis.visibility = View.VISIBLE
        }

        // Mirrors the gains row, with red coloring and the direction templates reversed: a long
        // position stops loss on a fall, a short one on a rise.
        val stopLossOrder = position.stopLossOrder
        if (stopLossOrder == null) {
            loss_price.setText(R.string.settings)
            loss_price.setTextColor(getColor(R.color.emphasis60))
            loss_more.isClickable = false
            loss_more.setImageResource(R.mipmap.kucoin_icon_arrow_right_dee1e5)
            loss_synopsis.visibility = View.GONE
        } else {
            loss_price.text = "${stopLossOrder.stopPriceDisplay} ${KuMexDataManager.currentContract?.quoteCurrency}"
            loss_price.setTextColor(getColor(R.color.emphasis))
            loss_more.isClickable = true
            loss_more.setImageResource(R.mipmap.kucoin_icon_close)
            // Same estimate as for the gains row, evaluated at the stop-loss price, with the same
            // IllegalStateException on a null quantity or cost.
            val price = calculatorGainsLoss(
                KuMexDataManager.currentContract?.isInverse.orDefault(true),
                KuMexDataManager.currentContract?.multiplier.orValue("1"),
                stopLossOrder.stopPrice.normalize(),
                checkNotNull(position.currentQty),
                checkNotNull(position.posCost)
            )
            val priceWithUnit = StringBuffer().append(
                price.formatAmount(
                    RoundingMode.HALF_UP,
                    getPrecisionBySettleCurrency(),
                    showSign = true,
                    stripZeros = true
                )
            ).append(" ${KuMexDataManager.currentContract?.settleCurrency.toDisplayCurrency()} ≈ ")
                .append(
                    convert(
                        price.abs().toDouble(),
                        KuMexDataManager.currentContract?.settleCurrency.toDisplayCurrency()
                    ).formatWithUnit(roundingMode = RoundingMode.HALF_UP, withSymbol = true)
                )
                .toString()
            loss_synopsis.text = Html.fromHtml(
                getString(
                    if (position.isBuyMore) R.string.kumex_alert_stop_loss_down_with_type else R.string.kumex_alert_stop_loss_up_with_type,
                    stopLossOrder.getTpDisplay(LocaleProvider.getCurrentLocale()),
                    stopLossOrder.stopPriceDisplay.colorize(
                        loss_synopsis.context.resolveColor(
                            R.attr.redTextColor,
                            R.color.secondary
                        )
                    ),
                    priceWithUnit.colorize(
                        loss_synopsis.context.resolveColor(
                            R.attr.redTextColor,
                            R.color.secondary
                        )
                    )
                )
            )
            loss_synopsis.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early before the layout exists. While trading is stopped, the notice shows and both
     * the auto-deposit switch and the add-margin entry are disabled.
     */
    fun setStopTradeState(stop: Boolean) {
        if (tv_stop_trade == null) return
        tv_stop_trade.visibility = if (stop) View.VISIBLE else View.GONE
        auto_ensure_switch.isEnabled = !stop
        tv_ensure_amount.isEnabled = !stop
    }

    /**
     * Lets callers know whether the switch is currently being set from data rather than by the
     * user.
     */
    fun getIsSyncingAutoEnsureValue(): Boolean {
        return syncingAutoEnsure
    }

    /**
     * Inverse contracts open the image share page at once with an empty EggEntity. Other contracts
     * load the egg entity first and open the egg page only when it is first found and its status
     * is "PROCESSING"; otherwise they open the image page. A load error is reported and falls back
     * to the image page with an empty EggEntity.
     */
    private fun sharePosition(position: PositionEntity) {
        if (KuMexDataManager.currentContract?.isInverse == true) {
            val args = Bundle().apply {
                putString("title_bar", false.toString())
                putParcelable("data_1", position)
                putParcelable("data_2", EggEntity())
            }
            BaseActivity.launcher.start(mContext, ShareImageFragment::class.java, args)
        } else {
            // The load runs on the IO scheduler and the result is handled on the main thread; the
            // subscription is added to disposables.
            FlowableCompat.fromCallable {
                loadEggEntity()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ eggEntity ->
                    val args = Bundle().apply {
                        putString("title_bar", false.toString())
                        putParcelable("data_1", position)
                        putParcelable("data_2", eggEntity)
                    }
                    if (eggEntity.firstFound && eggEntity.promotionStatus == "PROCESSING") {
                        BaseActivity.launcher.start(
                            mContext,
                            ShareEggFragment::class.java,
                            args
                        )
                    } else {
                        BaseActivity.launcher.start(
                            mContext,
                            ShareImageFragment::class.java,
                            args
                        )
                    }
                    dismissLoading()
                }, { t ->
                    ErrorHandler.handle(t)
                    val args = Bundle().apply {
                        putString("title_bar", false.toString())
                        putParcelable("data_1", position)
                        putParcelable("data_2", EggEntity())
                    }
                    BaseActivity.launcher.start(mContext, ShareImageFragment::class.java, args)
                    dismissLoading()
                }).addTo(disposables)
            // Shown after subscribing. Both callbacks run through the main-thread scheduler, so
            // their dismissLoading calls come after this dialog is shown.
            showLoadingDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
